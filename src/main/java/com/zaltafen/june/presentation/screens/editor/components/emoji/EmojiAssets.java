/*
 * Bundles loaded emoji data into one immutable value: the emoji list, a skin tone index, entries
 * grouped by category and a lookup by value. Equality, hashing and the text form are all derived
 * from these four fields.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji;

import java.util.LinkedHashMap;
import java.util.List;

public final class EmojiAssets {
    public final LinkedHashMap emojisByValue;
    public final List emojis;
    public final LinkedHashMap entriesByCategory;
    public final EmojiSkinToneIndex skinToneIndex;

    /**
     * Stores the given references as they are; a null argument is accepted here but makes hashCode
     * throw later.
     */
    public EmojiAssets(List emojis, EmojiSkinToneIndex skinToneIndex, LinkedHashMap entriesByCategory, LinkedHashMap emojisByValue) {
        this.emojis = emojis;
        this.skinToneIndex = skinToneIndex;
        this.entriesByCategory = entriesByCategory;
        this.emojisByValue = emojisByValue;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EmojiAssets)) {
                return false;
            }
            EmojiAssets emojiAssets = (EmojiAssets) obj;
            if (!this.emojis.equals(emojiAssets.emojis) || !this.skinToneIndex.equals(emojiAssets.skinToneIndex) || !this.entriesByCategory.equals(emojiAssets.entriesByCategory) || !this.emojisByValue.equals(emojiAssets.emojisByValue)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Expands to emojis·31³ + skinToneIndex·31² + entriesByCategory·31 + emojisByValue, the
        // same field order that equals compares in, so equal instances hash alike.
        return this.emojisByValue.hashCode() + ((this.entriesByCategory.hashCode() + ((this.skinToneIndex.hashCode() + (this.emojis.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "EmojiAssets(emojis=" + this.emojis + ", skinToneIndex=" + this.skinToneIndex + ", entriesByCategory=" + this.entriesByCategory + ", emojisByValue=" + this.emojisByValue + ")";
    }
}
