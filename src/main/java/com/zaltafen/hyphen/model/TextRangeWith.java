/*
 * Immutable value that pairs a string with a character range; the constructor rejects a start
 * after end or below zero, so every built instance has 0 <= start <= end.
 */
package com.zaltafen.hyphen.model;

public final class TextRangeWith {
    public final int end;
    public final int start;
    public final String value;

    public TextRangeWith(int start, int end, String value) {
        this.start = start;
        this.end = end;
        this.value = value;
        // This test runs before the sign test, so start -1 with end -3 gets the start > end
        // message, not the negative one; equal bounds such as 4 and 4 are accepted.
        if (start > end) {
            throw new IllegalArgumentException("Invalid range: start (" + start + ") > end (" + end + ")");
        }
        if (start < 0) {
            throw new IllegalArgumentException("Invalid range: start cannot be negative");
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextRangeWith)) {
            return false;
        }
        TextRangeWith textRangeWith = (TextRangeWith) other;
        return this.start == textRangeWith.start && this.end == textRangeWith.end && this.value.equals(textRangeWith.value);
    }

    public final int hashCode() {
        return this.value.hashCode() + (Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextRangeWith(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
