package com.zaltafen.hyphen.state;

import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;

import kotlin.ranges.RangesKt;

/** Tracks focus and the last valid selection of the editor. */
public final class SelectionManager {

    public boolean isFocused;

    public long lastValidSelection;

    public long availableTimeNanos() {
        if (isFocused) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, lastValidSelection - System.nanoTime());
    }

    /** Resets the remembered selection to an empty range. */
    public void clear() {
        TextRange.Companion.getClass();
        lastValidSelection = 0L;
    }

    /**
     * The selection an action should target. When unfocused and the given selection is collapsed,
     * the last non-collapsed selection is used instead; the result is clamped to [0, maxLength].
     */
    public long effectiveSelection_xdX6_G0(int maxLength, long selection) {
        if (!isFocused) {
            TextRange.Companion.getClass();
            // The high 32 bits hold the start and the low 32 bits the end; equal halves mean a
            // collapsed cursor.
            if ((int) (selection >> 32) == ((int) (selection & 4294967295L))) {
                long liveSelection = lastValidSelection;
                // A remembered range replaces the caller's only when it is itself non-collapsed.
                if ((int) (liveSelection >> 32) != ((int) (liveSelection & 4294967295L))) {
                    selection = liveSelection;
                }
            }
        }
        TextRange.Companion.getClass();
        // Each end is clamped on its own, so a reversed range stays reversed; with maxLength 5,
        // (3, 9) becomes (3, 5).
        return TextRangeKt.TextRange(
                RangesKt.coerceIn((int) (selection >> 32), 0, maxLength),
                RangesKt.coerceIn((int) (selection & 4294967295L), 0, maxLength));
    }
}
