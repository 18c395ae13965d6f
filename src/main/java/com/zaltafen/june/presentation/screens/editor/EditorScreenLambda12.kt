/*
 * Runs one of several small callbacks chosen by kind, all sharing one density and one state
 * holder. Kinds 1 and 3 turn a center-offset function into a magnifier modifier. That modifier's
 * size callback is a new instance with kind 2 or 4, which writes the magnifier size to the same
 * state. Every other kind writes a measured height to the state.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.foundation.magnifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

class EditorScreenLambda12(
    private val density: Density,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        // The state holds a Dp for kind 0 and unknown kinds, but an IntSize for kinds 2 and 4, so
        // readers must know which kind last wrote it.
        when (kind) {
            0 -> {
                // Stores the measured height in dp.
                this.state.value = with(this.density) {
                    (input as IntSize).height.toDp()
                }
            }
            1 -> {
                val center = input as () -> Offset
                return Modifier.magnifier(
                    sourceCenter = { center() },
                    onSizeChanged = EditorScreenLambda12(this.density, this.state, 2) as (DpSize) -> Unit
                )
            }
            2 -> {
                // Stores the magnifier size in pixels.
                val size = input as DpSize
                // Each dimension is rounded to whole pixels separately, so at density 2 a 10.5dp
                // by 20dp size stores IntSize(21, 40).
                this.state.value = with(this.density) {
                    IntSize(size.width.roundToPx(), size.height.roundToPx())
                }
            }
            3 -> {
                val center = input as () -> Offset
                return Modifier.magnifier(
                    sourceCenter = { center() },
                    onSizeChanged = EditorScreenLambda12(this.density, this.state, 4) as (DpSize) -> Unit
                )
            }
            4 -> {
                val size = input as DpSize
                this.state.value = with(this.density) {
                    IntSize(size.width.roundToPx(), size.height.roundToPx())
                }
            }
            else -> {
                // Any kind above 4 falls through to the same height conversion as kind 0; at
                // density 2 a height of 100 px stores 50.dp.
                this.state.value = with(this.density) {
                    (input as IntSize).height.toDp()
                }
            }
        }
        // Only kinds 1 and 3 return a Modifier; every storing branch returns Unit.
        return Unit
    }
}
