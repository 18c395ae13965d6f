package com.zaltafen.june.core.data.database.journal

/** A tag name with the number of visible (not deleted, not locked) journals that carry it. */
data class TagCount(
    val name: String,
    val count: Int,
)
