/*
 * Finishes preview map setup once a style has loaded: it clears the loading flag, recolours the
 * style from the theme when accents are on, and moves the camera without animation to the selected
 * preview location.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.zaltafen.june.presentation.utils.applyThemeAccents
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

class MapStyleLoadedCallback(
    private val scheme: ColorScheme,
    private val locations: List<PreviewLocation>,
    private val map: MapLibreMap,
    private val mapLoading: MutableState<Boolean>,
    private val accentEnabled: MutableState<Boolean>,
    private val styleProvider: MutableState<MapStyleProvider>,
    private val isDark: MutableState<Boolean>,
    private val locationIndex: MutableIntState
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        setMapLoading(mapLoading, false)
        // Only when the accent toggle is on is the style recoloured; otherwise it keeps its own
        // colours. The provider and dark flag are read at this moment.
        if (accentEnabled.value) applyThemeAccents(
            style,
            scheme,
            styleProvider.value,
            isDark.value
        )
        // Indexing the list throws if the index is out of range; LocationIndexNext and
        // LocationIndexPrevious keep it between 0 and size minus one for a non-empty list.
        val targetLatLng = locations[locationIndex.intValue]
        val cameraPosition = CameraPosition.Builder()
            .target(targetLatLng.latLng)
            .zoom(targetLatLng.zoom)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        map.moveCamera(cameraUpdate)

    }

}
