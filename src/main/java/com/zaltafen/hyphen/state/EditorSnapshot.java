/*
 * Holds one editor state as a value: text, a selection packed with start in the high 32 bits and
 * end in the low 32 bits, and a span list, compared and hashed by all three.
 */
package com.zaltafen.hyphen.state;

import androidx.compose.ui.text.TextRange;

import java.util.List;

/** An immutable snapshot of editor content, selection, and spans. */
public final class EditorSnapshot {

    public final String text;
    /** Packed text range of the selection. */
    public final long selection;
    public final List spans;

    public EditorSnapshot(String text, long selection, List spans) {
        // Dereferencing spans makes a null list fail here with NullPointerException instead of
        // later in equals or hashCode.
        spans.getClass();
        this.text = text;
        this.selection = selection;
        this.spans = spans;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EditorSnapshot) {
                EditorSnapshot snapshot = (EditorSnapshot) other;
                if (text.equals(snapshot.text)
                        && selection == snapshot.selection
                        && spans.equals(snapshot.spans)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int textHash = text.hashCode() * 31;
        TextRange.Companion.getClass();
        // The result is (text hash * 31 + selection hash) * 31 + spans hash.
        return spans.hashCode()
                + (textHash + Long.hashCode(selection)) * 31;
    }

    @Override
    public final String toString() {
        // Unpacks the selection for display, so (3L << 32) | 7 prints as TextRange(3, 7).
        String selectionText = "TextRange(" + (int) (selection >> 32) + ", " + (int) selection + ")";
        return new StringBuilder("EditorSnapshot(text=").append(text).append(", selection=").append(selectionText).append(", spans=")
                .append(spans)
                .append(")")
                .toString();
    }
}
