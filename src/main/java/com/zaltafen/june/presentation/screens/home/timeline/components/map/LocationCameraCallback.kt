/*
 * When the map is ready, animates the camera over 800 ms to centre on one journal location at zoom
 * 15; the only state it holds is that location.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import com.zaltafen.june.core.domain.model.JournalLocation
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

internal class LocationCameraCallback(
    private val location: JournalLocation,
) : OnMapReadyCallback {

    override fun onMapReady(map: MapLibreMap) {
        val lng = LatLng(location.latitude, location.longitude)

        val zoomLevel = 15.0
        val cameraPosition = CameraPosition.Builder().target(lng).zoom(zoomLevel).build()

        // Passing null means nothing is notified when the animation finishes or is cancelled.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 800, null)
    }
}
