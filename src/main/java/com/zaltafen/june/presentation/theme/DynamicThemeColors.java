package com.zaltafen.june.presentation.theme;

import static com.zaltafen.june.presentation.theme.ColorText.colorText;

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
        if (this.surface != dynamicThemeColors.surface) {
            return false;
        }
        if (this.onSurface != dynamicThemeColors.onSurface) {
            return false;
        }
        if (this.onSurfaceVariant != dynamicThemeColors.onSurfaceVariant) {
            return false;
        }
        if (this.primaryContainer != dynamicThemeColors.primaryContainer) {
            return false;
        }
        if (this.onPrimaryContainer != dynamicThemeColors.onPrimaryContainer) {
            return false;
        }
        if (this.secondaryContainer != dynamicThemeColors.secondaryContainer) {
            return false;
        }
        return this.onSecondaryContainer == dynamicThemeColors.onSecondaryContainer;
    }

    /**
     * The hash folds in surface first, with factor 31, and adds onSecondaryContainer last.
     * Reordering the fields changes every hash value, though equality stays the same.
     */
    public final int hashCode() {
        int h = Long.hashCode(this.surface) * 31;
        h = (h + Long.hashCode(this.onSurface)) * 31;
        h = (h + Long.hashCode(this.onSurfaceVariant)) * 31;
        h = (h + Long.hashCode(this.primaryContainer)) * 31;
        h = (h + Long.hashCode(this.onPrimaryContainer)) * 31;
        h = (h + Long.hashCode(this.secondaryContainer)) * 31;
        return Long.hashCode(this.onSecondaryContainer) + h;
    }

    /**
     * Each field is printed in declaration order and formatted by Color.toString_impl, so the
     * output never shows a raw long.
     */
    public final String toString() {
        String colorString = colorText(this.surface);
        String colorString2 = colorText(this.onSurface);
        String colorString3 = colorText(this.onSurfaceVariant);
        String colorString4 = colorText(this.primaryContainer);
        String colorString5 = colorText(this.onPrimaryContainer);
        String colorString6 = colorText(this.secondaryContainer);
        String colorString7 = colorText(this.onSecondaryContainer);
        StringBuilder sb = new StringBuilder("DynamicThemeColors(surface=");
        sb.append(colorString);
        sb.append(", onSurface=");
        sb.append(colorString2);
        sb.append(", onSurfaceVariant=");
        sb.append(colorString3).append(", primaryContainer=").append(colorString4).append(", onPrimaryContainer=");
        sb.append(colorString5).append(", secondaryContainer=").append(colorString6).append(", onSecondaryContainer=");
        return sb.append(colorString7).append(")").toString();
    }
}
