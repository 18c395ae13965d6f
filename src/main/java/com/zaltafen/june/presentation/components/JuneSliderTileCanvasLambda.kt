/*
 * Paints a slider track as two rounded bars that share one brush: an active bar runs from the left
 * edge to activeEnd, and an inactive bar runs from inactiveStart to the right edge. Each bar is
 * fully rounded at its outer end, where the radius is half the height. At the end facing the thumb
 * it uses cornerRadius instead, which leaves a gap where the thumb sits. Each bar is drawn only
 * when it has room.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class JuneSliderTileCanvasLambda(
    private val cornerRadius: Float,
    private val activeEnd: Float,
    private val brush: Brush,
    private val inactiveStart: Float
) : Function1<DrawScope, Unit> {
    /**
     * Example: in a 300 by 12 px area with activeEnd 142 and inactiveStart 158, the bars cover
     * 0..142 and 158..300, and their outer corners have radius 6.
     */
    override fun invoke(drawScope: DrawScope) {
        val height = drawScope.size.height
        val radius = height / 2f
        val trackRadius = this.cornerRadius
        val effectiveActiveEnd = this.activeEnd
        val trackBrush = this.brush
        // The active bar is skipped at zero or below, so no empty path is drawn. Its right edge is
        // clamped to the width, so an activeEnd beyond the canvas still stops at the canvas edge.
        if (effectiveActiveEnd > 0f) {
            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = 0f,
                        top = 0f,
                        right = if (effectiveActiveEnd > drawScope.size.width) drawScope.size.width else effectiveActiveEnd,
                        bottom = height,
                        topLeftCornerRadius = CornerRadius(radius),
                        bottomLeftCornerRadius = CornerRadius(radius),
                        topRightCornerRadius = CornerRadius(trackRadius),
                        bottomRightCornerRadius = CornerRadius(trackRadius)
                    )
                )
            }
            drawScope.drawPath(path, trackBrush)
        }
        // The inactive bar is drawn only while inactiveStart lies left of the right edge, because
        // at or past the width the bar would have no area.
        if (this.inactiveStart < drawScope.size.width) {
            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = this@JuneSliderTileCanvasLambda.inactiveStart,
                        top = 0f,
                        right = drawScope.size.width,
                        bottom = height,
                        topLeftCornerRadius = CornerRadius(trackRadius),
                        bottomLeftCornerRadius = CornerRadius(trackRadius),
                        topRightCornerRadius = CornerRadius(radius),
                        bottomRightCornerRadius = CornerRadius(radius)
                    )
                )
            }
            drawScope.drawPath(path, this.brush)
        }
    }
}
