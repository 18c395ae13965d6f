/*
 * Follows one pointer across a grid laid out three dots per row and builds an ordered list of dot
 * indices from it. The first down starts the list, and each later press position is reported. When
 * findDotIndex finds a new dot at that position, the dot is appended once, and a skipped middle
 * dot is added first. The final list goes to onTouchEnd when no pointer is pressed or when the
 * tracked pointer disappears.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.math.abs

suspend fun AwaitPointerEventScope.handlePatternTouch(
    onTouchStart: () -> Unit,
    onTouchMove: (Offset) -> Unit,
    dotCenters: List<Offset>,
    hitRadiusPx: Float,
    onPatternUpdated: (List<Int>) -> Unit,
    onTouchEnd: (List<Int>) -> Unit,
) {
    val down = awaitFirstDown()
    onTouchStart()
    // Callbacks receive toList copies, so later additions never alter a list a callback already
    // holds.
    val currentPattern = mutableListOf<Int>()

    onTouchMove(down.position)
    findDotIndex(
        down.position, dotCenters, hitRadiusPx,
    )?.let { dotIndex ->
        currentPattern.add(dotIndex)
        onPatternUpdated(currentPattern.toList())
    }

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Only the first pointer is followed; if an event lacks its change, the gesture ends with
        // the pattern built so far.
        val change = event.changes.firstOrNull { it.id == down.id }
            ?: run {
                onTouchEnd(currentPattern.toList())
                return
            }
        val position = change.position

        if (change.pressed) {
            onTouchMove(position)
            findDotIndex(
                position, dotCenters, hitRadiusPx,
            )?.let { dotIndex ->
                if (dotIndex !in currentPattern) {
                    if (currentPattern.isNotEmpty()) {
                        val prev = currentPattern.last()
                        // Indices are read row-major with three columns: index 7 is row 2, column
                        // 1.
                        val prevRow = prev / 3
                        val prevCol = prev % 3
                        val row = dotIndex / 3
                        val col = dotIndex % 3
                        // A dot lying exactly halfway between the previous and the new dot gets passed through
                        val intermediate = if (abs(row - prevRow) % 2 == 0 && abs(col - prevCol) % 2 == 0) {
                            // Row and column distances are each 0 or 2 here, so the average lands
                            // on a grid cell. From 0 to 8, middle = 1*3 + 1 = 4; from 0 to 2,
                            // middle = 0*3 + 1 = 1.
                            val middle = (prevRow + row) / 2 * 3 + (prevCol + col) / 2
                            if (middle !in currentPattern) middle else null
                        } else {
                            null
                        }
                        if (intermediate != null && intermediate !in currentPattern)
                            currentPattern.add(intermediate)
                    }
                    currentPattern.add(dotIndex)
                    onPatternUpdated(currentPattern.toList())
                }
            }
        }

        if (event.changes.none { it.pressed })
            break
    }
    onTouchEnd(currentPattern.toList())
}
