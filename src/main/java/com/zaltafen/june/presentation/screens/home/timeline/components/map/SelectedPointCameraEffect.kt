/*
 * Moves the map camera after a selection, choosing a callback by kind. Kind 0 flies to the
 * selected journal's location through LocationCameraCallback. Any other kind hands the point list
 * and the live selected-index state to MapSettingsMapReadyCallback.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import androidx.compose.runtime.MutableIntState
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.screens.settings.screens.MapSettingsMapReadyCallback
import org.maplibre.android.maps.MapView

internal class SelectedPointCameraEffect(private val kind: Int,
    private val sortedPoints: List<Journal>,
    private val mapView: MapView?,
    private val selectedIndex: MutableIntState,
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                // getOrNull turns an out-of-range index, such as 5 in a list of 3, into null, so
                // no camera move is made.
                val selectedJournal = sortedPoints.getOrNull(selectedIndex.intValue)
                val location = selectedJournal?.location
                if (location != null && mapView != null) {
                    // A journal without a location, or a missing view, also ends with no camera
                    // move.
                    mapView.getMapAsync(LocationCameraCallback(location))
                }
            }
            else -> mapView!!.getMapAsync(
                MapSettingsMapReadyCallback(
                    sortedPoints = sortedPoints,
                    selectedIndex = selectedIndex,
                ),
            )
        }
    }
}
