/*
 * Hosts a MapLibre map inside Compose and keeps it in step with Compose state. MaplibreMap builds
 * the style composition and a callbacks object, then passes them down through ComposableMapView to
 * AndroidMapView. AndroidMapView creates the native MapView inside an AndroidView and waits for
 * the map asynchronously. When the map is ready, it wraps it in an AndroidMapAdapter and runs the
 * update lambda, which applies zoom, pitch, frame rate, gesture and ornament settings.
 * rememberedStyleState is shared state: the callbacks write the loaded style into it, onReset
 * clears it, and it feeds both the style composition and the lifecycle observer.
 */
package org.maplibre.compose.map

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.touchlab.kermit.Logger
import kotlin.math.roundToInt
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import org.maplibre.compose.camera.CameraState
import org.maplibre.compose.style.BaseStyle
import org.maplibre.compose.style.SafeStyle
import org.maplibre.compose.style.StyleState
import org.maplibre.compose.style.rememberStyleComposition

@Composable
public fun MaplibreMap(
    modifier: Modifier,
    baseStyle: BaseStyle,
    cameraState: CameraState,
    zoomRange: ClosedRange<Float> = 0f..20f,
    pitchRange: ClosedRange<Float> = 0f..60f,
    styleState: StyleState = remember { StyleState() },
    onMapClick: (Position, DpOffset) -> DpOffset? = { _, _ -> null },
    onMapLongClick: (Position, DpOffset) -> DpOffset? = { _, _ -> null },
    onFrame: (FrameTime) -> Unit = { },
    options: MapOptions,
    logger: Logger = remember { Logger(Logger.config, "maplibre-compose") },
    onMapLoadFailed: (String?) -> Unit = { },
    onMapLoadFinished: () -> Unit,
    content: @Composable () -> Unit = { },
) {
    // In previews and inspection no MapView is created; a gray box takes the modifier's bounds and
    // the function returns early.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .then(Modifier.fillMaxSize())
                .background(Color.Gray, RectangleShape),
        )
        return
    }

    // Holds the currently loaded SafeStyle, or null before a style loads and after a reset.
    val rememberedStyleState = remember { mutableStateOf<SafeStyle?>(null) }

    // Recomposes the style content against the current style. The whole State object is later
    // handed to the callbacks so they always read the latest node.
    val styleCompositionState =
        rememberStyleComposition(styleState, rememberedStyleState.value, logger, content)
    // Reading the value here is what makes the callbacks' remember key change whenever the
    // composed style node changes.
    val styleComposition = styleCompositionState.value

    // Keyed on camera state, style state, composition and every handler, so passing a new
    // onMapClick or onFrame lambda gives a new callbacks instance.
    val callbacks =
        remember(
            cameraState,
            styleState,
            styleComposition,
            onMapClick,
            onMapLongClick,
            onFrame,
            onMapLoadFailed,
            onMapLoadFinished,
        ) {
            // The callbacks receive the MutableState itself, not its value, so that onStyleChanged
            // can write a new style into it and trigger recomposition.
            MaplibreMapCallbacks(
                cameraState = cameraState,
                rememberedStyle = rememberedStyleState,
                onMapLoadFailed = onMapLoadFailed,
                styleState = styleState,
                onMapLoadFinished = onMapLoadFinished,
                styleComposition = styleCompositionState,
                onMapClick = onMapClick,
                onMapLongClick = onMapLongClick,
                onFrame = onFrame,
            )
        }

    // The update lambda runs once when the map first becomes ready and again on every later
    // AndroidView update. It reapplies every option in full each time, not just the ones that
    // changed.
    ComposableMapView(
        modifier = modifier.fillMaxSize(),
        style = baseStyle,
        rememberedStyle = rememberedStyleState.value,
        update = { adapter ->
            cameraState.map = adapter

            val map = adapter.map
            map.setMinZoomPreference(zoomRange.start.toDouble())
            map.setMaxZoomPreference(zoomRange.endInclusive.toDouble())
            map.setMinPitchPreference(pitchRange.start.toDouble())
            map.setMaxPitchPreference(pitchRange.endInclusive.toDouble())

            val renderOptions = options.renderOptions
            val mapView = adapter.mapView
            val context = mapView.context
            val display =
                if (Build.VERSION.SDK_INT >= 30) {
                    // On API 30 and above the display comes from the context. Below that it comes
                    // from the WindowManager's default display.
                    context.display
                } else {
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                }
            // Cap rendering at the display's refresh rate
            mapView.setMaximumFps((display?.refreshRate ?: 0f).roundToInt())
            map.isDebugActive = renderOptions.isDebugEnabled

            val gestureOptions = options.gestureOptions
            val uiSettings = map.uiSettings
            uiSettings.isRotateGesturesEnabled = gestureOptions.isRotateEnabled
            uiSettings.isScrollGesturesEnabled = gestureOptions.isScrollEnabled
            uiSettings.isTiltGesturesEnabled = gestureOptions.isTiltEnabled
            uiSettings.isZoomGesturesEnabled = gestureOptions.isZoomEnabled
            uiSettings.isQuickZoomGesturesEnabled = gestureOptions.isQuickZoomEnabled
            uiSettings.isDoubleTapGesturesEnabled = gestureOptions.isDoubleTapEnabled

            val ornamentOptions = options.ornamentOptions
            val padding = ornamentOptions.padding
            uiSettings.isLogoEnabled = ornamentOptions.isLogoEnabled
            uiSettings.logoGravity = ornamentOptions.logoAlignment.toGravity(adapter.layoutDir)
            uiSettings.isAttributionEnabled = ornamentOptions.isAttributionEnabled
            uiSettings.attributionGravity =
                ornamentOptions.attributionAlignment.toGravity(adapter.layoutDir)
            uiSettings.isCompassEnabled = ornamentOptions.isCompassEnabled
            uiSettings.compassGravity = ornamentOptions.compassAlignment.toGravity(adapter.layoutDir)

            val scaleBar = adapter.scaleBar
            val isScaleBarEnabled = ornamentOptions.isScaleBarEnabled
            scaleBar.widget.isEnabled = isScaleBarEnabled
            scaleBar.widget.visibility = if (isScaleBarEnabled) View.VISIBLE else View.GONE
            scaleBar.alignment = ornamentOptions.scaleBarAlignment
            scaleBar.padding = padding
            scaleBar.updateLayout()

            // Ornaments keep an extra 8dp from the padded edges
            with(adapter.density) {
                // Left and right are resolved with the layout direction, so start and end padding
                // swap in RTL. Example: 16dp start padding at density 2 in LTR gives (16 + 8)dp =
                // 24dp, which is 48px. A negative padding is first coerced to 0, giving just 8dp.
                val left =
                    (padding.calculateLeftPadding(adapter.layoutDir).coerceAtLeast(0.dp) + 8.dp).roundToPx()
                val top = (padding.calculateTopPadding().coerceAtLeast(0.dp) + 8.dp).roundToPx()
                val right =
                    (padding.calculateRightPadding(adapter.layoutDir).coerceAtLeast(0.dp) + 8.dp).roundToPx()
                val bottom = (padding.calculateBottomPadding().coerceAtLeast(0.dp) + 8.dp).roundToPx()
                // The same four margins go to attribution, logo and compass. The scale bar instead
                // receives the raw padding through scaleBar.padding.
                uiSettings.setAttributionMargins(left, top, right, bottom)
                uiSettings.setLogoMargins(left, top, right, bottom)
                uiSettings.setCompassMargins(left, top, right, bottom)
            }
        },
        onReset = {
            cameraState.map = null
            rememberedStyleState.value = null
        },
        logger = logger,
        callbacks = callbacks,
        options = options,
    )
}

