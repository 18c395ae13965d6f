/*
 * Turns markdown-style raw text into display text, style spans over that text and a cursor
 * position moved to match. `process` runs fixed phases in order: passthrough isolation, line-level
 * rules, removal of bullet spans that touch checkboxes, trigger mentions, inline rules, scheme
 * mentions and then links. The local helpers all read and write the same `workingText`,
 * `workingSpans`, `workingCursor` and `changed`. Order matters because spans made earlier can
 * block later matches that overlap them. A scope range instead runs the whole pipeline on a
 * substring and splices the result back in.
 */
package com.zaltafen.hyphen.markdown

import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.StyleSets
import com.zaltafen.hyphen.model.TriggerConfig
import com.zaltafen.hyphen.state.SpanManager
import java.util.regex.Pattern

/**
 * Dynamically processes raw text and returns the cleaned text, spans, and the shifted cursor position.
 */
object MarkdownProcessor {

    /**
     * Spans are in `cleanText` coordinates. `explicitlyClosedStyles` holds, in the order found,
     * each rule style whose match ended exactly at the cursor.
     */
    data class ProcessResult(
        val cleanText: String,
        val newSpans: List<MarkupStyleRange>,
        val newCursorPosition: Int,
        val explicitlyClosedStyles: LinkedHashSet<MarkupStyle>
    )

