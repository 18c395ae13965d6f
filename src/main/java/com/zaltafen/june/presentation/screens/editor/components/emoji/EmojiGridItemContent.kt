/*
 * Renders one tile of the emoji grid, picking the emoji to show from the entry, the staged emoji
 * and whether the grid lists recent emojis.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.runtime.Composable

internal class EmojiGridItemContent(
    private val items: List<EmojiDisplayEntry>,
    private val isRecent: Boolean,
    private val stagedEmoji: String?,
    private val onTileClick: (String) -> Unit,
    private val onRemoveRecent: ((String) -> Unit)?,
) {
    @Composable
    fun Content(index: Int) {
        val entry = this.items.get(index)
        // If stagedEmoji equals one of the entry's variants, that variant is shown instead of
        // displayEmoji; recent grids, entries without variants and a null stage always show
        // displayEmoji.
        val displayed =
            if (this.isRecent || !entry.hasVariants || this.stagedEmoji == null) entry.displayEmoji else {
                entry.variants.firstOrNull { it.emoji == this.stagedEmoji }?.emoji
                    ?: entry.displayEmoji
            }
        val variants = entry.variants
        val isStaged = this.stagedEmoji != null && displayed == this.stagedEmoji
        val showIndicator = !this.isRecent && entry.hasVariants
        val onRemoveRecent = this.onRemoveRecent
        // Long press exists only when a removal callback is given, and removes the emoji the tile
        // shows.
        val onLongClick: (() -> Unit)? =
            if (onRemoveRecent == null) null else {
                { onRemoveRecent.invoke(displayed) }
            }
        EmojiTile(
            displayed,
            variants,
            isStaged,
            showIndicator,
            this.onTileClick,
            null,
            onLongClick,
        )
    }
}
