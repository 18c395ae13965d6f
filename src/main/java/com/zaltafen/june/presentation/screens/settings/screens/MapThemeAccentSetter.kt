/*
 * Suspending wrapper that writes the map theme accent flag through the preferences implementation
 * and returns what that call returns.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl

suspend fun setMapThemeAccent(impl: JournalPreferencesImpl, newValue: Boolean) =
    impl.setMapThemeAccentEnabled(newValue)
