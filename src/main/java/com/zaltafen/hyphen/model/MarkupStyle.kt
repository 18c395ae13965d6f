package com.zaltafen.hyphen.model

/**
 * Represents a markdown style that can be applied to a range of text.
 *
 * This is an inline or block marker applied over a range (for example, bold, link, or heading).
 */
sealed interface MarkupStyle {
    /** Toggles bold text. */
    data object Bold : MarkupStyle

    /** Toggles italic text. */
    data object Italic : MarkupStyle

    /** Toggles strikethrough text. */
    data object Strikethrough : MarkupStyle

    /** Toggles highlighted text. */
    data object Highlight : MarkupStyle

    /** Toggles underlined text (not a strict markdown concept, but commonly supported). */
    data object Underline : MarkupStyle

    /** Applies inline code styling. */
    data object InlineCode : MarkupStyle

    /** Applies heading level 1 styling. */
    data object H1 : MarkupStyle

    /** Applies heading level 2 styling. */
    data object H2 : MarkupStyle

    /** Applies heading level 3 styling. */
    data object H3 : MarkupStyle

    /** Applies heading level 4 styling. */
    data object H4 : MarkupStyle

    /** Applies heading level 5 styling. */
    data object H5 : MarkupStyle

    /** Applies heading level 6 styling. */
    data object H6 : MarkupStyle

    /** Applies blockquote styling. */
    data object Blockquote : MarkupStyle

    /** Applies ordered list styling. */
    data object OrderedList : MarkupStyle

    /** Applies bullet list styling. */
    data object BulletList : MarkupStyle

    /** Applies checked checkbox list styling. */
    data object CheckboxChecked : MarkupStyle

    /** Applies unchecked checkbox list styling. */
    data object CheckboxUnchecked : MarkupStyle

    /**
     * Represents a mention with an ID and display label.
     *
     * @param id Stable identifier.
     * @param display Display label shown to the user.
     * @param scheme Scheme URI prefix.
     */
    data class Mention(val id: String, val display: String, val scheme: String) : MarkupStyle

    /**
     * Represents a hyperlink attached to a text range.
     *
     * @param url Target URL.
     */
    data class Link(val url: String) : MarkupStyle

    /**
     * Represents a style that has been parsed but is not displayed visually.
     *
     * Stores a raw token to preserve meaning during round-trip markdown generation.
     *
     * @param rawMarkdown Raw markdown token being preserved.
     */
    data class Passthrough(val rawMarkdown: String) : MarkupStyle
}
