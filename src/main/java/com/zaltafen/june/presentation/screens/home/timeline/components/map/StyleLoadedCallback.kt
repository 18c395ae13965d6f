/*
 * Fills a freshly loaded style with the journal timeline. It can recolour the base style, draws
 * dashed curved connectors between consecutive location groups, registers a labelled pin bitmap
 * for each group, and then places the camera. Sources and layers are found by fixed ids and
 * updated when present, so running it again on the same style replaces the data rather than
 * duplicating it. Pin bitmaps live in the shared markerBitmapCache, keyed by name, so a name is
 * drawn once across reloads. Finally it either restores the camera snapshot from StyleLoadCallback
 * or fits the view to all points and marks the initial fit as done.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.core.graphics.createBitmap
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.utils.LocationGroup
import com.zaltafen.june.presentation.utils.applyThemeAccents
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.maps.Style.OnStyleLoaded
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.iconAllowOverlap
import org.maplibre.android.style.layers.PropertyFactory.iconAnchor
import org.maplibre.android.style.layers.PropertyFactory.iconIgnorePlacement
import org.maplibre.android.style.layers.PropertyFactory.iconImage
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineDasharray
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import kotlin.math.abs
import kotlin.math.sqrt

internal class StyleLoadedCallback(private val mapLibreMap: MapLibreMap,
    private val animate: Boolean,
    private val cameraPosition: CameraPosition,
    private val isPlus: Boolean,
    private val colorScheme: ColorScheme,
    private val locationGroups: List<LocationGroup>,
    private val mutedLineColor: Int,
    private val isMapThemeAccentEnabled: MutableState<Boolean>,
    private val mapStyleProvider: MutableState<MapStyleProvider>,
    private val isDarkMap: MutableState<Boolean>,
    private val markerBitmapCache: MutableMap<String, Bitmap>,
    private val context: Context,
    private val primaryColor: Int,
    private val onPrimaryColor: Int,
    private val hasInitialBoundsAnimated: MutableState<Boolean>,
) : OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        // Accents are applied only when both isPlus and the accent setting are on; otherwise the
        // style stays as loaded from its URL.
        if (isPlus && isMapThemeAccentEnabled.value) {
            applyThemeAccents(style, colorScheme, mapStyleProvider.value, isDarkMap.value)
        }

        // One point per group, in list order, so the connectors follow the order of locationGroups
        // and not geography.
        val points =
            locationGroups.map { group ->
                LatLng(
                    group.location.latitude,
                    group.location.longitude,
                )
            }

        // Each pair of consecutive points is joined by a quadratic Bézier arc bowed sideways by 15% of their distance
        val lineStrings =
            if (points.size > 1) {
                (0 until points.size - 1).map { i ->
                    val start = points[i]
                    val end = points[i + 1]
                    // Coordinates are treated as flat x/y in degrees: dx is the change in
                    // longitude and dy the change in latitude.
                    val dx = end.longitude - start.longitude
                    val dy = end.latitude - start.latitude
                    val distance = sqrt(dx * dx + dy * dy)
                    // When two consecutive groups share a location, clamping avoids dividing by
                    // zero; the control point is then the midpoint and the arc collapses to one
                    // spot.
                    val safeDistance = if (distance < 1e-9) 1e-9 else distance
                    val offsetFactor = 0.15
                    // Dividing by safeDistance and multiplying by it again cancel out, so cx is
                    // −0.15·dx and cy is 0.15·dy.
                    val cx = -dx / safeDistance * (safeDistance * offsetFactor)
                    val cy = dy / safeDistance * (safeDistance * offsetFactor)
                    // The offset is sign·(0.15·dy, −0.15·dx), which is perpendicular to the
                    // segment. The sign choice makes the latitude offset 0.15·|dx|, so arcs bow
                    // north whichever way they run, and near-pure north–south pairs bow east.
                    // Example: (lng 0, lat 0)→(10, 0) gives control point (5, 1.5), and so does
                    // (10, 0)→(0, 0).
                    val controlPoint =
                        Point.fromLngLat(
                            (start.longitude + end.longitude) / 2 +
                                (if (abs(cx) > 1e-9) (if (cx < 0) -1 else 1) else if (cy < 0) -1 else 1) * cy,
                            (start.latitude + end.latitude) / 2 +
                                (if (abs(cx) > 1e-9) (if (cx < 0) -1 else 1) else if (cy < 0) -1 else 1) * cx,
                        )
                    // Sixty-one samples at t = 0, 1/60, …, 1 evaluate the quadratic Bézier, so
                    // each arc begins and ends exactly on its two points.
                    val curvePoints =
                        (0..60).map { t ->
                            val tt = t / 60.0
                            val x =
                                (1 - tt) * (1 - tt) * start.longitude +
                                    2 * (1 - tt) * tt * controlPoint.longitude() +
                                    tt * tt * end.longitude
                            val y =
                                (1 - tt) * (1 - tt) * start.latitude +
                                    2 * (1 - tt) * tt * controlPoint.latitude() +
                                    tt * tt * end.latitude
                            // LatLng takes latitude first, so y comes before x.
                            LatLng(y, x)
                        }
                    // Point.fromLngLat takes longitude first, the reverse of LatLng.
                    LineString.fromLngLats(curvePoints.map { Point.fromLngLat(it.longitude, it.latitude) })
                }
            } else {
                // With zero or one group there is nothing to join, and the empty collection then
                // clears lines left from an earlier run.
                emptyList()
            }

        val lineFeatures = lineStrings.map { Feature.fromGeometry(it) }
        val featureCollection = FeatureCollection.fromFeatures(lineFeatures)

        val sourceId = "timeline-source"
        val layerId = "timeline-layer"

        // Reusing the source by id lets a repeat run swap in data in place; adding a second source
        // with the same id would fail.
        val existingSource = style.getSource(sourceId) as? GeoJsonSource
        if (existingSource != null) {
            existingSource.setGeoJson(featureCollection)
        } else {
            style.addSource(GeoJsonSource(sourceId, featureCollection))
        }

        val strokeColor = mutedLineColor
        // A new layer gets the full dashed style. An existing one only has its colour refreshed,
        // so width and dashes stay as first set.
        if (style.getLayer(layerId) == null) {
            // Dash lengths are in line widths, so 2 on and 2 off at width 1.8 gives about 3.6 px
            // of dash and 3.6 px of gap.
            val lineLayer =
                LineLayer(layerId, sourceId).withProperties(
                    lineColor(strokeColor),
                    lineWidth(1.8f),
                    lineDasharray(arrayOf(2f, 2f)),
                )
            // The line layer is added before the marker layer, so pins draw on top of the
            // connectors.
            style.addLayer(lineLayer)
        } else {
            style.getLayer(layerId)?.apply {
                setProperties(lineColor(strokeColor))
            }
        }

        // Blank or missing names fall back to "Location", so all unnamed groups share one bitmap
        // and one image id.
        locationGroups.forEach { group ->
            val name = group.location.name?.takeIf { it.isNotBlank() } ?: "Location"
            // This id must match the icon-image property set on each marker feature below.
            val iconName = "marker-icon-$name"

            val bitmap =
                markerBitmapCache.getOrPut(name) {
                    val density = context.resources.displayMetrics.density
                    // Sizes are dp scaled by density: at density 2.0 the text is 22 px.
                    val textSizePx = 11f * density

                    val textPaint =
                        Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            textSize = textSizePx
                            color = onPrimaryColor
                            textAlign = Paint.Align.CENTER
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        }

                    val textBounds = Rect()
                    // The ink bounds of the text set the label's width and height.
                    textPaint.getTextBounds(name, 0, name.length, textBounds)

                    val textWidth = textBounds.width()
                    val paddingH = (10f * density).toInt()
                    val paddingV = (6f * density).toInt()
                    val pointerH = (5f * density).toInt()
                    val cornerRadius = 6f * density

                    val bitmapWidth = textWidth + paddingH * 2
                    // Example at density 2: text of 60×16 px gives 60+2·20 = 100 px wide and
                    // 16+2·12+10 = 50 px tall, with the bottom 10 px kept for the pointer.
                    val bitmapHeight = textBounds.height() + paddingV * 2 + pointerH

                    val createdBitmap =
                        createBitmap(bitmapWidth, bitmapHeight)

                    val canvas = Canvas(createdBitmap)
                    val backgroundPaint =
                        Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = primaryColor
                            this.style = Paint.Style.FILL
                        }

                    // The rounded body fills everything above the pointer strip.
                    val rect = RectF(0f, 0f, bitmapWidth.toFloat(), (bitmapHeight - pointerH).toFloat())
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)

                    val pointerPath = Path()
                    // The pointer base spans cornerRadius on each side of the centre, and its tip
                    // reaches the bitmap's bottom edge.
                    val left = bitmapWidth / 2f - cornerRadius
                    val right = bitmapWidth / 2f + cornerRadius
                    val bottom = bitmapHeight.toFloat()
                    pointerPath.moveTo(left, rect.bottom)
                    pointerPath.lineTo(right, rect.bottom)
                    pointerPath.lineTo(bitmapWidth / 2f, bottom)
                    pointerPath.close()
                    canvas.drawPath(pointerPath, backgroundPaint)

                    // The baseline sits at the body's centre plus half the text height, raised by
                    // 1 px, so the ink is roughly centred vertically.
                    val textY = rect.centerY() + textBounds.height() / 2f - 1f
                    canvas.drawText(name, bitmapWidth / 2f, textY, textPaint)

                    createdBitmap
                }

            // The bitmap is registered with this style even when it came from the cache, because
            // the cache lives outside the style.
            style.addImage(iconName, bitmap)
        }

        // One point feature per group; its icon-image string picks that group's bitmap through the
        // symbol layer's get expression.
        val markerFeatures =
            locationGroups.map { group ->
                val name = group.location.name?.takeIf { it.isNotBlank() } ?: "Location"
                Feature
                    .fromGeometry(
                        Point.fromLngLat(
                            group.location.longitude,
                            group.location.latitude,
                        ),
                    ).apply {
                        addStringProperty("icon-image", "marker-icon-$name")
                    }
            }
        val markerFeatureCollection = FeatureCollection.fromFeatures(markerFeatures)

        val markerSourceId = "timeline-marker-source"
        val markerLayerId = "timeline-marker-layer"

        // Same reuse-or-add pattern as the line source.
        val existingMarkerSource = style.getSource(markerSourceId) as? GeoJsonSource
        if (existingMarkerSource != null) {
            existingMarkerSource.setGeoJson(markerFeatureCollection)
        } else {
            style.addSource(GeoJsonSource(markerSourceId, markerFeatureCollection))
        }

        // An existing marker layer is left as it is; it already reads icon-image from each
        // feature, so new data shows without changes.
        if (style.getLayer(markerLayerId) == null) {
            // Allowing overlap and ignoring placement keep every pin visible even when pins
            // collide. The bottom anchor puts the pointer tip on the coordinate.
            val symbolLayer =
                SymbolLayer(markerLayerId, markerSourceId).withProperties(
                    iconImage(Expression.get("icon-image")),
                    iconAllowOverlap(true),
                    iconIgnorePlacement(true),
                    iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                )
            style.addLayer(symbolLayer)
        }

        // On a restyle the camera jumps back to the snapshot taken before setStyle and the fit is
        // skipped; hasInitialBoundsAnimated is already true on this path.
        if (animate) {
            mapLibreMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            return
        }

        val latLngs =
            locationGroups.map { group ->
                LatLng(
                    group.location.latitude,
                    group.location.longitude,
                )
            }

        // A single location cannot form bounds, so it is centred at zoom 14 over 800 ms. With no
        // locations the camera is left alone.
        if (latLngs.size == 1) {
            val singleCameraPosition =
                CameraPosition.Builder().target(latLngs.first()).zoom(14.0).build()
            mapLibreMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(singleCameraPosition),
                800,
                null,
            )
        } else if (latLngs.size > 1) {
            val boundsBuilder = LatLngBounds.Builder()
            latLngs.forEach { boundsBuilder.include(it) }
            // 64 dp of padding on all four sides, for example 128 px at density 2, keeps edge pins
            // away from the screen border.
            val paddingPx = (64f * context.resources.displayMetrics.density).toInt()
            // Any exception from building the bounds or starting the animation is printed and
            // swallowed, so the flag below is still set.
            try {
                mapLibreMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(),
                        paddingPx,
                        paddingPx,
                        paddingPx,
                        paddingPx,
                    ),
                    1000,
                    null,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The flag is set after a single-point move, a bounds fit or no move at all, so later
        // style loads keep the user's camera instead of refitting.
        hasInitialBoundsAnimated.value = true
    }
}
