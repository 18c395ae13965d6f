package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name pinned to Route.PatternSetup; forVault decodes as false when omitted.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.PatternSetup")
data class PatternSetup(val forVault: Boolean = false) : Route
