package com.zaltafen.june.presentation.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface Route : NavKey {
    @Serializable data object AddSong : Route

    @Serializable data object AppearanceSettings : Route

    @Serializable data object AboutSettings : Route

    @Serializable data object DeveloperSettings : Route

    @Serializable data object ConsoleLogs : Route

    @Serializable data object Bin : Route

    @Serializable data object AppLockSettings : Route
}
