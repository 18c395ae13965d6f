package com.zaltafen.june.presentation.plus;

import androidx.compose.material3.MaterialShapesKt$toShape$1$1;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Color$Companion;
import androidx.compose.ui.graphics.Shape;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import kotlin.ULong;

/**
 * Value describing one Plus section card. equals and hashCode cover all six fields.
 */
public final class PlusSection {
    public final long containerColor;
    public final long contentColor;
    public final String description;
    public final int iconRes;
    public final Shape shape;
    public final String title;

    public PlusSection(String title, String description, int iconRes, MaterialShapesKt$toShape$1$1 shape, long containerColor, long contentColor) {
        // Throws NullPointerException right away on a null shape, because equals and hashCode
        // dereference it.
        shape.getClass();
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlusSection) {
                PlusSection plusSection = (PlusSection) obj;
                if (this.title.equals(plusSection.title) && this.description.equals(plusSection.description) && this.iconRes == plusSection.iconRes && this.shape.equals(plusSection.shape)) {
                    long otherContainerColor = plusSection.containerColor;
                    Color$Companion companion = Color.Companion;
                    // Colors are compared as raw packed long values, so two colors are equal only
                    // when every bit matches.
                    if (ULong.equals_impl0(this.containerColor, otherContainerColor) && ULong.equals_impl0(this.contentColor, plusSection.contentColor)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order title, description, iconRes, shape, containerColor,
        // contentColor, with multiplier 31. Keep this in sync with equals.
        int m = OperationKt$$ExternalSyntheticLambda0.m(this.iconRes, Format$$ExternalSyntheticOutline0.m(this.title.hashCode() * 31, 31, this.description), 31);
        int hashCode = this.shape.hashCode();
        Color$Companion companion = Color.Companion;
        return Long.hashCode(this.contentColor) + OperationKt$$ExternalSyntheticLambda0.m(this.containerColor, (m + hashCode) * 31, 31);
    }

    @Override
    public final String toString() {
        // Colors are printed through Color.toString_impl rather than as raw longs.
        String containerColorText = Color.toString_impl(this.containerColor);
        String contentColorText = Color.toString_impl(this.contentColor);
        StringBuilder builder = Format$$ExternalSyntheticOutline0.m_2("PlusSection(title=", this.title, ", description=", this.description, ", iconRes=");
        builder.append(this.iconRes);
        builder.append(", shape=");
        builder.append(this.shape);
        builder.append(", containerColor=");
        builder.append(containerColorText);
        builder.append(", contentColor=");
        builder.append(contentColorText);
        builder.append(")");
        return builder.toString();
    }
}
