/*
 * Pairs skin tone groups, kept in insertion order, with a hash lookup from emoji to key. Both maps
 * take part in equality, hashing and the text form.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class EmojiSkinToneIndex {
    public final LinkedHashMap groups;
    public final HashMap keyByEmoji;

    public EmojiSkinToneIndex(LinkedHashMap groups, HashMap keyByEmoji) {
        this.groups = groups;
        this.keyByEmoji = keyByEmoji;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EmojiSkinToneIndex)) {
                return false;
            }
            EmojiSkinToneIndex emojiSkinToneIndex = (EmojiSkinToneIndex) obj;
            if (!this.groups.equals(emojiSkinToneIndex.groups) || !this.keyByEmoji.equals(emojiSkinToneIndex.keyByEmoji)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Equals groups·31 + keyByEmoji, so swapping the two maps' contents changes the hash
        // unless both maps hash alike.
        return this.keyByEmoji.hashCode() + (this.groups.hashCode() * 31);
    }

    public final String toString() {
        return "EmojiSkinToneIndex(groups=" + this.groups + ", keyByEmoji=" + this.keyByEmoji + ")";
    }
}
