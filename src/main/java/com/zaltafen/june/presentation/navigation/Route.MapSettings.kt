package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data object takes no arguments, so every navigation to it uses one instance.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.MapSettings")
data object MapSettings : Route
