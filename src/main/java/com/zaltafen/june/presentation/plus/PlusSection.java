/*
 * Describes one section of the Plus screen: title, description, icon resource, shape and two
 * colors. It compares and hashes by value over all six fields, and its string form turns the
 * colors into readable text through colorText.
 */
package com.zaltafen.june.presentation.plus;

import androidx.compose.ui.graphics.Shape;

import static com.zaltafen.june.presentation.theme.ColorText.colorText;

public final class PlusSection {
    public final long containerColor;
    public final long contentColor;
    public final String description;
    public final int iconRes;
    public final Shape shape;
    public final String title;

    public PlusSection(String title, String description, int iconRes, Shape shape, long containerColor, long contentColor) {
        // Throws NullPointerException for a null shape before any field is set, so no instance can
        // exist without a shape; the other references are not checked here.
        shape.getClass();
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    /**
     * Colors are compared as their raw long values, so two colors only match when their encoded
     * bits are identical.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlusSection) {
                PlusSection plusSection = (PlusSection) obj;
                if (this.title.equals(plusSection.title) && this.description.equals(plusSection.description) && this.iconRes == plusSection.iconRes && this.shape.equals(plusSection.shape)) {
                    long otherContainerColor = plusSection.containerColor;
                    if (this.containerColor == otherContainerColor && this.contentColor == plusSection.contentColor) {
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
        // Fields are folded with a factor of 31 in the order title, description, iconRes, shape,
        // containerColor, contentColor, using the same fields as equals so equal sections hash
        // alike.
        int m = (((this.title.hashCode() * 31 + this.description.hashCode()) * 31) + this.iconRes) * 31;
        int hashCode = this.shape.hashCode();
        return Long.hashCode(this.contentColor) + ((m + hashCode) * 31 + Long.hashCode(this.containerColor)) * 31;
    }

    @Override
    public final String toString() {
        // The colors are formatted through colorText rather than appended as raw long values.
        String containerColorText = colorText(this.containerColor);
        String contentColorText = colorText(this.contentColor);
        StringBuilder builder = new StringBuilder("PlusSection(title=").append(this.title).append(", description=").append(this.description).append(", iconRes=");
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
