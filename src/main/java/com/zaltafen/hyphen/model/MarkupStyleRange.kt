package com.zaltafen.hyphen.model

/**
 * Represents a markup style applied across a specific text range of a markdown string.
 *
 * This class pairs a [style] (for example, bold or link) with the [start] and [end] offsets in the markdown string.
 *
 * @property style The style applied to the range.
 * @property start The start offset (inclusive) of the range.
 * @property end The end offset (exclusive) of the range.
 */
data class MarkupStyleRange(val style: MarkupStyle, val start: Int, val end: Int) {
    /**
     * An empty range (start equal to end) is allowed; a negative start or reversed offsets throw
     * IllegalArgumentException at construction.
     */
    init {
        require(start <= end) { "Invalid range: start ($start) > end ($end)" }
        require(start >= 0) { "Invalid range: start cannot be negative" }
    }
}
