package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed serial name keeps this destination decodable if the object is renamed.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.ReminderSettings")
data object ReminderSettings : Route
