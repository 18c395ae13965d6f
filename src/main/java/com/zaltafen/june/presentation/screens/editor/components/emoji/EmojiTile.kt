package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One emoji of the grid: a tap picks [emoji], a long press runs [onLongClick] (removing a recent
 * one); the staged emoji is highlighted. [variants], [showIndicator] and [onVariantClick] serve the
 * skin tones, which the picker's emoji set does not hold.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmojiTile(
    emoji: String,
    variants: List<BundledEmoji>,
    isStaged: Boolean,
    showIndicator: Boolean,
    onClick: (String) -> Unit,
    onVariantClick: ((String) -> Unit)?,
    onLongClick: (() -> Unit)?,
) {
    Surface(
        modifier = Modifier.size(48.dp).combinedClickable(onClick = { onClick(emoji) }, onLongClick = onLongClick),
        shape = RoundedCornerShape(12.dp),
        color = if (isStaged) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface,
    ) {
        Box(contentAlignment = Alignment.Center) { Text(emoji, style = MaterialTheme.typography.titleLarge) }
    }
}
