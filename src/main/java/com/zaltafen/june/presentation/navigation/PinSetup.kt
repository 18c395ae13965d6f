package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name pinned to Route.PinSetup; forVault decodes as false when omitted.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.PinSetup")
data class PinSetup(val forVault: Boolean = false) : Route
