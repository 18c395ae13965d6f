package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.Serializable

/**
 * Data object: a single argument-free instance with a readable toString.
 */
@Serializable
data object VaultLockSettings : Route
