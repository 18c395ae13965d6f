/*
 * Draws a full-screen map picker for choosing a journal location, driven entirely by state holders
 * and callbacks supplied by the caller. Online with a non-blank style URL, a MapLibre map is drawn
 * with a pin fixed at the screen centre, zoom and layer controls, and a bottom bar that shows
 * currentLocation and can confirm, recenter or delete. A search bar at the top writes into the
 * shared query, results and loading state, and a results card moves the camera when an entry is
 * tapped. Offline, the map and its controls are left out, placeholder names are relabelled and a
 * connection banner is shown.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults.cardColors
import androidx.compose.material3.CardDefaults.cardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.components.InternetRestrictedBanner
import com.zaltafen.june.presentation.components.MapAttributions
import com.zaltafen.june.presentation.components.MapControlColumn
import com.zaltafen.june.presentation.components.MapLocationPin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.camera.CameraState
import org.maplibre.compose.map.GestureOptions
import org.maplibre.compose.map.MapOptions
import org.maplibre.compose.map.MaplibreMap
import org.maplibre.compose.map.OrnamentOptions
import org.maplibre.compose.map.RenderOptions
import org.maplibre.compose.style.BaseStyle
import org.maplibre.spatialk.geojson.Position
import kotlin.time.Duration.Companion.milliseconds

/**
 * Of the state passed in, this code writes only query, results, hasSearched, isQueryLoading,
 * isFocused and isLayerToggled, and cancels searchJob's job. Location, camera-motion, locating and
 * connectivity state are only read here.
 */
