/*
 * Draws the traced pattern in three layers. Solid segments join consecutive selected dots, a
 * translucent line runs from the last selected dot to the live touch point, and a filled disk sits
 * on each selected dot. Every value in dotIndices must be a valid position in dotCenters, or the
 * lookups throw.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

class PatternLockDrawLambda(
    private val dotIndices: List<Int>,
    private val dotCenters: List<Offset>,
    private val lineColor: Color,
    private val strokeWidth: Float,
    private val currentTouch: Offset?
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val indices = dotIndices
        val centers = dotCenters
        val accent = lineColor
        val stroke = strokeWidth
        if (indices.size > 1) {
            var i = 0
            val n = indices.size - 1
            while (i < n) {
                scope.drawLine(
                    color = accent,
                    start = centers[indices[i]],
                    end = centers[indices[i + 1]],
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
                i++
            }
        }
        // The preview line needs both a start dot and a touch point; with no dot selected or no
        // touch, nothing follows the finger.
        if (indices.isNotEmpty()) {
            val touch = currentTouch
            if (touch != null) {
                val last = centers[indices.last()]
                val preview = accent.copy(alpha = 0.65f)
                scope.drawLine(
                    color = preview,
                    start = last,
                    end = touch,
                    strokeWidth = stroke,
                    cap = StrokeCap.Round,
                )
            }
        }
        val indexIterator = indices.iterator()

        while (indexIterator.hasNext()) {
            val idx = indexIterator.next()
            // The radius is half the stroke, so each disk matches the line width and rounds the
            // joints; because disks are drawn last, they sit above the lines.
            scope.drawCircle(
                color = accent,
                radius = stroke / 2.toFloat(),
                center = centers[idx],
            )
        }
    }
}
