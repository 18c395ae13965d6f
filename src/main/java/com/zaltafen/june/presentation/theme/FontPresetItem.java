/*
 * Pairs a display label with a font variation config as an immutable value. Two presets are equal,
 * and hash alike, when both the label and the config are equal.
 */
package com.zaltafen.june.presentation.theme;

import com.zaltafen.june.core.domain.model.FontVariationConfig;

public final class FontPresetItem {
    public final String label;
    public final FontVariationConfig config;

    public FontPresetItem(String label, FontVariationConfig fontVariationConfig) {
        this.label = label;
        this.config = fontVariationConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontPresetItem)) {
            return false;
        }
        FontPresetItem fontPresetItem = (FontPresetItem) obj;
        // Both fields are dereferenced here, so a preset with a null label throws
        // NullPointerException on comparison; a null config throws only once the labels already
        // match.
        return this.label.equals(fontPresetItem.label) && this.config.equals(fontPresetItem.config);
    }

    public final int hashCode() {
        // Label hash times 31 plus config hash; for example, label hash 2 and config hash 5 give
        // 62 + 5 = 67.
        return this.config.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FontPresetItem(label=" + this.label + ", config=" + this.config + ")";
    }
}
