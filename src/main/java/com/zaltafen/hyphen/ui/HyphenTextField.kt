/*
 * Connects a HyphenTextState to a Material TextField. Each edit goes to state.onValueChange, and
 * the visual transformation draws the state's ranges over the clean text through buildStyledText.
 * Every markdown change after the first is passed to onTextChange. When the cursor moves without
 * the text changing, the field checks whether it landed inside a link or a mention: a link is
 * stored in tappedLink, which shows linkConfig's dialog below the field, and that dialog's confirm
 * callback rewrites the link through the state. Ctrl or Meta shortcuts are caught in
 * handleShortcut before the field sees the key.
 */
package com.zaltafen.hyphen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.em
import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.internal.HyphenOffsetMapper
import com.zaltafen.hyphen.ui.link.HyphenLinkConfig
import com.zaltafen.hyphen.ui.mention.HyphenMentionConfig
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * A Material text field editing [state]: the clean text is drawn with the styles of its ranges
 * (from [styleConfig]), and each change of content is reported as markdown through [onTextChange].
 * Tapping into a link opens [linkConfig]'s dialog for it, tapping into a mention calls
 * [mentionConfig]'s click handler; while a trigger word ("@name") is typed,
 * [triggerPopup] is shown under the field.
 */
@Composable
fun HyphenTextField(
    state: HyphenTextState,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    styleConfig: HyphenStyleConfig = HyphenStyleConfig(),
    linkConfig: HyphenLinkConfig = HyphenLinkConfig(),
    mentionConfig: HyphenMentionConfig = remember { HyphenMentionConfig() },
    triggerPopup: @Composable (TriggerState) -> Unit = {},
    layoutDirection: LayoutDirection = LocalLayoutDirection.current,
    onTextChange: (String) -> Unit = {},
) {
    // The collector below runs for as long as the state does, so it reads the newest lambda
    // through this holder instead of restarting when the caller passes a new one.
    val currentOnTextChange by rememberUpdatedState(onTextChange)
    // Keyed on state, so a new state object cancels the old collector and starts a fresh one.
    LaunchedEffect(state) {
        // drop(1) skips the markdown present when collection starts, so only later edits are
        // reported; distinctUntilChanged stops one string from being reported twice in a row.
        snapshotFlow { state.markdown }.distinctUntilChanged().drop(1).collect { currentOnTextChange(it) }
    }
    // Rebuilt only when state or styleConfig changes; the lambda reads state.spans each time the
    // field applies it, so new ranges are drawn without a new transformation.
    val transformation = remember(state, styleConfig) {
        // Both directions map an offset to itself clamped to the clean text, so on a 10-character
        // text an offset of 12 becomes 10.
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = HyphenOffsetMapper.toVisual(offset, state)
            override fun transformedToOriginal(offset: Int) = offset.coerceIn(0, state.text.length)
        }
        VisualTransformation { text -> TransformedText(buildStyledText(text.text, state.spans, styleConfig), mapping) }
    }
    // The link range whose dialog is open; null keeps the dialog hidden.
    var tappedLink by remember { mutableStateOf<MarkupStyleRange?>(null) }

    // The given direction applies to the field and the trigger popup only.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        Column {
            // With readOnly set, the && stops before handleShortcut, so no shortcut runs and the
            // key reaches the field.
            TextField(
                value = state.textFieldValue,
                onValueChange = { value: TextFieldValue ->
                    val before = state.selection
                    val textBefore = state.text
                    state.onValueChange(value)
                    // A tap that puts the cursor inside a link (no text change) opens its dialog.
                    if (value.text == textBefore && value.selection.collapsed && value.selection != before) {
                        // Both bounds are strict, so a link over 5..9 matches cursors 6 to 8 but
                        // not 5 or 9. A tap outside every link sets tappedLink back to null.
                        val c = value.selection.start
                        tappedLink = state.spans.firstOrNull { it.style is MarkupStyle.Link && it.start < c && c < it.end }
                        // A tap inside a mention reports it to the mention config.
                        state.spans.firstOrNull { it.style is MarkupStyle.Mention && it.start < c && c < it.end }
                            ?.let { mentionConfig.onMentionClick.invoke(it.style) }
                    }
                },
                modifier = modifier
                    .onFocusChanged { state.selectionManager.isFocused = it.isFocused }
                    .onPreviewKeyEvent { event -> !readOnly && handleShortcut(state, event) },
                readOnly = readOnly,
                textStyle = textStyle,
                placeholder = placeholder,
                keyboardOptions = keyboardOptions,
                colors = colors,
                visualTransformation = transformation,
            )
            // Shown only while the state reports an active trigger, and placed in the Column under
            // the field.
            state.activeTrigger?.let { triggerPopup(it) }
        }
    }

    // Copied into locals so the null checks smart-cast; the dialog needs a configured content, a
    // tapped link and an editable field.
    val dialog = linkConfig.dialogContent
    val link = tappedLink
    if (dialog != null && link != null && !readOnly) {
        // Arguments in order: the tapped range, a dismiss callback, and a confirm callback taking
        // the new URL and link text.
        dialog(
            link,
            { tappedLink = null },
            { url, newText ->
                val start = link.start.coerceAtMost(state.text.length)
                val end = link.end.coerceAtMost(state.text.length)
                // The text is replaced first, so updateLinkAt sets the URL on the new text at
                // start; the cursor then goes after it, so a link at 4 renamed "docs" puts the
                // cursor at 8.
                state.replaceRange(start, end, newText)
                state.updateLinkAt(start, url)
                state.setSelection(start + newText.length)
                // Clearing the range closes the dialog after the edit.
                tappedLink = null
            },
        )
    }
}