/**
 * Pure pass-through: forwards every argument unchanged to AndroidMapView.
 */
@Composable
internal fun ComposableMapView(
    modifier: Modifier,
    style: BaseStyle,
    rememberedStyle: SafeStyle?,
    update: (AndroidMapAdapter) -> Unit,
    onReset: () -> Unit,
    logger: Logger?,
    callbacks: MaplibreMapCallbacks,
    options: MapOptions,
) {
    AndroidMapView(
        modifier = modifier,
        style = style,
        rememberedStyle = rememberedStyle,
        update = update,
        onReset = onReset,
        logger = logger,
        callbacks = callbacks,
        options = options,
    )
}

@Composable
internal fun AndroidMapView(
    modifier: Modifier,
    style: BaseStyle,
    rememberedStyle: SafeStyle?,
    update: (AndroidMapAdapter) -> Unit,
    onReset: () -> Unit,
    logger: Logger?,
    callbacks: MaplibreMapCallbacks,
    options: MapOptions,
) {
    // The factory closure captures these values as they are at creation. Later values reach the
    // adapter only through the AndroidView update block.
    val layoutDir = LocalLayoutDirection.current
    val density = LocalDensity.current
    // AndroidView's onReset reads this, so it always calls the most recent onReset passed in.
    val currentOnReset by rememberUpdatedState(onReset)

    // The view is set synchronously in the factory, but the adapter only once getMapAsync delivers
    // the map. The update block does nothing until then.
    var currentMapView by remember { mutableStateOf<MapView?>(null) }
    var currentMapAdapter by remember { mutableStateOf<AndroidMapAdapter?>(null) }

    // Attaches the lifecycle observer only once a view exists, and replaces it when the view or
    // style changes.
    MapViewLifecycleEffect(currentMapView, rememberedStyle)

    val foregroundLoadColor = options.renderOptions.foregroundLoadColor
    val renderMode = options.renderOptions.renderMode

    // The map view can only be configured with these at creation
    key(foregroundLoadColor, renderMode) {
        // Changing the foreground load color or render mode discards this AndroidView and builds a
        // fresh MapView through the factory.
        AndroidView(
            factory = { context ->
                val mapOptions =
                    MapLibreMapOptions.createFromAttributes(context)
                        .foregroundLoadColor(foregroundLoadColor.toArgb())
                        .textureMode(renderMode == RenderOptions.RenderMode.TextureView)
                MapView(context, mapOptions).also { mapView ->
                    currentMapView = mapView
                    // Once the map is ready, the adapter is built with the layout direction,
                    // density, callbacks, logger and style from the composition that created the
                    // view. Settings are then applied immediately through update.
                    mapView.getMapAsync { map ->
                        val adapter =
                            AndroidMapAdapter(mapView, map, layoutDir, density, callbacks, logger, style)
                        currentMapAdapter = adapter
                        update(adapter)
                    }
                }
            },
            modifier = modifier,
            onReset = {
                currentOnReset()
                currentMapAdapter = null
                currentMapView = null
            },
            update = {
                currentMapAdapter?.let { adapter ->
                    adapter.layoutDir = layoutDir
                    adapter.density = density
                    // Swapping in the latest callbacks lets new click or frame handlers reach the
                    // existing adapter without recreating the view.
                    adapter.callbacks = callbacks
                    adapter.logger = logger
                    // Runs on every AndroidView update, before the shared update lambda reapplies
                    // the options.
                    adapter.setBaseStyle(style)
                    update(adapter)
                }
            },
        )
    }
}

/**
 * Binds the MapView to the host lifecycle; it does nothing while no view exists.
 */
@Composable
internal fun MapViewLifecycleEffect(mapView: MapView?, style: SafeStyle?) {
    if (mapView == null) return

    // A new observer is made whenever the view or style changes. Because the DisposableEffect is
    // keyed on it, the old observer is removed before the new one is added.
    val observer = remember(mapView, style) { MapViewLifecycleObserver(mapView, style) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
