/*
 * Carries the state and handlers that the map adapter calls back into. It shares the MutableState
 * of the loaded style with MaplibreMap, replacing it on each style change. It reads the style
 * composition to order layer nodes and updates camera state when movement starts or the style
 * changes.
 */
package org.maplibre.compose.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.DpOffset
import org.maplibre.android.maps.Style
import org.maplibre.compose.camera.CameraMoveReason
import org.maplibre.compose.camera.CameraState
import org.maplibre.compose.style.LayerNode
import org.maplibre.compose.style.SafeStyle
import org.maplibre.compose.style.StyleNode
import org.maplibre.compose.style.StyleState

internal class MaplibreMapCallbacks(
    val cameraState: CameraState,
    val rememberedStyle: MutableState<SafeStyle?>,
    val onMapLoadFailed: (String?) -> Unit,
    val styleState: StyleState,
    val onMapLoadFinished: () -> Unit,
    val styleComposition: State<StyleNode?>,
    val onMapClick: (Position, DpOffset) -> DpOffset?,
    val onMapLongClick: (Position, DpOffset) -> DpOffset?,
    val onFrame: (FrameTime) -> Unit,
) {
    // Layer nodes ordered from the topmost style layer down
    fun layerNodesInOrder(): List<LayerNode<*>> {
        // Example: style layers a, b, c from bottom to top, with nodes only for a and c. The
        // reversed list is c, b, a, which maps to nodes c and a. Layers without a node are
        // dropped; on duplicate ids, associateBy keeps the last node.
        val layerNodes =
            (styleComposition.value?.children?.filterIsInstance<LayerNode<*>>() ?: emptyList())
                .associateBy { it.layer.id }
        return (styleComposition.value?.style?.getLayers() ?: emptyList())
            .asReversed()
            .mapNotNull { layerNodes[it.id] }
    }

    /**
     * The reason is recorded before the moving flag is set.
     */
    fun onCameraMoveStarted(adapter: AndroidMapAdapter, reason: CameraMoveReason) {
        cameraState.moveReasonState.value = reason
        cameraState.isCameraMovingState.value = true
    }

    fun onStyleChanged(adapter: AndroidMapAdapter, style: Style?) {
        // Flags the old SafeStyle as unloaded before it is replaced; a null style leaves the state
        // null.
        rememberedStyle.value?.isUnloaded = true
        rememberedStyle.value = style?.let { SafeStyle(it) }

        // The scale value is taken from the projection at the camera target's latitude.
        val latitude = adapter.getCameraPosition().target.coordinates[1]
        cameraState.metersPerDpAtTargetState.doubleValue =
            adapter.map.projection.getMetersPerPixelAtLatitude(latitude)
    }
}
