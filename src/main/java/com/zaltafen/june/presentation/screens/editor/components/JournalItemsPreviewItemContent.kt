/*
 * Draws one chunk of image paths as a mosaic card inside a lazy list item, the same per-item
 * content that JournalItemsLazyContent builds inline, with the index supplied by the caller. As an
 * extension on LazyItemScope it can size its box to a fraction of the parent list's width.
 * Dragging is enabled only when not read-only.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zaltafen.june.presentation.components.journal.MediaOperations

class JournalItemsPreviewItemContent(
    private val items: List<List<String>>,
    private val widthFraction: Float,
    private val effectiveOperations: MediaOperations,
    private val processingMediaPaths: Set<String>,
    private val readOnly: Boolean
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
            // items[index] throws for an index outside the list, so callers must pass indices from
            // 0 until items.size.
            val pagePaths = items[index]
            Box(
                modifier = Modifier
                    .fillParentMaxWidth(widthFraction)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                com.zaltafen.june.presentation.components.journal.JournalMosaicCard(
                    modifier = Modifier.fillMaxSize(),
                    paths = pagePaths,
                    operations = effectiveOperations,
                    processingPaths = processingMediaPaths,
                    canDrag = !readOnly
                )
            }
    }
}
