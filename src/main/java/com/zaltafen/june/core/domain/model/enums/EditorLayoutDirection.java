/*
 * Choices for the editor's text direction, automatic, left-to-right or right-to-left, each tied to
 * the string resource that labels it.
 */
package com.zaltafen.june.core.domain.model.enums;

import com.zaltafen.june.R;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EditorLayoutDirection {
    AUTO(R.string.editor_direction_auto),
    LTR(R.string.editor_direction_ltr),
    RTL(R.string.editor_direction_rtl);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringRes;

    private EditorLayoutDirection(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * Returns the constants in declaration order, with AUTO first.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

}
