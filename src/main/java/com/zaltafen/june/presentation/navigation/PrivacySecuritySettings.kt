package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed serial name keeps this destination decodable if the object moves.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.PrivacySecuritySettings")
data object PrivacySecuritySettings : Route
