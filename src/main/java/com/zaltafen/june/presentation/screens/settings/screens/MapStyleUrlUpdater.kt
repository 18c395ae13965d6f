/*
 * Update callback for the map view that decides whether the style must be reloaded. It builds a
 * target URL from the base URL, the accent flag and the key, then compares it with the last
 * applied URL held in shared state. Only when they differ does it mark loading, clear the error
 * and request the map asynchronously; MapReadyCallback and MapStyleLoadedCallback clear the
 * loading flag later.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import org.maplibre.android.maps.MapView

/**
 * Reloads the map style when accent, theme, or provider changes.
 */
class MapStyleUrlUpdater(
    private val baseStyleUrl: String,
    private val apiKey: String,
    private val keyMissing: Boolean,
    private val accentEnabled: MutableState<Boolean>,
    private val appliedUrl: MutableState<String?>,
    private val mapLoading: MutableState<Boolean>,
    private val mapError: MutableState<String?>,
    private val scheme: ColorScheme,
    private val locations: List<PreviewLocation>,
    private val styleProvider: MutableState<MapStyleProvider>,
    private val isDark: MutableState<Boolean>,
    private val locationIndex: MutableIntState
) : (MapView) -> Unit {
    override fun invoke(view: MapView) {
        val currentAccentEnabled = accentEnabled.value
        // With accents on, this gives "<base>?accent=true&key=<key>"; turning accents off changes
        // the string and so forces a reload.
        val desiredStyleUrl = "$baseStyleUrl?accent=$currentAccentEnabled&key=$apiKey"
        // With no key, nothing is loaded and the loading indicator is stopped.
        if (keyMissing) {
            appliedUrl.value = ""
            setMapLoading(mapLoading, false)
            return
        }
        // Repeated calls with unchanged settings end here without a reload.
        if (desiredStyleUrl == appliedUrl.value) {
            setMapLoading(mapLoading, false)
            return
        }
        // The URL is recorded before the async request, so a call that arrives before the map is
        // ready sees it as applied and starts no second load.
        appliedUrl.value = desiredStyleUrl
        setMapLoading(mapLoading, true)
        mapError.value = null
        view.getMapAsync(
            MapReadyCallback(
                baseStyleUrl = baseStyleUrl,
                scheme = scheme,
                locations = locations,
                mapLoading = mapLoading,
                accentEnabled = accentEnabled,
                styleProvider = styleProvider,
                isDark = isDark,
                locationIndex = locationIndex
            )
        )
    }

}
