/*
 * Holds composable side effects that close the color panel or move it off the palette tab once the
 * palette becomes inactive, plus a preferences helper that records map style verification results.
 */
package com.zaltafen.june.presentation.components.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider

@Composable
internal fun dismissWhenStateSetAndPaletteInactive(
    state: MutableState<Boolean?>,
    onDismiss: () -> Unit,
    isPaletteActive: Boolean
) {
    // Keying on both values reruns the check whenever either changes; any non-null state, true or
    // false, triggers dismissal.
    LaunchedEffect(state.value, isPaletteActive) {
        if (state.value != null && !isPaletteActive) onDismiss()
    }
}

@Composable
internal fun resetTabWhenPaletteInactive(
    currentTab: ColorTab,
    onTabSelect: (ColorTab) -> Unit,
    isPaletteActive: Boolean
) {
    LaunchedEffect(isPaletteActive) {
        // currentTab is not a key, so switching tabs alone never reruns this check.
        if (!isPaletteActive && currentTab == ColorTab.PALETTE) {
            onTabSelect(ColorTab.COLOR)
        }
    }
}

// Only MapTiler and Stadia keep a verification flag; the other providers store nothing.
internal fun MutablePreferences.saveMapStyleVerification(
    it: MapStyleProvider,
    result: Boolean
) = when(it) {
    // The when is exhaustive over the enum, so adding a provider forces a decision here.
    MapStyleProvider.CARTO -> Unit
    MapStyleProvider.OPENMAP -> Unit
    MapStyleProvider.MAPTILER -> {set(JournalPreferencesImpl.MAPTILER_KEY_VERIFIED, result)}
    MapStyleProvider.STADIA -> {set(JournalPreferencesImpl.STADIA_KEY_VERIFIED, result)}
}
