/*
 * First stage of a two-step style load: when the map is ready it takes a snapshot of the current
 * camera, hides attribution, logo and compass, and starts loading the style from the URL in
 * styleUrl. Everything it received, plus the snapshot and the animate flag, goes to
 * StyleLoadedCallback, which runs after the style has loaded. The snapshot lets that later stage
 * return to the user's view instead of refitting to every location.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.utils.LocationGroup
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.Style

internal class StyleLoadCallback(
    private val hasInitialBoundsAnimated: MutableState<Boolean>,
    private val styleUrl: MutableState<String>,
    private val isPlus: Boolean,
    private val colorScheme: ColorScheme,
    private val locationGroups: List<LocationGroup>,
    private val mutedLineColor: Int,
    private val isMapThemeAccentEnabled: MutableState<Boolean>,
    private val mapStyleProvider: MutableState<MapStyleProvider>,
    private val isDarkMap: MutableState<Boolean>,
    private val markerBitmapCache: MutableMap<String, Bitmap>,
    private val context: Context,
    private val primaryColor: Int,
    private val onPrimaryColor: Int,
) : OnMapReadyCallback {
    override fun onMapReady(mapLibreMap: MapLibreMap) {
        // Read before setStyle, so the snapshot holds the view the user had before the style
        // changed.
        val cameraPosition = mapLibreMap.cameraPosition
        // True only after the first fit has run and the camera is past zoom 0, as with zoom 12 on
        // a theme change. A fresh map at zoom 0 still gets the fit. When true, the later stage
        // jumps back to the snapshot and skips the fit.
        val animate = hasInitialBoundsAnimated.value && cameraPosition.zoom > 0
        mapLibreMap.uiSettings.apply {
            isAttributionEnabled = false
            isLogoEnabled = false
            isCompassEnabled = false
        }
        // styleUrl.value is read here, so a URL set after this call does not affect this load.
        mapLibreMap.setStyle(
            Style.Builder().fromUri(styleUrl.value),
            StyleLoadedCallback(
                mapLibreMap,
                animate,
                cameraPosition,
                isPlus,
                colorScheme,
                locationGroups,
                mutedLineColor,
                isMapThemeAccentEnabled,
                mapStyleProvider,
                isDarkMap,
                markerBitmapCache,
                context,
                primaryColor,
                onPrimaryColor,
                hasInitialBoundsAnimated,
            ),
        )
    }
}
