/*
 * Connects the pattern gesture logic to Compose pointer input. For each gesture in the pointer
 * scope, it runs handlePatternTouch with the grid's dot centers and hit radius, and forwards the
 * start, move, pattern-update and release events to the constructor callbacks unchanged.
 * awaitEachGesture restarts after every finished gesture, so one handler instance serves repeated
 * drawing attempts.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PatternGridPointerHandler(
    private val onStartTouch: () -> Unit,
    private val onTouchMove: (Offset) -> Unit,
    private val dotCenters: List<Offset>,
    private val hitRadiusPx: Float,
    private val onPatternUpdated: (List<Int>) -> Unit,
    private val onTouchRelease: (List<Int>) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            handlePatternTouch(
                {
                    onStartTouch.invoke()
                }, { offset ->
                    onTouchMove.invoke(offset)
                }, dotCenters, hitRadiusPx,
                {
                    onPatternUpdated.invoke(it)
                }, {
                    onTouchRelease.invoke(it)
                })
        }
    }
}
