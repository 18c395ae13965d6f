/*
 * Fixed, ordered lists of MarkupStyle singletons that group the styles into inline, block and
 * heading sets.
 */
package com.zaltafen.hyphen.model;

import java.util.List;

import java.util.Arrays;

/**
 * Arrays.asList makes each list fixed-size: add or remove throws UnsupportedOperationException,
 * but set still replaces an element for every reader of the shared list.
 */
public abstract class StyleSets {
    /**
     * The six heading levels appear here as well as in allHeadings, so one style can belong to
     * more than one set.
     */
    public static final List allInline = Arrays.asList(new MarkupStyle[]{MarkupStyle.Bold.INSTANCE, MarkupStyle.Italic.INSTANCE, MarkupStyle.Underline.INSTANCE, MarkupStyle.Strikethrough.INSTANCE, MarkupStyle.Highlight.INSTANCE, MarkupStyle.InlineCode.INSTANCE, MarkupStyle.H1.INSTANCE, MarkupStyle.H2.INSTANCE, MarkupStyle.H3.INSTANCE, MarkupStyle.H4.INSTANCE, MarkupStyle.H5.INSTANCE, MarkupStyle.H6.INSTANCE});
    public static final List allBlock = Arrays.asList(new MarkupStyle[]{MarkupStyle.Blockquote.INSTANCE, MarkupStyle.BulletList.INSTANCE, MarkupStyle.OrderedList.INSTANCE, MarkupStyle.CheckboxUnchecked.INSTANCE, MarkupStyle.CheckboxChecked.INSTANCE});
    public static final List allHeadings = Arrays.asList(new MarkupStyle[]{MarkupStyle.H1.INSTANCE, MarkupStyle.H2.INSTANCE, MarkupStyle.H3.INSTANCE, MarkupStyle.H4.INSTANCE, MarkupStyle.H5.INSTANCE, MarkupStyle.H6.INSTANCE});
}
