/*
 * Re-runs the slider tile composable with exactly the arguments of its first call, and serves as
 * the restart callback when that scope must recompose.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Holds every argument of the original call, plus its change and default flag words, so a rerun
 * can pass them through unchanged.
 */
class JuneSliderTileRestartLambda(
    private val title: String,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier,
    private val subtitle: String?,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val brush: Brush,
    private val color: Color?,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The low changed bit is set before the flags are updated, which marks the rerun as
        // forced; the low bit is the one passed first to shouldExecute in the other lambdas.
        JuneSliderTile_gMokZ80(
            this.title,
            this.value,
            this.onValueChange,
            this.modifier,
            this.subtitle,
            this.valueRange,
            this.steps,
            this.brush,
            this.color,
            this.enabled,
            composer,
            Updater.updateChangedFlags(this.changedFlags or 1),
            this.defaultFlags
        )
    }
}
