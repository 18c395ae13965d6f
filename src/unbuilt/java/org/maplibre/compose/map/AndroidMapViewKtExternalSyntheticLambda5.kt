/*
 * Runs when the MapLibre map finishes loading. It wraps the map and view in an AndroidScaleBar and
 * an AndroidMapAdapter built from the captured layout direction, density, callbacks, logger and
 * style. It then stores the adapter in adapterState and applies the update callback once.
 */
package org.maplibre.compose.map

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import co.touchlab.kermit.Logger

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.compose.style.BaseStyle

class AndroidMapViewKtExternalSyntheticLambda5(
    val context: Context,
    val mapView: MapView,
    val layoutDirection: LayoutDirection,
    val density: Density,
    val callbacks: MaplibreMapCallbacks,
    val logger: Logger,
    val style: BaseStyle,
    val adapterState: MutableState<AndroidMapAdapter?>,
    val update: (AndroidMapAdapter) -> Unit,
) : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        val scaleBar = AndroidScaleBar(context, mapView, map)
        val adapter = AndroidMapAdapter(mapView, map, scaleBar, layoutDirection, density, callbacks, logger, style)
        adapterState.value = adapter
        // update receives the value read back from adapterState, and it is skipped if that read is
        // null.
        val value = adapterState.value
        if (value != null) {
            update.invoke(value)
        }
    }
}