    /**
     * Returns null when no passthrough, rule or mention produced a span, even if the text would be
     * unchanged anyway.
     */
    fun process(
        rawText: String, 
        cursorPosition: Int, 
        triggers: List<TriggerConfig> = emptyList(), 
        scopeRange: IntRange? = null
    ): ProcessResult? {
        /**
         * Only the scoped substring is processed, and only spans found inside it are returned. For
         * example, with text length 20 and scope 5..9, startIdx is 5 and endIdx is 10, and every
         * span is moved by +5.
         */
        if (scopeRange != null) {
            val startIdx = scopeRange.first.coerceIn(0, rawText.length)
            // An empty range gives an empty isolated text at startIdx rather than an inverted
            // substring.
            val endIdx = if (scopeRange.isEmpty()) startIdx else (scopeRange.last + 1).coerceIn(startIdx, rawText.length)
            val isolatedText = rawText.substring(startIdx, endIdx)
            // A cursor outside the scope is clamped to its nearer edge. For example, cursor 12
            // with scope 5..9 becomes isolated cursor 5.
            val isolatedCursor = (cursorPosition - startIdx).coerceIn(0, isolatedText.length)
            
            // Passing a null scope means the recursive call runs the full pipeline once and does
            // not recurse again.
            val result = process(isolatedText, isolatedCursor, triggers, null)
            
            return if (result != null) {
                val adjustedSpans = result.newSpans.map { 
                    it.copy(start = it.start + startIdx, end = it.end + startIdx) 
                }
                // Text before startIdx and from endIdx onward is kept exactly as it was around the
                // cleaned middle.
                ProcessResult(
                    cleanText = rawText.substring(0, startIdx) + result.cleanText + rawText.substring(endIdx),
                    newSpans = adjustedSpans,
                    newCursorPosition = result.newCursorPosition + startIdx,
                    explicitlyClosedStyles = result.explicitlyClosedStyles
                )
            } else null
        }

        /**
         * Shared mutable state that every local helper below reads and updates. Each phase sees
         * the text and spans left by the phases before it.
         */
        var workingText = rawText
        var workingSpans = emptyList<MarkupStyleRange>()
        var workingCursor = cursorPosition
        var changed = false
        val explicitlyClosedStyles = LinkedHashSet<MarkupStyle>()

        /**
         * Handles one regex rule. It finds a match, skips it if it is blocked, replaces the prefix
         * with the clean marker, drops the suffix, shifts the spans and the cursor, and then adds
         * the new span at the front of the list.
         */
        fun applyRule(
            pattern: Regex,
            styleFactory: (MatchResult) -> MarkupStyle,
            prefixLengthFactory: (MatchResult) -> Int,
            suffixLengthFactory: (MatchResult) -> Int = { 0 },
            cleanTextFactory: (MatchResult) -> String = { "" }
        ) {
            var match = pattern.find(workingText)
            outer@ while (match != null) {
                val style = styleFactory(match)
                // The end here is exclusive. The overlap test below uses strict comparisons, so
                // touching ranges do not count: match 5..10 against existing 10..12 gives 10 < 10,
                // which is false.
                val matchRange = match.range.first..(match.range.last + 1)
                
                // Prevent overlapping same styles, allow partial overlapping of different styles
                var blocked = false
                for (existing in workingSpans) {
                    // Heading and block spans never block a match, so inline styles can sit inside
                    // them.
                    if (existing.style in StyleSets.allHeadings || existing.style in StyleSets.allBlock) continue
                    
                    val existingRange = existing.start..existing.end
                    
                    // For complex styles like Mentions, Links, Code, or Passthroughs, strictly prevent ANY overlapping
                    val isComplex = existing.style is MarkupStyle.Link || 
                                    existing.style is MarkupStyle.Mention || 
                                    existing.style is MarkupStyle.InlineCode ||
                                    existing.style is MarkupStyle.Passthrough ||
                                    style is MarkupStyle.Link ||
                                    style is MarkupStyle.Mention ||
                                    style is MarkupStyle.InlineCode ||
                                    style is MarkupStyle.Passthrough
                                    
                    // Different simple styles, such as Bold inside Italic, may overlap. Styles are
                    // compared by class only, so two Link spans with different targets still block
                    // each other.
                    if ((isComplex || existing.style::class.java == style::class.java)) {
                        val overlap = matchRange.first < existingRange.last && existingRange.first < matchRange.last
                        if (overlap) {
                            blocked = true
                            break
                        }
                    }
                }
                if (blocked) {
                    // The text is unchanged when a match is blocked, so the search simply
                    // continues after the blocked match.
                    match = pattern.find(workingText, match.range.last + 1)
                    continue@outer
                }

                // A rule with a clean marker (checkbox, ordered list) takes its content from group 2
                // when it has one; group 1 is then the marker that the prefix length measures.
                val content = match.groupValues[if (match.groupValues.size > 2 && cleanTextFactory(match).isNotEmpty()) 2 else 1]
                val startIndex = match.range.first
                
                // This is checked before any shifting. The cursor sitting right after the whole
                // match marks the style as just closed by typing.
                if (workingCursor == startIndex + match.value.length) {
                    explicitlyClosedStyles.add(style)
                }
                
                val pLen = prefixLengthFactory(match)
                val sLen = suffixLengthFactory(match)
                val cleanTxt = cleanTextFactory(match)
                
                // For `**hi**` with prefix 2, suffix 2 and no marker, the value becomes "hi",
                // which removes 4 characters.
                val calculatedNewMatchValue = cleanTxt + content
                // When the replacement equals the match, the text and cursor stay as they are and
                // only a span over the match is added. The search continues after it, so the same
                // match is never found again.
                if (calculatedNewMatchValue == match.value) {
                     // Nothing to strip: keep the text and only add the span
                     changed = true
                     workingSpans = listOf(MarkupStyleRange(style, startIndex, startIndex + calculatedNewMatchValue.length)) + workingSpans
                     match = pattern.find(workingText, match.range.last + 1)
                     continue
                }

                changed = true
                // A negative value means characters were removed. For a bullet, prefix 2 replaced
                // by "•" gives -1.
                val deltaPrefix = cleanTxt.length - pLen
                val deltaSuffix = 0 - sLen
                val delta = deltaPrefix + deltaSuffix
                
                // The second position is in post-prefix coordinates, which is why deltaPrefix is
                // added. For `**hi**` at 10, endIndex is 16 and the position is 16-2-2=12, where
                // the closing marker now begins.
                workingSpans = SpanManager.shiftSpans(workingSpans, startIndex, deltaPrefix, false)
                val endIndex = startIndex + match.value.length
                workingSpans = SpanManager.shiftSpans(workingSpans, endIndex - sLen + deltaPrefix, deltaSuffix, false)
                
                // For `**hi**` at 10: a cursor at 11 (inside the opener) goes to 10, and 13
                // (inside the content) goes to 11. A cursor at 15 (inside the closer) goes to 12,
                // just after the content, and 20 goes to 16. A cursor at or before startIndex is
                // left alone.
                if (workingCursor > startIndex && workingCursor <= startIndex + pLen) {
                    workingCursor = startIndex + cleanTxt.length
                } else if (workingCursor > startIndex + pLen && workingCursor <= endIndex - sLen) {
                    workingCursor += deltaPrefix
                } else if (workingCursor > endIndex - sLen && workingCursor <= endIndex) {
                    workingCursor = startIndex + cleanTxt.length + content.length
                } else if (workingCursor > endIndex) {
                    workingCursor += delta
                }
                
                workingText = workingText.replaceRange(match.range, calculatedNewMatchValue)
                
                // The span covers the clean marker and the content, measured from the match start
                // in the new text.
                val newSpan = MarkupStyleRange(style, startIndex, startIndex + calculatedNewMatchValue.length)
                workingSpans = listOf(newSpan) + workingSpans
                
                // The text changed, so search again from the start
                match = pattern.find(workingText)
            }
        }

        // --- LEXER PHASE: Isolate Passthroughs ---
        // Wrap complex passthrough blocks in Passthrough spans so no regexes strip their contents
        fun isolatePassthrough(pattern: Regex) {
            // Adds a Passthrough span over each whole match and does not change the text. Because
            // Passthrough counts as complex, later rules cannot match anything that overlaps these
            // spans. Mentions are blocked too.
            pattern.findAll(workingText).forEach { match ->
                val start = match.range.first
                val end = match.range.last + 1
                val range = MarkupStyleRange(MarkupStyle.Passthrough(match.value), start, end)
                changed = true
                workingSpans = listOf(range) + workingSpans
            }
        }
        
        /**
         * All four patterns run before any rule. Passthrough matches that overlap each other are
         * all kept.
         */
        isolatePassthrough(MarkdownConstants.FENCED_CODE_REGEX)
        isolatePassthrough(MarkdownConstants.TABLE_BLOCK_REGEX)
        isolatePassthrough(MarkdownConstants.HORIZONTAL_RULE_REGEX)
        isolatePassthrough(MarkdownConstants.IMAGE_REGEX)

        // Headers (H1-H6)
        applyRule(MarkdownConstants.H1_REGEX, { MarkupStyle.H1 }, { 2 })
        /**
         * Heading prefix lengths grow by one per level. There is no clean marker, so the whole
         * prefix is removed.
         */
        applyRule(MarkdownConstants.H2_REGEX, { MarkupStyle.H2 }, { 3 })
        applyRule(MarkdownConstants.H3_REGEX, { MarkupStyle.H3 }, { 4 })
        applyRule(MarkdownConstants.H4_REGEX, { MarkupStyle.H4 }, { 5 })
        applyRule(MarkdownConstants.H5_REGEX, { MarkupStyle.H5 }, { 6 })
        applyRule(MarkdownConstants.H6_REGEX, { MarkupStyle.H6 }, { 7 })

        /**
         * The marker measured by group 1 is replaced with a fixed checkbox marker. Per the
         * existing comment, the content then comes from group 2.
         */
        applyRule(MarkdownConstants.CHECKBOX_UNCHECKED_REGEX, { MarkupStyle.CheckboxUnchecked }, { it.groupValues[1].length }, { 0 }, { "[ ]" })
        applyRule(MarkdownConstants.CHECKBOX_CHECKED_REGEX, { MarkupStyle.CheckboxChecked }, { it.groupValues[1].length }, { 0 }, { "[x]" })

        // Shift each checkbox span's start past its leading spaces and tabs
        workingSpans = workingSpans.map { span ->
            if (span.style is MarkupStyle.CheckboxUnchecked || span.style is MarkupStyle.CheckboxChecked) {
                // The start is clamped before taking the substring. For example, a span starting
                // at 4 on the text "  [ ] x" moves to 6.
                val safeStart = span.start.coerceIn(0, workingText.length)
                val afterStart = workingText.substring(safeStart)
                val leadingWs = afterStart.takeWhile { it == ' ' || it == '\t' }.length
                if (leadingWs > 0) span.copy(start = span.start + leadingWs) else span
            } else span
        }

        /**
         * Two prefix characters become a one-character marker, so text after it moves left by one.
         * The ordered list marker is rebuilt from group 1 plus a dot.
         */
        applyRule(MarkdownConstants.BULLET_LIST_REGEX, { MarkupStyle.BulletList }, { 2 }, { 0 }, { "•" })
        applyRule(MarkdownConstants.BLOCKQUOTE_REGEX, { MarkupStyle.Blockquote }, { 2 }, { 0 }, { "|" })
        applyRule(MarkdownConstants.ORDERED_LIST_REGEX, { MarkupStyle.OrderedList }, { it.groupValues[1].length }, { 0 }, { "${it.groupValues[1]}." })

        // Bullet lists shouldn't contain checkboxes or tasks
        val filteredByTasks = mutableListOf<MarkupStyleRange>()
        /**
         * Drops each bullet span that overlaps or touches a checkbox span, using inclusive ends.
         * Every other span is kept in its order.
         */
        for (span in workingSpans) {
            if (span.style is MarkupStyle.BulletList) {
                var containsTask = false
                for (otherSpan in workingSpans) {
                    val isTask = otherSpan.style is MarkupStyle.CheckboxUnchecked || otherSpan.style is MarkupStyle.CheckboxChecked
                    if (isTask) {
                        if (otherSpan.start <= span.end && span.start <= otherSpan.end) {
                            containsTask = true
                            break
                        }
                    }
                }
                if (containsTask) continue
            }
            filteredByTasks.add(span)
        }
        workingSpans = filteredByTasks

        // Pass 2: Inline & Complex
        
        // Mentions & Triggers Dynamic
        for (triggerConfig in triggers) {
            // Each trigger adds Mention spans without changing the text. The trigger and the
            // captured name stay in `workingText`.
            val trig = triggerConfig.trigger
            
            val quotedTrig = Pattern.quote(trig)
            
            // Longer triggers that contain this one become lookaround exclusions. With triggers
            // "@" and "@@", "@" gets both (?<!@) and (?!@), so neither character of "@@name"
            // starts an "@" mention.
            val superTriggers = triggers.filter { it.trigger.length > trig.length && it.trigger.contains(trig) }
            val prefixes = mutableSetOf<String>()
            val suffixes = mutableSetOf<String>()
            
            for (sup in superTriggers) {
                var index = sup.trigger.indexOf(trig)
                while (index != -1) {
                    val prefix = sup.trigger.substring(0, index)
                    val suffix = sup.trigger.substring(index + trig.length)
                    if (prefix.isNotEmpty()) prefixes.add(Pattern.quote(prefix))
                    if (suffix.isNotEmpty()) suffixes.add(Pattern.quote(suffix))
                    index = sup.trigger.indexOf(trig, index + 1)
                }
            }
            
            // Convert the prefixes/suffixes into negative lookbehind/lookahead clauses
            val prefixClause = if (prefixes.isNotEmpty()) "(?<!${prefixes.joinToString("|")})" else ""
            val suffixClause = if (suffixes.isNotEmpty()) "(?!${suffixes.joinToString("|")})" else ""
            
            // The trigger must not follow a word character or '['. Group 1 is the run of
            // non-whitespace after it.
            val mentionRegexStr = "(?<![\\w\\[])$prefixClause$quotedTrig$suffixClause([^\\s]+)"
            val mentionRegex = Regex(mentionRegexStr)
            
            var match = mentionRegex.find(workingText)
            while (match != null) {
                // A match with the cursor inside it, or right at its end, is skipped so a mention
                // still being typed is not styled yet.
                val isProtectedAnchor = workingCursor in match.range.first..(match.range.last + 1)
                if (isProtectedAnchor) {
                    match = mentionRegex.find(workingText, match.range.last + 1)
                    continue
                }

                var blockedByMutex = false
                // Stricter than applyRule: any overlapping span that is not a heading or block
                // blocks a mention, whatever its style.
                for (existing in workingSpans) {
                    if (existing.style in StyleSets.allHeadings || existing.style in StyleSets.allBlock) continue
                    
                    val mRange = match.range.first..(match.range.last + 1)
                    val eRange = existing.start..existing.end
                    
                    if (mRange.first < eRange.last && eRange.first < mRange.last) {
                        blockedByMutex = true
                        break
                    }
                }
                
                if (blockedByMutex) {
                    match = mentionRegex.find(workingText, match.range.last + 1)
                    continue
                }
                
                val matchedValue = match.value
                val mentionStyle = MarkupStyle.Mention(match.groupValues[1], matchedValue, triggerConfig.scheme) 
                changed = true
                workingSpans = listOf(MarkupStyleRange(mentionStyle, match.range.first, match.range.last + 1)) + workingSpans
                
                match = mentionRegex.find(workingText, match.range.last + 1)
            }
        }

        /**
         * Two-character markers run before the one-character ones, so bold spans already exist
         * when the italic rules check for overlaps.
         */
        applyRule(MarkdownConstants.BOLD_REGEX, { MarkupStyle.Bold }, { 2 }, { 2 })
        applyRule(MarkdownConstants.UNDERLINE_REGEX, { MarkupStyle.Underline }, { 2 }, { 2 })
        applyRule(MarkdownConstants.STRIKETHROUGH_REGEX, { MarkupStyle.Strikethrough }, { 2 }, { 2 })
        applyRule(MarkdownConstants.HIGHLIGHT_REGEX, { MarkupStyle.Highlight }, { 2 }, { 2 })
        applyRule(MarkdownConstants.INLINE_CODE_REGEX, { MarkupStyle.InlineCode }, { 1 }, { 1 })
        applyRule(MarkdownConstants.ITALIC_ASTERISK_REGEX, { MarkupStyle.Italic }, { 1 }, { 1 })
        applyRule(MarkdownConstants.ITALIC_UNDERSCORE_REGEX, { MarkupStyle.Italic }, { 1 }, { 1 })
        
        /**
         * Lists the distinct schemes in first-seen order. With no triggers, no scheme mention
         * regex is built.
         */
        val allowedSchemes = triggers.map { it.scheme }.toSet().toList()
        if (allowedSchemes.isNotEmpty()) {
            val schemesRegexStr = allowedSchemes.joinToString("|") { Pattern.quote(it) }
            // Group 1 is the visible label, group 2 the scheme and group 3 the target. For
            // "[Ann](user:42)", the prefix is 1 and the suffix is 4+2+4=10, which leaves "Ann".
            val complexMentionRegex = Regex("\\[(.+?)\\]\\(($schemesRegexStr):(.+?)\\)")
            
            applyRule(complexMentionRegex, { 
                MarkupStyle.Mention(it.groupValues[3], it.groupValues[1], it.groupValues[2]) 
            }, { 
                1 // Strip the opening bracket
            }, { 
                // Strip "](scheme:target)"
                it.groupValues[2].length + it.groupValues[3].length + 4
            })
        }
        
        // Ensure standard Markdown links that weren't processed by complex mentions don't leak into pure links
        applyRule(MarkdownConstants.LINK_REGEX, { 
            // Runs after scheme mentions, whose complex Mention spans block any overlapping link
            // match. The suffix removes group 2 plus three more characters.
            MarkupStyle.Link(it.groupValues[2])
        }, { 1 }, { it.groupValues[2].length + 3 })

        /**
         * `changed` is set by every span added, including passthrough and mention spans that leave
         * the text as it was.
         */
        if (changed) return ProcessResult(workingText, workingSpans, workingCursor, explicitlyClosedStyles)
        return null // No styling changed
    }
}
