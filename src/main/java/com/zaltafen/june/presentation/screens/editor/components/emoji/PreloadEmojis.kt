package com.zaltafen.june.presentation.screens.editor.components.emoji

import android.content.res.Resources

/**
 * Builds the emoji table before the picker first opens. The table ships in code (EmojiCategory),
 * so nothing is read from [resources].
 */
@Suppress("UNUSED_PARAMETER")
fun preloadEmojis(resources: Resources) {
    EmojiCategory.entries.size
}
