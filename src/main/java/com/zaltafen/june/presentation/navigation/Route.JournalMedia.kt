package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName pins the serialized route name, even if this class is renamed or moved.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.JournalMedia")
data class JournalMedia(val journalId: String) : Route
