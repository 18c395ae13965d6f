package com.zaltafen.hyphen.markdown

/**
 * The markdown patterns [MarkdownProcessor] applies. Group 1 of each inline pattern is the styled
 * content; a link's group 2 is its URL. Block patterns work per line (multiline mode): a heading's
 * group 1 is the line after its "# " marker; a checkbox's group 1 is the "- [ ]" marker and group 2
 * the rest of the line; a quote's group 1 is its text after "> "; an ordered item's group 1 is its number and group 2 the rest of the line.
 */
object MarkdownConstants {
    val FENCED_CODE_REGEX = Regex("```[\\s\\S]*?```")
    val TABLE_BLOCK_REGEX = Regex("(?m)^\\|.*\\|[ \\t]*$(?:\\n\\|.*\\|[ \\t]*$)+")
    val HORIZONTAL_RULE_REGEX = Regex("(?m)^(?:-{3,}|\\*{3,}|_{3,})[ \\t]*$")
    val IMAGE_REGEX = Regex("!\\[[^\\]\\n]*\\]\\([^)\\s]+\\)")

    val H1_REGEX = Regex("(?m)^# (.*)$")
    val H2_REGEX = Regex("(?m)^## (.*)$")
    val H3_REGEX = Regex("(?m)^### (.*)$")
    val H4_REGEX = Regex("(?m)^#### (.*)$")
    val H5_REGEX = Regex("(?m)^##### (.*)$")
    val H6_REGEX = Regex("(?m)^###### (.*)$")

    val CHECKBOX_UNCHECKED_REGEX = Regex("(?m)^([ \\t]*[-*+] \\[ \\])((?: .*)?)$")
    val CHECKBOX_CHECKED_REGEX = Regex("(?m)^([ \\t]*[-*+] \\[[xX]\\])((?: .*)?)$")
    val BULLET_LIST_REGEX = Regex("(?m)^[-*+] (.*)$")
    val BLOCKQUOTE_REGEX = Regex("(?m)^> (.*)$")
    val ORDERED_LIST_REGEX = Regex("(?m)^(\\d+)\\.( .*)$")

    val BOLD_REGEX = Regex("\\*\\*([^\\n]+?)\\*\\*")
    val UNDERLINE_REGEX = Regex("__([^\\n]+?)__")
    val STRIKETHROUGH_REGEX = Regex("~~([^\\n]+?)~~")
    val HIGHLIGHT_REGEX = Regex("==([^\\n]+?)==")
    val INLINE_CODE_REGEX = Regex("`([^`\\n]+)`")
    val ITALIC_ASTERISK_REGEX = Regex("(?<!\\*)\\*([^*\\n]+)\\*(?!\\*)")
    val ITALIC_UNDERSCORE_REGEX = Regex("(?<![\\w_])_([^_\\n]+)_(?![\\w_])")
    val LINK_REGEX = Regex("(?<!!)\\[([^\\]\\n]+)\\]\\(([^)\\s]+)\\)")
}
