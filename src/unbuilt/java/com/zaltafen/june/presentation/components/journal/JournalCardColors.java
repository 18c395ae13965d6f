/*
 * Immutable holder for three packed color values used by a journal card: container, inner
 * container and date. Equality, hashing and the text form all cover these three fields and nothing
 * else.
 */
package com.zaltafen.june.presentation.components.journal;

import androidx.compose.ui.graphics.Color;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import kotlin.ULong;

public final class JournalCardColors {
    /**
     * Each color is held as a raw long and formatted through Color.toString_impl when printed.
     */
    public final long containerColor;
    public final long innerContainerColor;
    public final long dateColor;

    public JournalCardColors(long containerColor, long innerContainerColor, long dateColor) {
        this.containerColor = containerColor;
        this.innerContainerColor = innerContainerColor;
        this.dateColor = dateColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JournalCardColors)) {
            return false;
        }
        JournalCardColors journalCardColors = (JournalCardColors) obj;
        // Compares all three fields as raw 64-bit values, so two instances are equal only when
        // every packed color matches bit for bit.
        return ULong.equals_impl0(this.containerColor, journalCardColors.containerColor)
                && ULong.equals_impl0(this.innerContainerColor, journalCardColors.innerContainerColor)
                && ULong.equals_impl0(this.dateColor, journalCardColors.dateColor);
    }

    @Override
    public final int hashCode() {
        // Combines the Long.hashCode of all three fields, starting from containerColor multiplied
        // by 31, so equal instances always hash alike.
        return Long.hashCode(this.dateColor)
                + OperationKt$$ExternalSyntheticLambda0.m(this.innerContainerColor, Long.hashCode(this.containerColor) * 31, 31);
    }

    @Override
    public final String toString() {
        String str = Color.toString_impl(this.containerColor);
        String str2 = Color.toString_impl(this.innerContainerColor);
        String str3 = Color.toString_impl(this.dateColor);
        // The result names each field, in declaration order, followed by its color text.
        return OperationKt$$ExternalSyntheticLambda0.m(Format$$ExternalSyntheticOutline0.m_2("JournalCardColors(containerColor=",
                str, ", innerContainerColor=", str2, ", dateColor="), str3, ")");
    }
}
