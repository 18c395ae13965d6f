/*
 * Comparator that orders MarkupStyleRange values by start position, largest first.
 */
package com.zaltafen.hyphen.markdown;

import com.zaltafen.hyphen.model.MarkupStyleRange;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MarkdownSerializer$serialize$$inlined$sortedByDescending$1 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so starts 2, 9, 5 sort to 9, 5, 2; any argument that is not a
        // MarkupStyleRange throws ClassCastException.
        return ComparisonsKt.compareValues(Integer.valueOf(((MarkupStyleRange) t2).getStart()), Integer.valueOf(((MarkupStyleRange) t).getStart()));
    }
}
