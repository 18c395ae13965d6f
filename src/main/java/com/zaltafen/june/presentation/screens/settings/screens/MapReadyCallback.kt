/*
 * Handles the map becoming ready for the settings preview by turning off its built-in attribution,
 * logo and compass, then loading a style from the base URL. The rest of the setup goes to a
 * style-loaded callback built from the same shared states, so the loading flag and the camera are
 * settled only once that style has finished loading.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.Style

/**
 * Applies the map style once the map is ready.
 */
class MapReadyCallback(
    private val baseStyleUrl: String,
    private val scheme: ColorScheme,
    private val locations: List<PreviewLocation>,
    private val mapLoading: MutableState<Boolean>,
    private val accentEnabled: MutableState<Boolean>,
    private val styleProvider: MutableState<MapStyleProvider>,
    private val isDark: MutableState<Boolean>,
    private val locationIndex: MutableIntState
) : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        // Hide attribution, logo and compass in the preview.
        map.uiSettings.apply {
            isAttributionEnabled = false
            isLogoEnabled = false
            isCompassEnabled = false
        }
        // The state holders are passed on, not their values, so the accent, provider, theme and
        // location used are those current when the style finishes loading.
        val styleLoadedCallback = MapStyleLoadedCallback(
            scheme = scheme,
            locations = locations,
            map = map,
            mapLoading = mapLoading,
            accentEnabled = accentEnabled,
            styleProvider = styleProvider,
            isDark = isDark,
            locationIndex = locationIndex
        )
        map.setStyle(
            Style.Builder().fromUri(baseStyleUrl),
            styleLoadedCallback
        )
    }

}
