package com.zaltafen.hyphen.markdown

import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange

/**
 * Writes styled text back to markdown, the reverse of [MarkdownProcessor]: markers are inserted
 * around inline ranges, heading and list markers at their line starts, a bullet's "•" becomes "- "
 * and a quote's "|" becomes "> ". Inline ranges are closed and reopened around line breaks, since the inline patterns match
 * within one line.
 */
object MarkdownSerializer {

    fun serialize(text: String, spans: List<MarkupStyleRange>): String {
        val insertions = mutableListOf<`MarkdownSerializer$Insertion`>()
        // Characters of the clean text written differently (a bullet's "•").
        val replacements = HashMap<Int, String>()
        val valid = spans.filter { it.end <= text.length }
            .sortedWith(`MarkdownSerializer$serialize$$inlined$sortedByDescending$1`())
        val boldBounds = valid.filter { it.style == MarkupStyle.Bold }.flatMap { listOf(it.start, it.end) }.toSet()

        for (span in valid) {
            val style = span.style
            val blockMarker = when (style) {
                MarkupStyle.H1 -> "# "
                MarkupStyle.H2 -> "## "
                MarkupStyle.H3 -> "### "
                MarkupStyle.H4 -> "#### "
                MarkupStyle.H5 -> "##### "
                MarkupStyle.H6 -> "###### "
                MarkupStyle.CheckboxUnchecked, MarkupStyle.CheckboxChecked -> "- "
                else -> null
            }
            if (blockMarker != null) {
                if (blockMarker == "- " && text.getOrNull(span.start) != '[') continue
                insertions.add(`MarkdownSerializer$Insertion`(span.start, Int.MAX_VALUE, blockMarker, false))
                continue
            }
            if (style == MarkupStyle.BulletList || style == MarkupStyle.Blockquote) {
                val (shown, written) = if (style == MarkupStyle.BulletList) '•' to "- " else '|' to "> "
                // A line whose marker was deleted is no longer a list item or quote.
                if (text.getOrNull(span.start) == shown) replacements[span.start] = written
                continue
            }
            if (span.start == span.end) continue
            val (open, close) = when (style) {
                MarkupStyle.Bold -> "**" to "**"
                MarkupStyle.Italic ->
                    if (span.start in boldBounds || span.end in boldBounds) "_" to "_" else "*" to "*"
                MarkupStyle.Underline -> "__" to "__"
                MarkupStyle.Strikethrough -> "~~" to "~~"
                MarkupStyle.Highlight -> "==" to "=="
                MarkupStyle.InlineCode -> "`" to "`"
                is MarkupStyle.Link -> "[" to "](${style.url})"
                is MarkupStyle.Mention -> {
                    // A typed mention ("@name") keeps its trigger in the text; a labelled one was
                    // read from "[label](scheme:id)" and is written back that way.
                    val shown = text.substring(span.start, span.end)
                    if (shown == style.display && style.display.endsWith(style.id) && style.display.length > style.id.length) continue
                    "[" to "](${style.scheme}:${style.id})"
                }
                else -> continue
            }
            // Links and mentions are written whole; other inline ranges are split at line breaks.
            // Ranges of one length at one index nest in a fixed style order (bold outside italic).
            val rank = INLINE_ORDER.indexOfFirst { it.isInstance(style) }.coerceAtLeast(0)
            val pieces = if (style is MarkupStyle.Link || style is MarkupStyle.Mention) listOf(span.start to span.end)
            else splitAtLineBreaks(text, span.start, span.end)
            for ((start, end) in pieces) {
                val priority = (end - start) * 16 + (15 - rank)
                insertions.add(`MarkdownSerializer$Insertion`(start, priority, open, false))
                insertions.add(`MarkdownSerializer$Insertion`(end, priority, close, true))
            }
        }

        // At one index closings come first, the shorter (inner) range closing first; openings
        // follow, the longer (outer) range and block markers opening first.
        val byIndex = insertions.groupBy { it.index }
        val out = StringBuilder(text.length + insertions.size * 2)
        for (i in 0..text.length) {
            byIndex[i]?.let { here ->
                here.filter { it.isClosing }.sortedBy { it.priority }.forEach { out.append(it.symbol) }
                here.filter { !it.isClosing }.sortedByDescending { it.priority }.forEach { out.append(it.symbol) }
            }
            if (i < text.length) out.append(replacements[i] ?: text[i].toString())
        }
        return out.toString()
    }

    private val INLINE_ORDER = listOf(
        MarkupStyle.Link::class, MarkupStyle.Mention::class, MarkupStyle.Bold::class, MarkupStyle.Italic::class,
        MarkupStyle.Underline::class, MarkupStyle.Strikethrough::class, MarkupStyle.Highlight::class, MarkupStyle.InlineCode::class,
    )

    private fun splitAtLineBreaks(text: String, start: Int, end: Int): List<Pair<Int, Int>> {
        val pieces = mutableListOf<Pair<Int, Int>>()
        var pieceStart = start
        for (i in start until end) {
            if (text[i] == '\n') {
                if (i > pieceStart) pieces.add(pieceStart to i)
                pieceStart = i + 1
            }
        }
        if (end > pieceStart) pieces.add(pieceStart to end)
        return pieces
    }
}
