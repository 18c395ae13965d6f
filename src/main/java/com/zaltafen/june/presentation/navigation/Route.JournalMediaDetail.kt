package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * dateTime defaults to null, so callers may omit it; initialIndex is not range-checked here.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.JournalMediaDetail")
data class JournalMediaDetail(
    val journalId: String,
    val initialIndex: Int,
    val dateTime: Long? = null,
) : Route
