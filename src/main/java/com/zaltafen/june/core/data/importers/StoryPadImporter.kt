package com.zaltafen.june.core.data.importers

import android.content.Context

import com.zaltafen.june.core.domain.repository.JournalRepository

class StoryPadImporter(
    private val context: Context,
    private val repository: JournalRepository,
) {

    /**
     * emoji and categoryId are nullable, so a tag may hold only an id and title.
     */
    private data class StoryPadTag(
        val id: String,
        val title: String,
        val emoji: String?,
        val categoryId: Int?,
    )
}
