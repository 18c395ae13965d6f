package com.zaltafen.june.presentation.components.journal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Up to three photos or videos of an entry as one card (the first commit's JournalMosaicCard is
 * missing; the parameters are the ones its callers pass): the first path fills the left side, the
 * others share the right side one above the other. Each tile is a [JournalMediaItem]; a tap calls
 * [MediaOperations.onClick], and with [canDrag] (an editable entry) a long press opens its menu.
 */
@Composable
fun JournalMosaicCard(
    modifier: Modifier,
    paths: List<String>,
    operations: MediaOperations,
    shape: Shape = RoundedCornerShape(16.dp),
    processingPaths: Set<String> = emptySet(),
    canDrag: Boolean = false,
) {
    @Composable
    fun Tile(path: String, tileModifier: Modifier) = JournalMediaItem(
        imagePath = path,
        modifier = tileModifier,
        mediaOperations = operations,
        readOnly = !canDrag,
        showMenu = canDrag,
        isFront = path == operations.frontMediaPath,
        isProcessing = path in processingPaths,
    )
    Row(modifier.clip(shape), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        paths.firstOrNull()?.let { Tile(it, Modifier.weight(1f).fillMaxHeight()) }
        if (paths.size > 1) {
            Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                paths.drop(1).forEach { Tile(it, Modifier.weight(1f).fillMaxWidth()) }
            }
        }
    }
}
