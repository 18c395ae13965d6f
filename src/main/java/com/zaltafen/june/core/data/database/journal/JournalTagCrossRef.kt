package com.zaltafen.june.core.data.database.journal

import androidx.room.Entity

/**
 * Links a journal ([id], the journals.id) to a tag ([tagName], the tags.name). The pair is the key,
 * so INSERT OR IGNORE skips a link that already exists.
 */
@Entity(tableName = "journal_tag_cross_ref", primaryKeys = ["id", "tagName"])
data class JournalTagCrossRef(
    val id: String,
    val tagName: String,
)
