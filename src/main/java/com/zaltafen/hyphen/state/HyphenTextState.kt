package com.zaltafen.hyphen.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltafen.hyphen.markdown.MarkdownProcessor
import com.zaltafen.hyphen.markdown.MarkdownSerializer
import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.StyleSets
import com.zaltafen.hyphen.model.TriggerConfig
import com.zaltafen.hyphen.model.TriggerState

/**
 * State of a rich-text editor: the clean text shown to the user, the style ranges over it, the
 * selection, and undo/redo history. Markdown goes in through [setMarkdown] (parsed by
 * [MarkdownProcessor]) and comes out through [markdown] (written by [MarkdownSerializer]). Markdown
 * typed into the field is turned into styles line by line as it is typed.
 */
class HyphenTextState(
    text: String = "",
    val triggers: List<TriggerConfig> = emptyList()
) {
    var textFieldValue by mutableStateOf(TextFieldValue(text))
        private set

    /** Style ranges over [text], in clean-text offsets. */
    var spans by mutableStateOf<List<MarkupStyleRange>>(emptyList())
        private set

    /** Styles switched on (true) or off (false) for the next typed text at a collapsed cursor. */
    var pendingOverrides by mutableStateOf<Map<MarkupStyle, Boolean>>(emptyMap())

    /** The link the app is asked to edit (toolbar or shortcut); null when none. */
    val activeLinkForEditing: MarkupStyleRange? get() = activeLink
    private var activeLink by mutableStateOf<MarkupStyleRange?>(null)

    /** The trigger ("@", "#") word being typed at the cursor, if any. */
    var activeTrigger by mutableStateOf<TriggerState?>(null)
        private set

    val historyManager = HistoryManager()
    val selectionManager = SelectionManager()

    private var pendingAt = -1
    private var typingRun = false

    val text: String get() = textFieldValue.text
    val selection: TextRange get() = textFieldValue.selection

    /** The content as markdown. */
    val markdown: String get() = MarkdownSerializer.serialize(text, spans)

    /** Replaces the whole content with [markdown]; history is cleared. */
    fun setMarkdown(markdown: String) {
        // A cursor of -1 lies outside every match, so no mention is held back as being typed.
        val result = MarkdownProcessor.process(markdown, -1, triggers)
        val clean = result?.cleanText ?: markdown
        spans = SpanManager.consolidateSpans(result?.newSpans.orEmpty())
        textFieldValue = TextFieldValue(clean, TextRange(clean.length))
        historyManager.undoStack.clear()
        historyManager.redoStack.clear()
        clearPendingOverrides()
        activeTrigger = null
        typingRun = false
    }

    fun snapshot(): EditorSnapshot = EditorSnapshot(text, packed(selection), spans)

    /** Records the current content for undo; [force] also ends a run of typing. */
    fun saveSnapshot(force: Boolean) {
        if (force || !typingRun) historyManager.push(snapshot())
        if (force) typingRun = false
    }

    fun undo() {
        historyManager.undo(snapshot())?.let(::restore)
    }

    fun redo() {
        historyManager.redo(snapshot())?.let(::restore)
    }

    @Suppress("UNCHECKED_CAST")
    private fun restore(snapshot: EditorSnapshot) {
        spans = snapshot.spans as List<MarkupStyleRange>
        val start = (snapshot.selection shr 32).toInt()
        val end = snapshot.selection.toInt()
        textFieldValue = TextFieldValue(snapshot.text, TextRange(start, end))
        clearPendingOverrides()
        typingRun = false
    }

    /** The selection ordered and clamped to the text, as (start, end). */
    fun resolvedSelection(): Pair<Int, Int> {
        val effective = selectionManager.`effectiveSelection_xdX6_G0`(text.length, packed(selection))
        val a = (effective shr 32).toInt()
        val b = effective.toInt()
        return minOf(a, b) to maxOf(a, b)
    }

    fun setSelection(position: Int) {
        val p = position.coerceIn(0, text.length)
        textFieldValue = textFieldValue.copy(selection = TextRange(p))
    }

    fun replaceSpans(newSpans: List<MarkupStyleRange>) {
        spans = newSpans
    }

    fun clearPendingOverrides() {
        pendingOverrides = emptyMap()
        pendingAt = -1
    }

    // ── Input from the field ───────────────────────────────────────────────────────────────────

    /** Takes a new value from the text field: typed text updates the ranges and is parsed. */
    fun onValueChange(value: TextFieldValue) {
        val old = text
        val new = value.text
        if (old == new) {
            if (value.selection != selection) {
                typingRun = false
                if (!value.selection.collapsed || value.selection.start != pendingAt) clearPendingOverrides()
            }
            textFieldValue = value
            selectionManager.lastValidSelection = packed(value.selection)
            updateTrigger()
            return
        }
        var prefix = 0
        val maxPrefix = minOf(old.length, new.length)
        while (prefix < maxPrefix && old[prefix] == new[prefix]) prefix++
        var suffix = 0
        while (suffix < minOf(old.length, new.length) - prefix &&
            old[old.length - 1 - suffix] == new[new.length - 1 - suffix]
        ) suffix++
        val removed = old.length - prefix - suffix
        val insertedText = new.substring(prefix, new.length - suffix)

        if (!typingRun || insertedText.contains('\n') || removed > 0) saveSnapshot(true)
        typingRun = true

        var newSpans = SpanManager.applyEdit(spans, prefix, removed, insertedText.length, !insertedText.contains('\n'))
        if (insertedText.isNotEmpty() && pendingOverrides.isNotEmpty()) {
            val end = prefix + insertedText.length
            for ((style, on) in pendingOverrides) {
                newSpans = SpanManager.removeStyle(newSpans, style, prefix, end)
                if (on) newSpans = newSpans + MarkupStyleRange(style, prefix, end)
            }
            pendingAt = value.selection.end
        }
        if (insertedText == "\n" && removed == 0) {
            val continued = continueBlock(new, prefix, newSpans)
            if (continued != null) {
                spans = SpanManager.consolidateSpans(continued.second)
                textFieldValue = TextFieldValue(continued.first, TextRange(continued.third))
                updateTrigger()
                return
            }
        }
        var finalText = new
        var cursor = value.selection.end
        if (insertedText.isNotEmpty()) {
            val lineStart = new.lastIndexOf('\n', (prefix - 1).coerceAtLeast(-1)).let { if (prefix == 0) 0 else it + 1 }
            val lineEnd = new.indexOf('\n', prefix + insertedText.length).let { if (it < 0) new.length else it }
            val result = MarkdownProcessor.process(new, cursor, triggers, lineStart until lineEnd)
            if (result != null) {
                // Typed mentions on the line are found again by the processor.
                newSpans = newSpans.filterNot {
                    it.style is MarkupStyle.Mention && it.start >= lineStart && it.end <= lineEnd &&
                        triggers.any { t -> new.startsWith(t.trigger, it.start) }
                }
                if (result.cleanText != new) {
                    val clean = result.cleanText
                    var p = 0
                    while (p < minOf(clean.length, new.length) && clean[p] == new[p]) p++
                    var s = 0
                    while (s < minOf(clean.length, new.length) - p && clean[clean.length - 1 - s] == new[new.length - 1 - s]) s++
                    newSpans = SpanManager.applyEdit(newSpans, p, new.length - p - s, clean.length - p - s, false)
                    finalText = clean
                    cursor = result.newCursorPosition.coerceIn(0, clean.length)
                }
                newSpans = newSpans + result.newSpans
                // Text typed right after closing markers ("**bold**") is no longer in that style.
                val closed = result.explicitlyClosedStyles.filter { isInline(it) }
                if (closed.isNotEmpty()) {
                    pendingOverrides = pendingOverrides + closed.associateWith { false }
                    pendingAt = cursor
                }
            }
        }
        // A list or quote line whose marker was deleted is no longer one.
        val markerGone = { r: MarkupStyleRange ->
            (r.style == MarkupStyle.BulletList && finalText.getOrNull(r.start) != '•') ||
                (r.style == MarkupStyle.Blockquote && finalText.getOrNull(r.start) != '|') ||
                (isCheckbox(r.style) && finalText.getOrNull(r.start) != '[')
        }
        spans = SpanManager.consolidateSpans(newSpans.filter { it.end <= finalText.length && !markerGone(it) })
        textFieldValue = if (finalText == new) value else TextFieldValue(finalText, TextRange(cursor))
        updateTrigger()
    }

    /**
     * Enter on a list or quote line: the line break ends the line's range and the new line gets the
     * next marker ("•", "[ ] ", "2. ", "|"); on a line holding only its marker, the marker and the
     * break are removed instead, ending the list. Returns text, ranges and cursor, or null when
     * the line is not a list or quote line.
     */
    private fun continueBlock(new: String, breakAt: Int, ranges: List<MarkupStyleRange>): Triple<String, List<MarkupStyleRange>, Int>? {
        val ls = if (breakAt == 0) 0 else new.lastIndexOf('\n', breakAt - 1) + 1
        val block = ranges.firstOrNull {
            it.start == ls && (it.style == MarkupStyle.BulletList || it.style == MarkupStyle.OrderedList ||
                it.style == MarkupStyle.Blockquote || isCheckbox(it.style))
        } ?: return null
        val line = new.substring(ls, breakAt)
        val marker = when {
            block.style == MarkupStyle.BulletList -> "•"
            block.style == MarkupStyle.Blockquote -> "|"
            isCheckbox(block.style) -> "[ ] "
            else -> Regex("^(\\d+)\\. ").find(line)?.let { "${it.groupValues[1].toInt() + 1}. " } ?: return null
        }
        val shownMarker = when {
            block.style == MarkupStyle.OrderedList -> Regex("^\\d+\\. ?").find(line)?.value.orEmpty()
            isCheckbox(block.style) -> line.take(4)
            else -> marker
        }
        if (line == shownMarker || line == shownMarker.trimEnd()) {
            // An empty item: drop its marker and the break.
            val text = new.removeRange(ls, breakAt + 1)
            val rest = SpanManager.applyEdit(ranges - block, ls, breakAt + 1 - ls, 0, false)
            return Triple(text, rest, ls)
        }
        // The new line's text (after the cursor) moves into a new item of the same kind.
        val lineEnd = new.indexOf('\n', breakAt + 1).let { if (it < 0) new.length else it }
        val text = new.substring(0, breakAt + 1) + marker + new.substring(breakAt + 1)
        val shifted = SpanManager.applyEdit(ranges - block, breakAt + 1, 0, marker.length, false)
        val style = if (isCheckbox(block.style)) MarkupStyle.CheckboxUnchecked else block.style
        val next = MarkupStyleRange(style, breakAt + 1, lineEnd + marker.length)
        return Triple(text, shifted + block.copy(end = breakAt) + next, breakAt + 1 + marker.length)
    }

    private fun updateTrigger() {
        val cursor = selection.end
        if (!selection.collapsed || triggers.isEmpty()) {
            activeTrigger = null
            return
        }
        val wordStart = text.lastIndexOfAny(charArrayOf(' ', '\n', '\t'), (cursor - 1).coerceAtLeast(0))
            .let { if (cursor == 0) 0 else it + 1 }
        val word = if (wordStart <= cursor) text.substring(wordStart, cursor) else ""
        val config = triggers.sortedByDescending { it.trigger.length }.firstOrNull { word.startsWith(it.trigger) }
        activeTrigger = config?.let { TriggerState(it, wordStart, word.removePrefix(it.trigger)) }
    }

    /** Replaces the trigger word being typed with [text] as a mention of [mention], then a space. */
    fun completeMention(text: String, mention: String, triggerState: TriggerState) {
        val start = triggerState.startIndex.coerceIn(0, this.text.length)
        val end = selection.end.coerceIn(start, this.text.length)
        val shown = triggerState.config.trigger + text
        replaceRange(start, end, "$shown ")
        spans = SpanManager.consolidateSpans(
            spans.filterNot { it.style is MarkupStyle.Mention && it.start < start + shown.length && it.end > start } +
                MarkupStyleRange(MarkupStyle.Mention(mention, shown, triggerState.config.scheme), start, start + shown.length)
        )
        setSelection(start + shown.length + 1)
        activeTrigger = null
    }

    // ── Edits ──────────────────────────────────────────────────────────────────────────────────

    /** Replaces [start] until [end] with [newText]; ranges holding the whole stretch keep it. */
    fun replaceRange(start: Int, end: Int, newText: String) {
        saveSnapshot(true)
        edit(start, end, newText)
    }

    private fun edit(start: Int, end: Int, newText: String) {
        val s = start.coerceIn(0, text.length)
        val e = end.coerceIn(s, text.length)
        val delta = newText.length - (e - s)
        // Ranges holding the whole stretch take the new text; text put in front of a range
        // (an insertion at its start) moves it instead.
        val holding = spans.filter { it.start <= s && it.end >= e && !(s == e && it.start == s && it.start < it.end) }.toSet()
        val others = SpanManager.applyEdit(spans - holding, s, e - s, newText.length, false)
        spans = others + holding.map { it.copy(end = it.end + delta) }
        // Both ends of the selection move with the edit, so selected lines stay selected.
        val moved = { it: Int -> (if (it >= e) it + delta else if (it > s) s + newText.length else it).coerceIn(0, text.length + delta) }
        textFieldValue = TextFieldValue(text.replaceRange(s, e, newText), TextRange(moved(selection.start), moved(selection.end)))
    }

    // ── Styles ─────────────────────────────────────────────────────────────────────────────────

    private fun isInline(style: MarkupStyle) = style in StyleSets.allInline && style !in StyleSets.allHeadings

    private fun isCheckbox(style: MarkupStyle) =
        style == MarkupStyle.CheckboxChecked || style == MarkupStyle.CheckboxUnchecked

    private fun lineStart(position: Int) = if (position <= 0) 0 else text.lastIndexOf('\n', position - 1) + 1
    private fun lineEnd(position: Int) = text.indexOf('\n', position).let { if (it < 0) text.length else it }

    /** Line starts of the lines the selection touches, last line first. */
    private fun selectedLineStarts(): List<Int> {
        val (start, end) = resolvedSelection()
        val starts = mutableListOf(lineStart(start))
        var next = lineEnd(starts.last())
        while (next < end && next < text.length) {
            starts.add(next + 1)
            next = lineEnd(next + 1)
        }
        return starts.reversed()
    }

    private fun blockAt(lineStart: Int, match: (MarkupStyle) -> Boolean): MarkupStyleRange? {
        val end = lineEnd(lineStart)
        return spans.firstOrNull { match(it.style) && it.start <= end && it.end >= lineStart && it.start >= lineStart }
    }

    private fun covered(style: MarkupStyle, start: Int, end: Int): Boolean =
        (start until end).all { i -> text[i] == '\n' || spans.any { it.style == style && it.start <= i && i < it.end } }

    /** Whether the selection (or the text before a collapsed cursor) has [style]. */
    fun hasStyle(style: MarkupStyle): Boolean {
        val (start, end) = resolvedSelection()
        if (isInline(style)) {
            if (start == end) {
                pendingOverrides[style]?.let { return it }
                return spans.any { it.style == style && it.start < start && start <= it.end }
            }
            return covered(style, start, end)
        }
        if (style is MarkupStyle.Link) return spans.any { it.style is MarkupStyle.Link && it.start <= start && end <= it.end && it.start < it.end }
        val match: (MarkupStyle) -> Boolean = if (isCheckbox(style)) ::isCheckbox else { s -> s == style }
        return blockAt(lineStart(start), match) != null
    }

    /** Switches [style] on or off for the selection, or its lines for heading and list styles. */
    fun toggleStyle(style: MarkupStyle) {
        val (start, end) = resolvedSelection()
        if (isInline(style)) {
            if (start == end) {
                pendingOverrides = pendingOverrides + (style to !hasStyle(style))
                pendingAt = start
                return
            }
            saveSnapshot(true)
            spans = if (covered(style, start, end)) {
                SpanManager.removeStyle(spans, style, start, end)
            } else {
                SpanManager.consolidateSpans(spans + MarkupStyleRange(style, start, end))
            }
            return
        }
        saveSnapshot(true)
        val anchor = selection
        when {
            style in StyleSets.allHeadings -> for (ls in selectedLineStarts()) {
                val existing = blockAt(ls) { it in StyleSets.allHeadings }
                spans = spans.filterNot { it == existing }
                if (existing?.style != style) spans = spans + MarkupStyleRange(style, ls, lineEnd(ls))
            }
            else -> {
                val lines = selectedLineStarts()
                val same: (MarkupStyle) -> Boolean = if (isCheckbox(style)) ::isCheckbox else { s -> s == style }
                val allHave = lines.all { blockAt(it, same) != null }
                for (ls in lines) {
                    removeListMarker(ls)
                    if (!allHave) addListMarker(ls, style, lines.size - lines.indexOf(ls))
                }
            }
        }
        if (anchor.collapsed && selection.collapsed) setSelection(selection.start)
    }

    private fun removeListMarker(ls: Int) {
        val block = blockAt(ls) { it == MarkupStyle.BulletList || it == MarkupStyle.OrderedList || isCheckbox(it) } ?: return
        spans = spans - block
        val markerLength = when {
            block.style == MarkupStyle.BulletList -> if (text.startsWith("•", ls)) 1 else 0
            isCheckbox(block.style) -> if (text.startsWith("[", ls)) (if (text.startsWith("] ", ls + 2)) 4 else 3) else 0
            else -> Regex("^\\d+\\. ?").find(text.substring(ls, lineEnd(ls)))?.value?.length ?: 0
        }
        if (markerLength > 0) edit(ls, ls + markerLength, "")
    }

    private fun addListMarker(ls: Int, style: MarkupStyle, number: Int) {
        val marker = when (style) {
            MarkupStyle.BulletList -> "•"
            MarkupStyle.OrderedList -> "$number. "
            MarkupStyle.CheckboxChecked -> "[x] "
            MarkupStyle.CheckboxUnchecked -> "[ ] "
            else -> return
        }
        edit(ls, ls, marker)
        spans = spans + MarkupStyleRange(style, ls, lineEnd(ls))
    }

    /** Checks or unchecks the checkbox on the line holding [offset]. */
    fun toggleCheckbox(offset: Int) {
        val ls = lineStart(offset.coerceIn(0, text.length))
        val box = blockAt(ls, ::isCheckbox) ?: return
        saveSnapshot(true)
        val checked = box.style == MarkupStyle.CheckboxChecked
        val keep = selection
        if (text.startsWith(if (checked) "[x]" else "[ ]", box.start) || text.startsWith("[X]", box.start)) {
            edit(box.start + 1, box.start + 2, if (checked) " " else "x")
        }
        spans = spans.map {
            if (it.start == box.start && isCheckbox(it.style)) it.copy(style = if (checked) MarkupStyle.CheckboxUnchecked else MarkupStyle.CheckboxChecked) else it
        }
        textFieldValue = textFieldValue.copy(selection = keep)
    }

    // ── Links ──────────────────────────────────────────────────────────────────────────────────

    /**
     * Asks to edit the link at the selection; a selection with no link gets a new link with an
     * empty URL, which the editing sheet fills in.
     */
    fun toggleLink() {
        val (start, end) = resolvedSelection()
        val existing = spans.firstOrNull { it.style is MarkupStyle.Link && it.start <= start && end <= it.end && (it.start < start || it.end > end || it.start < it.end) }
        if (existing != null) {
            setActiveLinkForEditing(existing)
            return
        }
        saveSnapshot(true)
        val link = MarkupStyleRange(MarkupStyle.Link(""), start, end)
        spans = SpanManager.removeStyle(spans, MarkupStyle.Link(""), start, end) + link
        setActiveLinkForEditing(link)
    }

    fun setActiveLinkForEditing(range: MarkupStyleRange?) {
        activeLink = range
    }

    /** Closes link editing; a link left without a URL is dropped. */
    fun clearActiveLinkForEditing() {
        activeLink = null
        spans = spans.filterNot { it.style is MarkupStyle.Link && it.style.url.isBlank() }
    }

    /** Sets the URL of the link [range]; a blank URL removes the link. */
    fun updateLink(range: MarkupStyleRange, url: String) {
        val target = spans.firstOrNull { it == range }
            ?: spans.firstOrNull { it.style is MarkupStyle.Link && it.start == range.start }
            ?: return
        spans = spans - target + (if (url.isBlank()) emptyList() else listOf(target.copy(style = MarkupStyle.Link(url.trim()))))
        activeLink = null
    }

    /** Sets the URL of the link starting at [start]. */
    fun updateLinkAt(start: Int, url: String) {
        spans.firstOrNull { it.style is MarkupStyle.Link && it.start == start }?.let { updateLink(it, url) }
        clearActiveLinkForEditing()
    }

    private fun packed(range: TextRange): Long = (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)
}
