/*
 * Creates the MapLibre MapView for a Context and starts loading the map asynchronously. It
 * initializes MapLibre and derives view options from the foreground load color and the render
 * mode. It then publishes the view through mapViewState and registers
 * AndroidMapViewKtExternalSyntheticLambda5, which builds the map adapter once the map is ready.
 */
package org.maplibre.compose.map

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import co.touchlab.kermit.Logger

import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import org.maplibre.compose.style.BaseStyle

class AndroidMapViewKtExternalSyntheticLambda1(
    val foregroundLoadColor: Color,
    val renderMode: RenderOptions.RenderMode,
    val mapViewState: MutableState<MapView?>,
    val layoutDirection: LayoutDirection,
    val density: Density,
    val callbacks: MaplibreMapCallbacks,
    val logger: Logger,
    val style: BaseStyle,
    val adapterState: MutableState<AndroidMapAdapter?>,
    val update: (AndroidMapAdapter) -> Unit,
) : Function1<Context, MapView> {
    override operator fun invoke(context: Context): MapView {
        MapLibre.getInstance(context)
        val options = MapLibreMapOptions.createFromAttributes(context)
        options.foregroundLoadColor = foregroundLoadColor.toArgb()
        // Texture mode is on only for RenderMode.TextureView; every other mode gets false.
        options.textureMode = renderMode == RenderOptions.RenderMode.TextureView
        val view = MapView(context, options)
        // The view is published before the map is ready, so mapViewState can be non-null while
        // adapterState is still null.
        mapViewState.value = view
        // No adapter exists yet at this point. The callback creates it and stores it in
        // adapterState later.
        view.getMapAsync(
            AndroidMapViewKtExternalSyntheticLambda5(
                context,
                view,
                layoutDirection,
                density,
                callbacks,
                logger,
                style,
                adapterState,
                update,
            )
        )
        return view
    }
}
