package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Upward scroll first expands the sheet up to [maxExpansionPx]; downward scroll while
 * content is at top first collapses it, and leftover downward scroll once collapsed
 * dismisses the sheet.
 */
internal class SheetNestedScrollConnection(private val maxExpansionPx: Float, private val infoScrollState: ScrollState, private val sheetExpansionPx: androidx.compose.runtime.MutableFloatState, private val onDismiss: () -> Unit) : NestedScrollConnection {
    /**
     * This runs after the content has scrolled, so available is the leftover it couldn't use.
     * Returning available with x zeroed claims all leftover vertical scroll.
     */
    override fun onPostScroll(consumed: androidx.compose.ui.geometry.Offset, available: androidx.compose.ui.geometry.Offset, source: androidx.compose.ui.input.nestedscroll.NestedScrollSource): androidx.compose.ui.geometry.Offset {
        // Dismiss only if the sheet has fully collapsed and the scroll is still at top.
        return if (available.y > 12f && infoScrollState.value == 0 && sheetExpansionPx.floatValue <= 0f) {
            onDismiss(); available.copy(x = 0f)
        } else androidx.compose.ui.geometry.Offset.Zero
    }

    /**
     * Upward expansion is taken before the content scrolls, whatever its scroll position.
     */
    override fun onPreScroll(available: androidx.compose.ui.geometry.Offset, source: androidx.compose.ui.input.nestedscroll.NestedScrollSource): androidx.compose.ui.geometry.Offset {
        return when {
            // Upward: expand the sheet first.
            available.y < 0f && sheetExpansionPx.floatValue < maxExpansionPx -> {
                // Consume as much upward scroll as we need to expand toward max.
                val consumable = kotlin.math.min(-available.y, maxExpansionPx - sheetExpansionPx.floatValue)
                sheetExpansionPx.floatValue += consumable
                // The consumed amount carries the same sign as available. For example, available.y
                // -30, expansion 40 and max 50 consumes 10, leaving -20 for the content.
                androidx.compose.ui.geometry.Offset(0f, -consumable)
            }
            // Downward while at top: collapse expansion first.
            available.y > 0f && infoScrollState.value == 0 && sheetExpansionPx.floatValue > 0f -> {
                // For example, available.y 25 and expansion 10 consumes 10. The remaining 15
                // reaches the content and then onPostScroll.
                val consumable = kotlin.math.min(available.y, sheetExpansionPx.floatValue)
                sheetExpansionPx.floatValue -= consumable
                androidx.compose.ui.geometry.Offset(0f, consumable)
            }
            else -> androidx.compose.ui.geometry.Offset.Zero
        }
    }
}