/** Hardware-keyboard shortcuts: Ctrl+B/I/U, Ctrl+Shift+S/H, Ctrl+1..3, Ctrl+K, Ctrl+Z/Y, Ctrl+Shift+Z. */
private fun handleShortcut(state: HyphenTextState, event: KeyEvent): Boolean {
    // Only key-down events with Ctrl or Meta held are handled; returning false lets the field
    // process the key, and true consumes it.
    if (event.type != KeyEventType.KeyDown || !(event.isCtrlPressed || event.isMetaPressed)) return false
    // With Shift held, S or X toggles strikethrough, H toggles highlight and Z redoes; any other
    // key with Shift is left to the field.
    val style = if (event.isShiftPressed) when (event.key) {
        Key.S, Key.X -> MarkupStyle.Strikethrough
        Key.H -> MarkupStyle.Highlight
        Key.Z -> { state.redo(); return true }
        else -> return false
    } else when (event.key) {
        Key.B -> MarkupStyle.Bold
        Key.I -> MarkupStyle.Italic
        Key.U -> MarkupStyle.Underline
        Key.One -> MarkupStyle.H1
        Key.Two -> MarkupStyle.H2
        Key.Three -> MarkupStyle.H3
        // Link toggling, undo and redo act at once and return, skipping the style toggle below.
        Key.K -> { state.toggleLink(); return true }
        Key.Z -> { state.undo(); return true }
        Key.Y -> { state.redo(); return true }
        else -> return false
    }
    // Headings 1 to 3 come through this same toggle as the inline styles.
    state.toggleStyle(style)
    return true
}

/**
 * Used for links, and for mentions whose scheme has no entry in customTriggerStyles.
 */
private val linkTextStyle = SpanStyle(color = Color(0xFF3B6FD4), textDecoration = TextDecoration.Underline)

