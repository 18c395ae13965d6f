package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Context
import org.maplibre.android.maps.MapView

/**
 * Supplies the one [MapView] instance to [AndroidView].
 */
class MapViewFactory(private val view: MapView) : (Context) -> MapView {
    /**
     * Ignores the context and always returns the same instance, so the map is reused rather than
     * rebuilt.
     */
    override fun invoke(context: Context): MapView = view
}
