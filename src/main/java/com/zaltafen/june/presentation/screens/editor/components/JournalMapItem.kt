/*
 * Shows a place as a map card: the chosen map style provider and map theme are read from
 * preferences into local state, a style URL is produced from them, and a MapLibre view is pointed
 * at the place and given that style. Over the map sit a pin, the place's name or coordinates, and
 * a remove button when allowed. The map view exists only while the Internet switch is on;
 * otherwise only the pin, label and button are drawn. The map is configured again whenever the
 * style URL or the coordinates change.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.components.MapAttributions
import com.zaltafen.june.presentation.components.MapViewLifecycleEffect
import com.zaltafen.june.presentation.components.createJuneMapView
import com.zaltafen.june.presentation.components.rememberMapDarkMode
import com.zaltafen.june.presentation.screens.settings.screens.MapViewFactory
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Style

/**
 * The entry's place as a card (the first commit's JournalMapItem is missing; the parameters are
 * the ones its callers pass): a still map of the point in the chosen map style with the theme's
 * accents (produceMapStyleUrl, JournalMapItemLambda9), a pin, and the place's name or coordinates.
 * A tap calls [onClick]; the cross, shown when [onRemove] is set, removes the place. The map is
 * left out while the Internet switch is off and where MapLibre's native library can't be loaded.
 */
@Composable
fun JournalMapItem(
    location: JournalLocation,
    onClick: (() -> Unit)?,
    onRemove: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val internetAllowed = LocalInternetAllowed.current
    // Keyed on the Internet switch, so turning it on or off drops or builds the view; while it is
    // off the value is null and the whole map block below is skipped.
    val mapView = remember(internetAllowed) { if (internetAllowed) createJuneMapView(context, true) else null }
    val preferences: JournalPreferences = koinInject()
    // These defaults hold until the preference flows first emit, so the first frames may use them.
    val mapStyleProvider = remember { mutableStateOf(MapStyleProvider.CARTO) }
    val mapTheme = remember { mutableStateOf(MapTheme.APP) }
    // Each collect suspends for as long as its flow runs, so the first one is launched in a child
    // coroutine; if it ran inline, the map theme would never be collected.
    LaunchedEffect(preferences) {
        launch { preferences.mapStyleProvider().collect { mapStyleProvider.value = it } }
        preferences.mapTheme().collect { mapTheme.value = it }
    }
    val isMapDarkMode = rememberMapDarkMode(mapTheme.value)
    val colorScheme = MaterialTheme.colorScheme
    // Starts as an empty string and restarts whenever the provider or dark mode changes;
    // produceMapStyleUrl receives the state holders, not their values.
    val styleUrl = produceState("", mapStyleProvider.value, isMapDarkMode.value) {
        produceMapStyleUrl(mapStyleProvider, isMapDarkMode)
    }

    // The clickable is added only when onClick is set, so a card without it has no click handling
    // at all.
    Surface(
        modifier = modifier.fillMaxWidth().heightIn(min = 180.dp).clip(RoundedCornerShape(24.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Box(Modifier.fillMaxSize()) {
            if (mapView != null) {
                MapViewLifecycleEffect(mapView)
                // Runs again when the style URL or the coordinates change, so the camera and style
                // follow the latest values.
                LaunchedEffect(styleUrl.value, location.latitude, location.longitude) {
                    mapView.getMapAsync { map ->
                        map.uiSettings.setAllGesturesEnabled(false)
                        // The built-in attribution and logo are hidden because MapAttributions
                        // draws them below in Compose.
                        map.uiSettings.isAttributionEnabled = false
                        map.uiSettings.isLogoEnabled = false
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 14.0))
                        // Skips the empty initial value from produceState, so no style is set
                        // until a URL has been produced.
                        if (styleUrl.value.isNotBlank()) {
                            // The colour scheme is captured at composition and handed to the style
                            // callback along with the provider and dark-mode states.
                            map.setStyle(
                                Style.Builder().fromUri(styleUrl.value),
                                JournalMapItemLambda9(colorScheme, mapStyleProvider, isMapDarkMode, 0),
                            )
                        }
                    }
                }
                // The factory returns the remembered view, so the same MapView instance is shown
                // across recompositions.
                AndroidView(factory = MapViewFactory(mapView), modifier = Modifier.fillMaxSize())
                MapAttributions(mapStyleProvider.value, isMapDarkMode.value, Modifier.align(Alignment.BottomEnd).padding(6.dp))
            }
            // The 24 dp bottom padding raises the 32 dp icon by 12 dp, so its point, rather than
            // its middle, sits near the centre where the camera targets the place.
            Icon(
                painterResource(R.drawable.location_on_24px_fill),
                null,
                Modifier.align(Alignment.Center).padding(bottom = 24.dp).size(32.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // Without a name, the coordinates are shown to five decimals, e.g. 48.1374, 11.5755
            // gives "48.13740, 11.57550"; Locale.US keeps a dot as the decimal mark, so it never
            // clashes with the separating comma.
            Text(
                location.name ?: String.format(Locale.US, "%.5f, %.5f", location.latitude, location.longitude),
                modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.8f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                style = MaterialTheme.typography.labelLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The cross appears only when onRemove is given.
            if (onRemove != null) {
                IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove))
                }
            }
        }
    }
}
