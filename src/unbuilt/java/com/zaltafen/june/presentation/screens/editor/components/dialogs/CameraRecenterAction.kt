/*
 * Wraps a camera recentre as a zero-argument function that launches cameraRecenter on the given
 * scope. Mode 0 passes centerZoom 12.0, and every other mode leaves that argument out.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.maplibre.compose.camera.CameraState

internal class CameraRecenterAction(
    private val scope: CoroutineScope,
    private val state: CameraState,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> scope.launch { com.zaltafen.june.presentation.utils.map.cameraRecenter(state, centerZoom = 12.0) }
            else -> scope.launch { com.zaltafen.june.presentation.utils.map.cameraRecenter(state) }
        }
    }
}
