package com.zaltafen.june.presentation.screens.editor.components.emoji

/** One emoji of the picker's set: its [key] and its characters. */
data class BundledEmoji(val key: String, val emoji: String)

/**
 * A cell of the emoji grid: the [emoji], the characters shown, and its skin-tone [variants]
 * (the picker's set holds none, so [hasVariants] is false).
 */
data class EmojiDisplayEntry(
    val emoji: BundledEmoji,
    val displayEmoji: String,
    val hasVariants: Boolean,
    val variants: List<BundledEmoji>,
)
