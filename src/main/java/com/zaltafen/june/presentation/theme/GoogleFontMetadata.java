/*
 * Holds a font name with its FontCategory as an immutable value. Two instances are equal, with
 * equal hash codes, when the names are equal and the category is the same constant.
 */
package com.zaltafen.june.presentation.theme;

import com.zaltafen.june.core.domain.model.enums.FontCategory;

public final class GoogleFontMetadata {
    public final String name;
    public final FontCategory category;

    public GoogleFontMetadata(String name, FontCategory fontCategory) {
        this.name = name;
        this.category = fontCategory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleFontMetadata)) {
            return false;
        }
        GoogleFontMetadata googleFontMetadata = (GoogleFontMetadata) obj;
        // category is compared by identity, which is enough for enum constants; name uses equals,
        // so a null name on this side throws NullPointerException.
        return this.name.equals(googleFontMetadata.name) && this.category == googleFontMetadata.category;
    }

    public final int hashCode() {
        // Same 31-based mix as FontPresetItem: name hash times 31 plus category hash, so a null
        // category throws here.
        return this.category.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GoogleFontMetadata(name=" + this.name + ", category=" + this.category + ")";
    }
}
