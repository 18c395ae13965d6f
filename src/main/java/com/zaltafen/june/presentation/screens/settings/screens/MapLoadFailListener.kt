package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import org.maplibre.android.maps.MapView

/**
 * Stops the loading indicator and exposes [message] when the map fails to load.
 */
class MapLoadFailListener(
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) : MapView.OnDidFailLoadingMapListener {
    /**
     * Ends the loading state so the indicator stops, and keeps the message for display.
     */
    override fun onDidFailLoadingMap(message: String) {
        setMapLoading(loadingState, false)
        errorState.value = message
    }
}
