/*
 * Draws the slider thumb as a small upright bar, 8 by 28 dp, with 4 dp rounded corners, a 2 dp
 * shadow and a solid fill. The fill is the given active colour while the slider is enabled. When
 * it is disabled, the fill is the theme onSurface colour at 38% alpha. The body is skipped when
 * the change flags allow it.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * activeColor arrives already resolved by the box lambda, as either the given colour or the theme
 * primary.
 */
class JuneSliderTileThumbLambda(
    private val activeColor: Color,
    private val enabled: Boolean
) : Function3<SliderState, Composer?, Int, Unit> {
    override fun invoke(
        sliderState: SliderState,
        composer: Composer?,
        changed: Int
    ) {
        val gapComposer = composer as GapComposer
        // Skips to the group end, reusing the last thumb, when the force bit is clear and the
        // flags allow skipping.
        if (gapComposer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
            val thumbWidth = 8.dp
            val thumbHeight = 28.dp
            val shadowElevation = 2.dp
            // Each branch opens a distinct replace group, so toggling enabled swaps cleanly
            // between the two colour sources, and the single endReplaceGroup closes whichever
            // group was opened.
            val backgroundColor =
                if (this.enabled) {
                    gapComposer.startReplaceGroup(1474223270)
                    this.activeColor
                } else {
                    gapComposer.startReplaceGroup(
                        1474225129
                    )
                    gapComposer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.onSurface.copy(alpha = 0.38f)
                }
            gapComposer.endReplaceGroup()
            // The shadow comes before the clip, so the clip does not cut it off. The rectangular
            // background appears rounded because it is drawn inside the clip.
            BoxKt.Box(
                Modifier
                    .width(thumbWidth)
                    .height(thumbHeight)
                    .shadow(shadowElevation, RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp))
                    .background(backgroundColor, RectangleShape),
                gapComposer,
                0
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
