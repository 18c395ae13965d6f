/*
 * Fills a LazyRow with image mosaic cards, one per chunk of paths, and puts an arrow icon at each
 * end of the row when there is more than one chunk. An instance is passed as the row's content
 * lambda, so invoke runs inside the row's LazyListScope and only registers items, which Compose
 * then composes as they come into view. Cards can be dragged only when not read-only.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

class JournalItemsLazyContent(
    private val list: List<List<String>>,
    private val widthFraction: Float,
    private val operations: com.zaltafen.june.presentation.components.journal.MediaOperations,
    private val processingMediaPaths: Set<String>,
    private val readOnly: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
            // With one chunk, or none, no arrows are added. For example, 4 paths chunked by 3 give
            // 2 chunks, so the row holds arrow, card, card, arrow.
            val isPaged = list.size > 1
            if (isPaged) {
                lazy.item {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(end = 48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.rounded_arrow_forward_ios_24),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }

            lazy.items(
                count = list.size,
                key = { index -> list[index].firstOrNull() ?: index }
            ) { index ->
                val pagePaths = list[index]
                Box(
                    modifier = Modifier
                        .fillParentMaxWidth(widthFraction)
                        .fillMaxHeight()
                ) {
                    com.zaltafen.june.presentation.components.journal.JournalMosaicCard(
                        modifier = Modifier.fillMaxSize(),
                        paths = pagePaths,
                        operations = operations,
                        processingPaths = processingMediaPaths,
                        canDrag = !readOnly
                    )
                }
            }

            if (isPaged) {
                lazy.item {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.rounded_arrow_forward_ios_24),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
    }
}
