/*
 * Starts a style load on a MapView by handing every theming, marker and route input to a
 * StyleLoadCallback, which runs once the map is ready. The MutableState arguments are passed on as
 * holders rather than read here, so later stages read their values only when they run. The marker
 * bitmap cache is shared by reference and is filled later by StyleLoadedCallback, so bitmaps drawn
 * in one load can be reused by the next.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.utils.LocationGroup
import org.maplibre.android.maps.MapView
import kotlin.text.isBlank

internal class MapStyleEffect(private val mapView: MapView,
    private val styleUrl: MutableState<String>,
    private val hasInitialBoundsAnimated: MutableState<Boolean>,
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
) {

    /**
     * The method returns as soon as getMapAsync has queued the callback; all style work happens
     * later, in StyleLoadCallback.
     */
    suspend fun run() {
        // A blank URL would give the style builder nothing to load, so the effect stops before it
        // asks for the map.
        if (styleUrl.value.isBlank()) return

        mapView.getMapAsync(
            StyleLoadCallback(
                hasInitialBoundsAnimated,
                styleUrl,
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
            ),
        )
    }
}
