package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableIntState
import com.zaltafen.june.core.domain.model.Journal
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

/**
 * Once the map is ready, flies to the journal selected at that moment (the index is read then,
 * not when the callback was made); a journal without a location leaves the camera alone.
 */
class MapSettingsMapReadyCallback(
    private val sortedPoints: List<Journal>,
    private val selectedIndex: MutableIntState,
) : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        val location = sortedPoints.getOrNull(selectedIndex.intValue)?.location ?: return
        val position = CameraPosition.Builder()
            .target(LatLng(location.latitude, location.longitude))
            .zoom(15.0)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 800, null)
    }
}
