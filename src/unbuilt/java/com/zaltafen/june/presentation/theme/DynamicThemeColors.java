package com.zaltafen.june.presentation.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Color$Companion;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import kotlin.ULong;

/**
 * Holds seven theme color roles, each a Compose Color stored in its packed long form. Equality and
 * hashing cover every field.
 */
public final class DynamicThemeColors {
    public final long surface;
    public final long onSurface;
    public final long onSurfaceVariant;
    public final long primaryContainer;
    public final long onPrimaryContainer;
    public final long secondaryContainer;
    public final long onSecondaryContainer;

    public DynamicThemeColors(long surface, long onSurface, long onSurfaceVariant, long primaryContainer, long onPrimaryContainer, long secondaryContainer, long onSecondaryContainer) {
        this.surface = surface;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.onSecondaryContainer = onSecondaryContainer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicThemeColors)) {
            return false;
        }
        DynamicThemeColors dynamicThemeColors = (DynamicThemeColors) obj;
        // Colors are compared by their raw packed bits. The same visible color in a different
        // color space therefore counts as unequal.
        if (!ULong.equals_impl0(this.surface, dynamicThemeColors.surface)) {
            return false;
        }
        if (!ULong.equals_impl0(this.onSurface, dynamicThemeColors.onSurface)) {
            return false;
        }
        if (!ULong.equals_impl0(this.onSurfaceVariant, dynamicThemeColors.onSurfaceVariant)) {
            return false;
        }
        if (!ULong.equals_impl0(this.primaryContainer, dynamicThemeColors.primaryContainer)) {
            return false;
        }
        if (!ULong.equals_impl0(this.onPrimaryContainer, dynamicThemeColors.onPrimaryContainer)) {
            return false;
        }
        if (!ULong.equals_impl0(this.secondaryContainer, dynamicThemeColors.secondaryContainer)) {
            return false;
        }
        return ULong.equals_impl0(this.onSecondaryContainer, dynamicThemeColors.onSecondaryContainer);
    }

    /**
     * The hash folds in surface first, with factor 31, and adds onSecondaryContainer last.
     * Reordering the fields changes every hash value, though equality stays the same.
     */
    public final int hashCode() {
        Color$Companion companion = Color.Companion;
        return Long.hashCode(this.onSecondaryContainer) + OperationKt$$ExternalSyntheticLambda0.m(this.secondaryContainer, OperationKt$$ExternalSyntheticLambda0.m(this.onPrimaryContainer, OperationKt$$ExternalSyntheticLambda0.m(this.primaryContainer, OperationKt$$ExternalSyntheticLambda0.m(this.onSurfaceVariant, OperationKt$$ExternalSyntheticLambda0.m(this.onSurface, Long.hashCode(this.surface) * 31, 31), 31), 31), 31), 31);
    }

    /**
     * Each field is printed in declaration order and formatted by Color.toString_impl, so the
     * output never shows a raw long.
     */
    public final String toString() {
        String colorString = Color.toString_impl(this.surface);
        String colorString2 = Color.toString_impl(this.onSurface);
        String colorString3 = Color.toString_impl(this.onSurfaceVariant);
        String colorString4 = Color.toString_impl(this.primaryContainer);
        String colorString5 = Color.toString_impl(this.onPrimaryContainer);
        String colorString6 = Color.toString_impl(this.secondaryContainer);
        String colorString7 = Color.toString_impl(this.onSecondaryContainer);
        StringBuilder sb = new StringBuilder("DynamicThemeColors(surface=");
        sb.append(colorString);
        sb.append(", onSurface=");
        sb.append(colorString2);
        sb.append(", onSurfaceVariant=");
        Format$$ExternalSyntheticOutline0.m(sb, colorString3, ", primaryContainer=", colorString4, ", onPrimaryContainer=");
        Format$$ExternalSyntheticOutline0.m(sb, colorString5, ", secondaryContainer=", colorString6, ", onSecondaryContainer=");
        return OperationKt$$ExternalSyntheticLambda0.m(sb, colorString7, ")");
    }
}
