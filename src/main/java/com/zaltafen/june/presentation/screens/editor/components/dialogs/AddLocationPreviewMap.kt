/*
 * Shows a small MapLibre preview for the location sheet and keeps the camera and the caller's
 * coordinates in step both ways. One MapView is made once and kept. It takes its style from the
 * map preferences, recentres when the latitude or longitude arguments change, and reports the
 * camera centre through onMoved only when a user gesture ends. A fixed Icon over the map's centre
 * stands for the pin, so the camera target is the picked point. All map work goes through
 * getMapAsync, so an effect that runs before the map is ready acts once it is.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.components.MapAttributions
import com.zaltafen.june.presentation.components.MapViewLifecycleEffect
import com.zaltafen.june.presentation.components.createJuneMapView
import com.zaltafen.june.presentation.components.rememberMapDarkMode
import com.zaltafen.june.presentation.screens.settings.screens.MapViewFactory
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import com.zaltafen.june.presentation.utils.MapProviderUtils
import kotlin.math.abs
import org.koin.compose.koinInject
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

/**
 * The location sheet's map: shows the typed coordinates under a pin, in the chosen map style; the
 * user dragging the map moves the pin's point into [onMoved]. Left out while the Internet switch
 * is off, and where MapLibre's native library can't be loaded.
 */
@Composable
fun AddLocationPreviewMap(latitude: Double?, longitude: Double?, onMoved: (Double, Double) -> Unit) {
    if (!LocalInternetAllowed.current) return
    val context = LocalContext.current
    // remember keeps one MapView across recompositions; when createJuneMapView returns null the
    // composable emits nothing for this composition.
    val mapView = remember { createJuneMapView(context, true) } ?: return
    val preferences: JournalPreferences = koinInject()
    val provider by preferences.mapStyleProvider().collectAsStateWithLifecycle(MapStyleProvider.CARTO)
    val mapTheme by preferences.mapTheme().collectAsStateWithLifecycle(MapTheme.APP)
    val isDark = rememberMapDarkMode(mapTheme)
    // produceState starts with an empty string and recomputes the URL whenever the provider or the
    // dark flag changes; the style effect below skips the empty value, so no style loads before a
    // URL exists.
    val styleUrl by produceState("", provider, isDark.value) { value = MapProviderUtils.getStyleUrl(provider, isDark.value) }
    // The camera listeners are built once in the DisposableEffect below; reading onMoved through
    // this holder makes them call the newest lambda rather than the one from the first
    // composition.
    val currentOnMoved by rememberUpdatedState(onMoved)

    MapViewLifecycleEffect(mapView)
    // Restarts on every new URL, so a provider or theme change restyles the same map in place.
    LaunchedEffect(styleUrl) {
        if (styleUrl.isNotEmpty()) mapView.getMapAsync { map ->
            map.uiSettings.isAttributionEnabled = false
            map.uiSettings.isLogoEnabled = false
            map.setStyle(Style.Builder().fromUri(styleUrl))
        }
    }
    LaunchedEffect(latitude, longitude) {
        // If either coordinate is missing, the camera stays where it is.
        if (latitude == null || longitude == null) return@LaunchedEffect
        mapView.getMapAsync { map ->
            val target = map.cameraPosition.target
            // A gap of at most 1e-5 degrees on both axes counts as the same point. After a drag,
            // onMoved feeds the camera's own target back as latitude and longitude, and this check
            // keeps that echo from moving the camera and resetting the zoom. Example: target
            // 48.137150 against 48.137154 differs by 4e-6, so nothing moves.
            if (target == null || abs(target.latitude - latitude) > 1e-5 || abs(target.longitude - longitude) > 1e-5) {
                // Jumps without animation to zoom 14; this is an API move, not a gesture, so the
                // idle listener will not report it back.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 14.0))
            }
        }
    }
    DisposableEffect(mapView) {
        // True only while the latest camera move was started by a gesture; any other start reason,
        // such as moveCamera above, sets it false.
        var byUser = false
        val moveStarted = MapLibreMap.OnCameraMoveStartedListener { reason ->
            byUser = reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE
        }
        // Held so onDispose can remove the listeners; if the map never became ready it stays null
        // and nothing is removed.
        var map: MapLibreMap? = null
        // Fires when the camera settles. It reports the centre only after a gesture, then clears
        // the flag so a later idle from an API move is not reported.
        val idle = MapLibreMap.OnCameraIdleListener {
            val target = map?.cameraPosition?.target
            if (byUser && target != null) currentOnMoved(target.latitude, target.longitude)
            byUser = false
        }
        mapView.getMapAsync {
            map = it
            it.addOnCameraMoveStartedListener(moveStarted)
            it.addOnCameraIdleListener(idle)
        }
        // Keyed on the remembered mapView, so this runs when the composable leaves the
        // composition.
        onDispose {
            map?.removeOnCameraMoveStartedListener(moveStarted)
            map?.removeOnCameraIdleListener(idle)
        }
    }
    // 180dp high and clipped, so the map, pin and attributions share the rounded corners.
    Box(Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(16.dp))) {
        AndroidView(factory = MapViewFactory(mapView), modifier = Modifier.fillMaxSize())
        // The 24dp bottom padding on the centred 32dp icon raises the glyph by 12dp, so its lower
        // end, not its middle, sits near the map centre that onMoved reports.
        Icon(
            painterResource(R.drawable.location_on_24px),
            null,
            Modifier.align(Alignment.Center).padding(bottom = 24.dp).size(32.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        MapAttributions(provider, isDark.value, Modifier.align(Alignment.BottomStart).padding(6.dp))
    }
}