@Composable
fun AddLocationDialogContent(
    focusRequester: FocusRequester,
    cameraState: CameraState,
    isDark: Boolean,
    colorScheme: ColorScheme,
    mapStyleProvider: MutableState<MapStyleProvider>,
    isLayerToggled: MutableState<Boolean>,
    styleUrl: State<String>,
    focusOwner: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    isOnline: MutableState<Boolean>,
    isCameraMoving: MutableState<Boolean>,
    onLocate: () -> Unit,
    scope: CoroutineScope,
    defaultMyLocation: String,
    selectedLocationLabel: String,
    initialLocation: JournalLocation?,
    onSelect: (location: JournalLocation) -> Unit,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    isLocating: MutableState<Boolean>,
    currentLocation: MutableState<JournalLocation>,
    canEdit: State<Boolean>,
    isFocused: MutableState<Boolean>,
    isSearchActive: State<Boolean>,
    searchCache: Map<String, List<JournalLocation>>,
    context: Context,
    query: MutableState<String>,
    searchJob: MutableState<Job?>,
    isQueryLoading: MutableState<Boolean>,
    hasSearched: MutableState<Boolean>,
    results: MutableState<List<JournalLocation>>
) {
    Box(Modifier.fillMaxSize()) {
        // This zero-size focusable box is a focus sink. Requesting focus on it before clearFocus
        // pulls focus out of the search field, so dismissing the search parks focus somewhere
        // invisible.
        Box(Modifier.size(0.dp).focusRequester(focusRequester).focusable())
        // The map is composed only when online and the style URL is non-blank, so BaseStyle.Uri is
        // never given an empty URL.
        if (isOnline.value && styleUrl.value.isNotBlank()) {
            MaplibreMap(
                modifier = Modifier.fillMaxSize(),
                baseStyle = BaseStyle.Uri(styleUrl.value),
                cameraState = cameraState,
                options = MapOptions(
                    renderOptions = RenderOptions(renderMode = RenderOptions.RenderMode.TextureView),
                    gestureOptions = GestureOptions(
                        isZoomEnabled = true,
                        isPanEnabled = true,
                        isRotateEnabled = true,
                        isTiltEnabled = true
                    ),
                    ornamentOptions = OrnamentOptions(
                        isLogoEnabled = false,
                        isAttributionEnabled = false,
                        isCompassEnabled = false,
                        isScaleBarEnabled = false
                    )
                ),
                onMapLoadFinished = {
                    cameraState.updateBackground(color = colorScheme.background, opacity = if (isDark) 1f else 0f)
                }
            )
            // This reruns when the style URL, theme, colour scheme or layer toggle changes.
            // awaitStyle suspends until the style is ready, so the background is applied to the
            // loaded style. Opacity is 1f in dark theme and 0f otherwise.
            LaunchedEffect(styleUrl.value, isDark, colorScheme, isLayerToggled.value) {
                cameraState.awaitStyle()
                cameraState.updateBackground(color = colorScheme.background, opacity = if (isDark) 1f else 0f)
            }
        }
        // The pin sits at the screen centre rather than at a map coordinate, so it always marks
        // the camera target. isMoving lets it react while the camera is in motion.
        if (isOnline.value) Box(Modifier.align(Alignment.Center)) {
            MapLocationPin(isMoving = isCameraMoving.value)
        }
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f), spacedBy(4.dp)) {
            if (isOnline.value) {
                MapControlColumn(
                    isLoading = isLocating.value,
                    onLocateClick = onLocate,
                    modifier = Modifier.align(Alignment.End).padding(end = 16.dp),
                    isLayerToggled = isLayerToggled.value,
                    onLayerToggleClick = { isLayerToggled.value = !isLayerToggled.value },
                    onZoomOutClick = {
                        scope.launch {
                            // Each tap launches its own coroutine and steps exactly one zoom level
                            // from the current position over 200 ms, e.g. zoom 15.0 becomes 14.0.
                            cameraState.animateTo(
                                cameraState.position.copy(zoom = cameraState.position.zoom - 1.0),
                                duration = 200.milliseconds
                            )
                        }
                    },
                    onZoomInClick = {
                        scope.launch {
                            cameraState.animateTo(
                                cameraState.position.copy(zoom = cameraState.position.zoom + 1.0),
                                duration = 200.milliseconds
                            )
                        }
                    }
                )
                MapAttributions(mapStyleProvider.value, isLayerToggled.value, Modifier.padding(start = 8.dp))
            }
            // Without a connection, placeholder names are shown as the generic label
            val displayLocation = if (isOnline.value) {
                currentLocation.value
            } else if (
                currentLocation.value.name == defaultMyLocation ||
                currentLocation.value.name == selectedLocationLabel ||
                currentLocation.value.name == "Move map to select"
            ) {
                // Only the name changes; the coordinates are kept. For example, a location named
                // "Move map to select" is displayed offline under selectedLocationLabel.
                currentLocation.value.copy(name = selectedLocationLabel)
            } else {
                currentLocation.value
            }
            // Recentering is offered only online; offline, null is passed to MapBottomBar instead.
            val onRecenterClick: (() -> Unit)? = if (isOnline.value) {
                {
                    scope.launch {
                        // With no initial location the launched coroutine does nothing. Otherwise
                        // it flies back to that point at a fixed zoom of 17.
                        initialLocation?.let {
                            cameraState.animateTo(
                                CameraPosition(target = Position(it.longitude, it.latitude), zoom = 17.0)
                            )
                        }
                    }
                }
            } else {
                null
            }
            MapBottomBar(
                displayLocation,
                isCameraMoving.value,
                canEdit.value,
                onRecenterClick,
                {
                    // This reads currentLocation at click time, not displayLocation, so the
                    // relabelled offline name is never the one passed to onSelect. The dialog
                    // closes after the callback.
                    onSelect(currentLocation.value)
                    onDismiss()
                },
                if (initialLocation != null) {
                    {
                        // Delete is passed only when the dialog was opened with an existing
                        // location. Like confirm, it closes the dialog after its callback.
                        onDelete()
                        onDismiss()
                    }
                } else {
                    null
                },
                isOnline.value
            )
        }
        // While the search field is focused and search is active, this transparent layer covers
        // the map but sits under the search column drawn after it. A tap outside the search column
        // therefore unfocuses it and hides the keyboard without reaching the map. The null
        // indication gives no ripple, and remember keeps one interaction source across
        // recompositions.
        if (isFocused.value && isSearchActive.value) {
            Box(Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {
                focusRequester.requestFocus()
                focusOwner.clearFocus()
                keyboardController?.hide()
                isFocused.value = false
            })
        }
        Column(Modifier.statusBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp), spacedBy(8.dp)) {
            MapSearchBar(
                query.value,
                { newVal ->
                    query.value = newVal
                    // Every edit cancels the running search job; this handler never starts a new
                    // one.
                    searchJob.value?.cancel()
                    // A blank query resets the results and flags, so neither stale results nor an
                    // empty-state card linger.
                    if (newVal.isBlank()) {
                        results.value = emptyList()
                        hasSearched.value = false
                        isQueryLoading.value = false
                    }
                },
                {
                    keyboardController?.hide()
                    searchJob.value?.cancel()
                    // Submit only consults the cache, keyed by the trimmed query, e.g. " Paris "
                    // looks up "Paris". On a cache miss, results and hasSearched are left
                    // unchanged.
                    searchCache[query.value.trim()]?.let {
                        results.value = it
                        hasSearched.value = true
                    }
                },
                {
                    // Clearing also drops focus, which hides the results card, because the card
                    // requires isFocused.
                    searchJob.value?.cancel()
                    query.value = ""
                    results.value = emptyList()
                    hasSearched.value = false
                    isFocused.value = false
                },
                isQueryLoading.value,
                onDismiss,
                null,
                isOnline.value,
                { isFocused.value = it }
            )
            // The card appears when there are results, or when a search has finished with none so
            // an empty state can show. During a search that has no results yet, it stays hidden.
            if (isFocused.value && isSearchActive.value &&
                (results.value.isNotEmpty() || (hasSearched.value && !isQueryLoading.value))
            ) {
                Card(
                    Modifier.fillMaxWidth(1f),
                    RoundedCornerShape(16.dp),
                    colors = cardColors(MaterialTheme.colorScheme.surfaceContainerHigh),
                    elevation = cardElevation(6.dp)
                ) {
                    // Choosing a result only moves focus to the sink, hides the keyboard and flies
                    // the camera to the result at zoom 17. It does not call onSelect, so the user
                    // still has to confirm in the bottom bar.
                    LocationResultsList(
                        mapQuery = query.value,
                        isLoading = isQueryLoading.value,
                        hasSearched = hasSearched.value,
                        items = results.value,
                        onItemSelected = { location ->
                            focusRequester.requestFocus()
                            focusOwner.clearFocus()
                            keyboardController?.hide()
                            isFocused.value = false
                            scope.launch {
                                cameraState.animateTo(
                                    CameraPosition(target = Position(location.longitude, location.latitude), zoom = 17.0)
                                )
                            }
                        }
                    )
                }
            }
            // Offline, the banner appears in the top column, under the search bar.
            if (!isOnline.value) InternetRestrictedBanner()
        }
    }
}
