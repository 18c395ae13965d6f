package com.zaltafen.june.core.data.database.journal

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the tags table: a tag name known to the app. */
@Entity(tableName = "tags")
data class TagEntity(
    @PrimaryKey
    val name: String,
)
