/*
 * Animates a MapLibre camera to the preview location picked by a Compose index state once the map
 * is ready.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableIntState

import org.maplibre.android.camera.CameraUpdateFactory

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

class PreviewCameraMapReadyCallback(
    private val locations: List<PreviewLocation>,
    private val selectedIndex: MutableIntState
) : OnMapReadyCallback {

    override fun onMapReady(map: MapLibreMap) {
        // The selected index is read when the map becomes ready
        val current = locations[selectedIndex.intValue]
        // The move animates over 800 ms with no completion callback.
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(current.latLng)
                    .zoom(current.zoom)
                    .build()
            ),
            800,
            null
        )
    }
}