/** [text] with the span styles of [spans]; ranges past the end of [text] are skipped. */
internal fun buildStyledText(text: String, spans: List<MarkupStyleRange>, config: HyphenStyleConfig): AnnotatedString {
    val builder = AnnotatedString.Builder(text)
    // Keeps only non-empty ranges ending within the text; since start < end ≤ length, the
    // text[span.start] lookups below stay in bounds.
    val valid = spans.filter { it.end <= text.length && it.start < it.end }
    for (span in valid) {
        // Mentions take the style configured for their scheme. Any style not listed here gets no
        // span style, only the marker handling below.
        val style: SpanStyle? = when (val s = span.style) {
            MarkupStyle.Bold -> config.boldTextStyle
            MarkupStyle.Italic -> config.italicTextStyle
            MarkupStyle.Strikethrough -> config.strikethroughTextStyle
            MarkupStyle.Highlight -> config.highlightTextStyle
            MarkupStyle.Underline -> config.underlineTextStyle
            MarkupStyle.InlineCode -> config.codeTextStyle
            MarkupStyle.H1 -> config.h1TextStyle
            MarkupStyle.H2 -> config.h2TextStyle
            MarkupStyle.H3 -> config.h3TextStyle
            MarkupStyle.H4 -> config.h4TextStyle
            MarkupStyle.H5 -> config.h5TextStyle
            MarkupStyle.H6 -> config.h6TextStyle
            is MarkupStyle.Link -> linkTextStyle
            is MarkupStyle.Mention -> config.customTriggerStyles[s.scheme] ?: linkTextStyle
            else -> null
        }
        if (style != null) builder.addStyle(style, span.start, span.end)
        // List markers: "•" (spaced from its text), "1.", "[ ]" and "[x]"; a checked item's text is
        // struck through.
        when (span.style) {
            // The marker is styled only if the range really begins with "•"; the 0.6em letter
            // spacing widens the gap after it.
            MarkupStyle.BulletList -> if (text[span.start] == '•') {
                builder.addStyle(config.bulletListConfig.markerStyle.merge(SpanStyle(letterSpacing = 0.6.em)), span.start, span.start + 1)
            }
            // A quote's "|" marker is drawn in the bar color, the line on the quote background.
            MarkupStyle.Blockquote -> {
                // The background covers the whole quote range; the bar color goes only on a
                // leading "|".
                builder.addStyle(SpanStyle(background = config.blockquoteStyle.background), span.start, span.end)
                if (text[span.start] == '|') {
                    builder.addStyle(SpanStyle(color = config.blockquoteStyle.barColor, letterSpacing = 0.6.em), span.start, span.start + 1)
                }
            }
            MarkupStyle.OrderedList -> {
                // Counts the leading digits and dot of the range's text: "12. Milk" gives 3, so
                // start..start+3 is styled; no match gives 0 and nothing is styled.
                val marker = Regex("^\\d+\\.").find(text.substring(span.start, span.end))?.value?.length ?: 0
                if (marker > 0) builder.addStyle(config.numberedListConfig.markerStyle, span.start, span.start + marker)
            }
            MarkupStyle.CheckboxUnchecked, MarkupStyle.CheckboxChecked -> {
                // The marker is the first three characters, cut at the range end: a range over
                // 10..20 styles 10..13 and, if checked, strikes through 13..20; a range over
                // 10..12 styles 10..12 and strikes nothing.
                val markerEnd = minOf(span.start + 3, span.end)
                builder.addStyle(config.bulletListConfig.markerStyle, span.start, markerEnd)
                if (span.style == MarkupStyle.CheckboxChecked && markerEnd < span.end) {
                    builder.addStyle(config.strikethroughTextStyle, markerEnd, span.end)
                }
            }
            else -> Unit
        }
    }
    // Text both bold and italic gets the combined style.
    val bold = valid.filter { it.style == MarkupStyle.Bold }
    // Each italic range is paired with each bold range, and the overlap gets the combined style:
    // italic 2..10 with bold 6..14 gives 6..10.
    for (italic in valid.filter { it.style == MarkupStyle.Italic }) {
        for (b in bold) {
            val start = maxOf(italic.start, b.start)
            val end = minOf(italic.end, b.end)
            // These overlaps are added after all single styles, so they come later in the builder
            // than the bold and italic spans they cover.
            if (start < end) builder.addStyle(config.italicBoldTextStyle, start, end)
        }
    }
    return builder.toAnnotatedString()
}
