package com.zaltafen.hyphen.model;

import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda0;

public final class TextRangeWith {
    public final int end;
    public final int start;
    public final String value;

    public TextRangeWith(int start, int end, String value) {
        this.start = start;
        this.end = end;
        this.value = value;
        // Requires 0 <= start <= end; start == end, an empty range, is accepted. The order check
        // runs first, so (-1, -3) gets the start > end message, not the negative one.
        if (start > end) {
            // The helper always throws
            _UtilJvmKt$$ExternalSyntheticLambda0.m((Object) OperationKt$$ExternalSyntheticLambda0.m_4("Invalid range: start (", start, ") > end (", end, ")"));
            throw null;
        }
        if (start < 0) {
            _UtilJvmKt$$ExternalSyntheticLambda0.m("Invalid range: start cannot be negative");
            throw null;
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
        // Combines start, end and value, the same fields equals compares.
        return this.value.hashCode() + OperationKt$$ExternalSyntheticLambda0.m(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextRangeWith(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", value=");
        sb.append((Object) this.value);
        sb.append(")");
        return sb.toString();
    }
}
