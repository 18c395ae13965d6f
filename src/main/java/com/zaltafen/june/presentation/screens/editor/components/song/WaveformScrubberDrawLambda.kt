/*
 * Paints the scrubber in layers: the rounded window background and the played-portion fill, then
 * the bars, the playhead, the window border, and the two edge handles with grips, so each later
 * layer sits on top. Bars are laid out at a fixed pattern width from startPx. Bars outside the
 * window use the outside color. Inside the window, bars past the playhead are dimmed once playback
 * is running or progress is above zero.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp

internal fun DrawScope.drawContent(
    scrollSpeedDp: Float,
    waveformWidthPx: Float,
    height: Float,
    clipStartPx: Float,
    clipWidthPx: Float,
    clipEndPx: Float,
    startPx: Float,
    waveformEndPx: Float,
    widthPx: Float,
    barColor: Color,
    altBarColor: Color,
    outsideBarColor: Color,
    borderColor: Color,
    handleColor: Color,
    gripColor: Color,
    progress: State<Float>,
    windowBackgroundColor: Color,
    progressFillColor: Color,
    isPlaying: State<Boolean>
) {
    val barWidthPx = 3.dp.toPx()
    // One pattern is the gap plus one 3 dp bar. At density 1 with a 6.5 dp gap that is 9.5 px, so
    // a 2720 px strip gives 286 patterns and the loop allows 287.
    val patternWidth = scrollSpeedDp.dp.toPx() + barWidthPx
    val totalPatterns = (waveformWidthPx / patternWidth).toInt()
    val safeTotalPatterns = totalPatterns.coerceAtLeast(1) + 1
    val centerY = height / 2f
    val clampedProgress = progress.value.coerceIn(0f, 1f)
    // Progress 0..1 maps across the window, so 0.5 with a window from 160 to 840 puts the playhead
    // at 500.
    val playheadX = clampedProgress * clipWidthPx + clipStartPx
    val cornerRadiusPx = 14.dp.toPx()
    val borderWidthPx = 2.5f.dp.toPx()
    val verticalPaddingPx = 8.dp.toPx()
    val windowHeight = height - verticalPaddingPx * 2f
    // The rounded window shape clips the background and progress fills so they follow the corners.
    val clipPath = Path().apply {
        addRoundRect(
            RoundRect(
                left = clipStartPx,
                top = verticalPaddingPx,
                right = clipEndPx,
                bottom = verticalPaddingPx + windowHeight,
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
            )
        )
    }
    val progressWidth = (playheadX - clipStartPx).coerceIn(0f, clipWidthPx)
    clipPath(clipPath, clipOp = ClipOp.Intersect) {
        drawRect(
            color = windowBackgroundColor,
            topLeft = Offset(clipStartPx, verticalPaddingPx),
            size = Size(clipWidthPx, windowHeight)
        )
        // The played fill appears only once playback has started or progress is positive, and only
        // when it has some width.
        if ((isPlaying.value || progress.value > 0f) && progressWidth > 0f) {
            drawRect(
                color = progressFillColor,
                topLeft = Offset(clipStartPx, verticalPaddingPx),
                size = Size(progressWidth, windowHeight)
            )
        }
    }
    for (i in 0 until safeTotalPatterns) {
        val barX = i * patternWidth + startPx
        // Stops once a bar would run past the end of the strip, allowing half a pixel of
        // overshoot.
        if (barX + barWidthPx > waveformEndPx + 0.5f) break
        // Skips bars lying more than one pattern beyond either visible edge, so off-screen bars
        // are not drawn.
        if (barX < startPx - 0.5f || barX < -patternWidth || barX > widthPx + patternWidth) continue
        // Bars alternate between a tall and a short height.
        val isTall = i % 2 == 0
        // At height 100 a tall bar is 28.16 px and a short bar is 15.36 px.
        val barHeightPx = 0.32f * height * (if (isTall) 0.88f else 0.48f)
        // One pixel of slack on each side counts bars sitting on a window edge as inside.
        val insideWindow = barX <= clipEndPx + 1f && clipStartPx - 1f <= barX
        var color = if (isTall) barColor else altBarColor
        if (!insideWindow) {
            color = outsideBarColor
        } else if ((isPlaying.value || progress.value > 0f) && barX > playheadX) {
            color = color.copy(alpha = 0.38f)
        }
        drawRoundRect(
            color = color,
            topLeft = Offset(barX, centerY - barHeightPx / 2f),
            size = Size(barWidthPx, barHeightPx),
            cornerRadius = CornerRadius(barWidthPx / 2f, barWidthPx / 2f)
        )
    }
    // The playhead is drawn only after playback has started and only while it lies within the
    // window.
    if ((isPlaying.value || progress.value > 0f) && clipStartPx <= playheadX && playheadX <= clipEndPx) {
        val playheadWidth = 2.5f.dp.toPx()
        val playheadHeight = 34.dp.toPx()
        val playheadRadius = playheadWidth / 2f
        drawRoundRect(
            color = barColor,
            topLeft = Offset(playheadX - playheadRadius, centerY - playheadHeight / 2f),
            size = Size(playheadWidth, playheadHeight),
            cornerRadius = CornerRadius(playheadRadius, playheadRadius)
        )
    }
    // The stroke is drawn after the bars so the border sits over any bar at the window edges.
    drawRoundRect(
        color = borderColor,
        topLeft = Offset(clipStartPx, verticalPaddingPx),
        size = Size(clipWidthPx, windowHeight),
        cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
        style = Stroke(width = borderWidthPx)
    )
    val handleWidth = 4.dp.toPx()
    val handleHeight = 26.dp.toPx()
    val handleTop = centerY - handleHeight / 2f
    val gripWidth = 1.5f.dp.toPx()
    val gripHeight = 12.dp.toPx()
    val gripTop = centerY - gripHeight / 2f
    val handleRadius = handleWidth / 2f
    // Handles and grips are centred on each window edge by shifting left by half their width.
    drawRoundRect(
        color = handleColor,
        topLeft = Offset(clipStartPx - handleRadius, handleTop),
        size = Size(handleWidth, handleHeight),
        cornerRadius = CornerRadius(handleRadius, handleRadius)
    )
    val gripRadius = gripWidth / 2f
    drawRoundRect(
        color = gripColor,
        topLeft = Offset(clipStartPx - gripRadius, gripTop),
        size = Size(gripWidth, gripHeight),
        cornerRadius = CornerRadius(gripRadius, gripRadius)
    )
    drawRoundRect(
        color = handleColor,
        topLeft = Offset(clipEndPx - handleRadius, handleTop),
        size = Size(handleWidth, handleHeight),
        cornerRadius = CornerRadius(handleRadius, handleRadius)
    )
    drawRoundRect(
        color = gripColor,
        topLeft = Offset(clipEndPx - gripRadius, gripTop),
        size = Size(gripWidth, gripHeight),
        cornerRadius = CornerRadius(gripRadius, gripRadius)
    )
}
