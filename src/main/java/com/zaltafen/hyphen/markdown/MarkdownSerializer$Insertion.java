/*
 * Immutable value for one marker to insert into text: a symbol at a character index, with a
 * closing flag and a priority. Equality, hashing and the text form all use all four fields.
 */
package com.zaltafen.hyphen.markdown;

public final class MarkdownSerializer$Insertion {
    public final int index;
    public final boolean isClosing;
    public final int priority;
    public final String symbol;

    public MarkdownSerializer$Insertion(int index, int priority, String symbol, boolean isClosing) {
        this.index = index;
        this.symbol = symbol;
        this.isClosing = isClosing;
        this.priority = priority;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkdownSerializer$Insertion)) {
            return false;
        }
        MarkdownSerializer$Insertion markdownSerializer$Insertion = (MarkdownSerializer$Insertion) obj;
        return this.index == markdownSerializer$Insertion.index && this.symbol.equals(markdownSerializer$Insertion.symbol) && this.isClosing == markdownSerializer$Insertion.isClosing && this.priority == markdownSerializer$Insertion.priority;
    }

    public final int hashCode() {
        // Folds index, symbol and isClosing with the multiplier 31, then adds priority unscaled;
        // symbol must be non-null, or this and equals throw NullPointerException.
        return Integer.hashCode(this.priority) + ((Integer.hashCode(this.index) * 31 + this.symbol.hashCode()) * 31 + Boolean.hashCode(this.isClosing)) * 31;
    }

    public final String toString() {
        return "Insertion(index=" + this.index + ", symbol=" + this.symbol + ", isClosing=" + this.isClosing + ", priority=" + this.priority + ")";
    }
}
