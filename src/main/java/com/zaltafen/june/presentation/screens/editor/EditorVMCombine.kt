/*
 * Merges two untyped values into one result, with the formula chosen by the constructor's kind.
 * Kind 0 pairs the library songs with journal songs that are missing from it. Kind 1 tells whether
 * either string has text. Kind 2 puts a first string ahead of a set. Any other kind filters tags
 * to one category. Each branch casts its inputs, so a value of the wrong type throws
 * ClassCastException.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.enums.TagCategory
import java.util.Locale

internal class EditorVMCombine(
    private val kind: Int
) {
    fun combine(t1: Any?, t2: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val songs = t1 as List<SongDetails>
            @Suppress("UNCHECKED_CAST") val journals = t2 as List<Journal>
            // Journal songs missing from the library, skipping empty ones, one per title/artist
            val libraryKeys = songs.map { songKey(it) }.toSet()
            val missing = journals.mapNotNull { it.songDetails }
                .filter { !libraryKeys.contains(songKey(it)) && (it.title.isNotBlank() || it.artistName.isNotBlank()) }
                .distinctBy { songKey(it) }
            Pair(songs, missing)
        }
        1 -> run { val first = t1 as String; val second = t2 as String; first.isNotBlank() || second.isNotBlank() }
        // Gives null when first is null; otherwise a new mutable list with first at index 0,
        // followed by the set's elements in iteration order.
        2 -> { val first = t1 as String?; @Suppress("UNCHECKED_CAST") val rest = t2 as Set<String>; if (first != null) mutableListOf(first).apply { addAll(rest) } else null }
        else -> { @Suppress("UNCHECKED_CAST") val tags = t1 as List<String>?; val category = t2 as TagCategory
        // Keeps the tags whose TagCategory.fromTag result equals category, sorted in natural
        // string order; a null list gives null.
        if (tags != null) tags.filter { TagCategory.fromTag(it) == category }.sorted() else null }
    }

    /**
     * Trimmed, root-locale lowercase title and artist joined by an underscore, so " Song " by
     * "Artist" and "song" by "artist " both give "song_artist".
     */
    private fun songKey(song: SongDetails): String =
        song.title.trim().lowercase(Locale.ROOT) + "_" + song.artistName.trim().lowercase(Locale.ROOT)
}
