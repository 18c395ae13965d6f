/*
 * Links list scrolling to a collapsible area: drag deltas first move a caller-owned collapse
 * offset between 0 and maxCollapseDistancePx, and only the rest reaches the list. An Animatable is
 * snapped to match each change, and after a fling it settles the offset to either end, writing
 * each frame back into the state.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncNestedScrollConnection(
    private val maxCollapseDistancePx: Float,
    private val coroutineScope: CoroutineScope,
    private val collapseOffsetPx: MutableFloatState,
    private val collapseAnimatable: Animatable<Float, AnimationVector1D>
) : NestedScrollConnection {

    /**
     * With max 200, at offset 50 an upward delta of -30 gives 80 and consumes all -30; at offset
     * 190 it clamps to 200, consumes -10 and leaves -20 for the list.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        if (delta < 0 && collapseOffsetPx.floatValue < maxCollapseDistancePx) {
            val newOffset = (collapseOffsetPx.floatValue - delta).coerceIn(0f, maxCollapseDistancePx)
            val consumed = collapseOffsetPx.floatValue - newOffset
            collapseOffsetPx.floatValue = newOffset
            // onPreScroll cannot suspend, so the snap is launched to keep the Animatable's value
            // equal to the offset onPostFling animates from.
            coroutineScope.launch { collapseAnimatable.snapTo(newOffset) }
            return Offset(0f, consumed)
        }
        if (delta > 0 && collapseOffsetPx.floatValue > 0f) {
            val newOffset = (collapseOffsetPx.floatValue - delta).coerceIn(0f, maxCollapseDistancePx)
            val consumed = collapseOffsetPx.floatValue - newOffset
            collapseOffsetPx.floatValue = newOffset
            coroutineScope.launch { collapseAnimatable.snapTo(newOffset) }
            return Offset(0f, consumed)
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val delta = available.y
        if (delta > 0 && collapseOffsetPx.floatValue > 0f) {
            val newOffset = (collapseOffsetPx.floatValue - delta).coerceIn(0f, maxCollapseDistancePx)
            val consumed = collapseOffsetPx.floatValue - newOffset
            collapseOffsetPx.floatValue = newOffset
            coroutineScope.launch { collapseAnimatable.snapTo(newOffset) }
            return Offset(0f, consumed)
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Settle fully collapsed or expanded depending on the remaining offset
        val target = if (collapseOffsetPx.floatValue > maxCollapseDistancePx / 2) {
            maxCollapseDistancePx
        } else {
            0f
        }
        // Each frame is copied into collapseOffsetPx, since scroll handling reads the state, not
        // the Animatable.
        collapseAnimatable.animateTo(target, animationSpec = tween(250, easing = FastOutSlowInEasing)) {
            collapseOffsetPx.floatValue = this.value
        }
        return super.onPostFling(consumed, available)
    }
}
