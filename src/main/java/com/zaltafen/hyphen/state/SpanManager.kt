package com.zaltafen.hyphen.state

import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.StyleSets

/** Moves, splits and merges style ranges as the text under them changes. */
object SpanManager {

    /**
     * Shifts the ranges for [delta] characters inserted (delta > 0) or removed (delta < 0) at
     * [index]. A removal pulls ends inside the removed stretch back to [index]. An insertion moves
     * ranges starting at or after [index]; a range ending exactly at [index] grows with it only
     * when [extendAtEnd] is set, and an empty range at [index] always grows.
     */
    fun shiftSpans(
        spans: List<MarkupStyleRange>,
        index: Int,
        delta: Int,
        extendAtEnd: Boolean
    ): List<MarkupStyleRange> {
        if (delta == 0) return spans
        return spans.map { span ->
            if (delta < 0) {
                val start = if (span.start >= index) maxOf(index, span.start + delta) else span.start
                val end = if (span.end > index) maxOf(index, span.end + delta) else span.end
                MarkupStyleRange(span.style, start, maxOf(start, end))
            } else {
                val empty = span.start == span.end
                when {
                    empty && span.start == index -> span.copy(end = span.end + delta)
                    span.start >= index -> span.copy(start = span.start + delta, end = span.end + delta)
                    span.end > index || (span.end == index && extendAtEnd) -> span.copy(end = span.end + delta)
                    else -> span
                }
            }
        }
    }

    /**
     * Applies a replacement of [removed] characters at [index] by [inserted] characters. Ranges
     * that hold the whole replaced stretch keep holding the new text.
     */
    fun applyEdit(
        spans: List<MarkupStyleRange>,
        index: Int,
        removed: Int,
        inserted: Int,
        extendAtEnd: Boolean
    ): List<MarkupStyleRange> {
        val afterRemoval = shiftSpans(spans, index, -removed, false)
        val shifted = shiftSpans(afterRemoval, index, inserted, extendAtEnd)
        return spans.indices.map { i ->
            val span = spans[i]
            if (removed > 0 && span.start <= index && span.end >= index + removed) {
                afterRemoval[i].copy(end = afterRemoval[i].end + inserted)
            } else {
                shifted[i]
            }
        }
    }

    /** Removes [style] from [start]..[end], splitting the ranges that reach past it. */
    fun removeStyle(spans: List<MarkupStyleRange>, style: MarkupStyle, start: Int, end: Int): List<MarkupStyleRange> =
        spans.flatMap { range ->
            if (range.style != style || range.end <= start || range.start >= end) listOf(range)
            else buildList {
                if (range.start < start) add(range.copy(end = start))
                if (range.end > end) add(range.copy(start = end))
            }
        }

    /**
     * Merges overlapping or touching ranges of the same inline style, drops empty inline ranges and
     * repeated ranges, and orders the result by start.
     */
    fun consolidateSpans(spans: List<MarkupStyleRange>): List<MarkupStyleRange> {
        val result = mutableListOf<MarkupStyleRange>()
        spans.groupBy { it.style }.forEach { (style, ranges) ->
            val mergeable = style in StyleSets.allInline && style !in StyleSets.allHeadings
            if (!mergeable) {
                ranges.distinct().filterTo(result) { it.start < it.end || style in StyleSets.allHeadings || style in StyleSets.allBlock }
                return@forEach
            }
            var current: MarkupStyleRange? = null
            for (range in ranges.filter { it.start < it.end }.sortedBy { it.start }) {
                val open = current
                current = if (open != null && range.start <= open.end) {
                    open.copy(end = maxOf(open.end, range.end))
                } else {
                    open?.let { result.add(it) }
                    range
                }
            }
            current?.let { result.add(it) }
        }
        return result.sortedWith(compareBy({ it.start }, { -it.end }))
    }
}
