package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.ParcelableSnapshotMutableIntState

import kotlin.UnsignedKt

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

/**
 * Animates the camera to the selected preview location once, when the map is ready.
 */
class PreviewCameraMapReadyCallback(
    private val locations: List<PreviewLocation>,
    private val selectedIndex: ParcelableSnapshotMutableIntState
) : OnMapReadyCallback {

    override fun onMapReady(map: MapLibreMap) {
        // The selected index is read when the map becomes ready
        val current = locations[selectedIndex.intValue]
        // 800 ms animation with no completion callback.
        map.animateCamera(
            UnsignedKt.newCameraPosition(
                CameraPosition(
                    current.latLng,
                    current.zoom,
                    -1.0,
                    -1.0,
                    null
                )
            ),
            800,
            null
        )
    }
}
