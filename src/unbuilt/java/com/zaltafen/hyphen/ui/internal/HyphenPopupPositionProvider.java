/*
 * Returns the popup's top-left corner, packed with x in the high 32 bits and y in the low 32 bits.
 * The popup is centred on its anchor, placed below it or else above it, and clamped to an 8-pixel
 * window margin.
 */
package com.zaltafen.hyphen.ui.internal;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.UnsignedKt;

/** Keeps the popup fully on screen while preferring placement just below its anchor. */
public final class HyphenPopupPositionProvider implements PopupPositionProvider {

    public final long calculatePosition_llwVHH4(
            IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long size) {
        anchorBounds.getClass();
        layoutDirection.getClass();

        int popupWidth = (int) (size >> 32);
        int windowWidth = (int) (windowSize >> 32);
        int popupHeight = (int) (size & 4294967295L);

        int minX = 8;
        int maxX = windowWidth - popupWidth - 8;
        // A popup wider than the window minus both margins gets maxX raised to 8, which pins x to
        // the left margin.
        if (maxX < 8) {
            maxX = 8;
        }
        // With anchor left 100, anchor width 40 and popup width 60, this gives 100 + (-20 / 2) =
        // 90 before clamping.
        int unclampedX = anchorBounds.left + ((anchorBounds.getWidth() - popupWidth) / 2);
        int x = UnsignedKt.coerceIn(unclampedX, minX, maxX);

        int below = anchorBounds.bottom + 4;
        int windowHeight = (int) (windowSize & 4294967295L);
        // If the popup would cross the bottom margin, it moves above the anchor with the same
        // 4-pixel gap.
        if (below + popupHeight > windowHeight - 8) {
            below = (anchorBounds.top - popupHeight) - 4;
        }
        int minY = 8;
        int maxY = (windowHeight - popupHeight) - 8;
        if (maxY < 8) {
            maxY = 8;
        }
        int y = UnsignedKt.coerceIn(below, minY, maxY);

        return (y & 4294967295L) | (((long) x) << 32);
    }
}
