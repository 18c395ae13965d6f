package com.zaltafen.hyphen.ui.internal

import com.zaltafen.hyphen.state.HyphenTextState

/**
 * Maps offsets of the state's clean text to offsets of the drawn text. The editor draws the clean
 * text itself (list markers are characters of it, no inline widgets are inserted), so an offset
 * maps to itself, clamped to the text.
 */
object HyphenOffsetMapper {
    fun toVisual(offset: Int, state: HyphenTextState): Int = offset.coerceIn(0, state.text.length)
}
