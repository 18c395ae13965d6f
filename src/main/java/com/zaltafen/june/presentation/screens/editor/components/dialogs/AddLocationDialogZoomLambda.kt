/*
 * Animates a MapLibre Compose camera one zoom level in or out over 300 ms, copying the current
 * position so that only its zoom changes.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import org.maplibre.compose.camera.CameraState

class AddLocationDialogZoomLambda(
    private val cameraState: CameraState,
    // 0 zooms in by one level, any other value zooms out by one level
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = cameraState
        // With classId 0, zoom 12.0 becomes 13.0; any other value gives 11.0.
        val zoomChange = if (classId == 0) 1.0 else -1.0
        val currentPosition = state.position
        val position = currentPosition.copy(zoom = currentPosition.zoom + zoomChange)
        val toDuration = 300.toDuration(DurationUnit.MILLISECONDS)
        state.animateTo(position, toDuration)
    }
}
