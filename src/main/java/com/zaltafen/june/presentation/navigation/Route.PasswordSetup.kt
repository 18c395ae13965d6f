package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * forVault defaults to false, so navigating without an argument means non-vault setup.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.PasswordSetup")
data class PasswordSetup(val forVault: Boolean = false) : Route
