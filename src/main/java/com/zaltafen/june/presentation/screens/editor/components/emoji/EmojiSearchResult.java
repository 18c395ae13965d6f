/*
 * Holds one emoji search hit: the emoji, how many query tokens it matched and its score, all three
 * used for equality and hashing.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji;

public final class EmojiSearchResult {
    public final BundledEmoji emoji;
    public final int matchedTokensCount;
    public final float score;

    public EmojiSearchResult(BundledEmoji emoji, int matchedTokensCount, float score) {
        this.emoji = emoji;
        this.matchedTokensCount = matchedTokensCount;
        this.score = score;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EmojiSearchResult)) {
                return false;
            }
            EmojiSearchResult emojiSearchResult = (EmojiSearchResult) obj;
            // Float.compare rather than == makes two NaN scores equal and keeps 0.0 and -0.0
            // apart, which matches Float.hashCode in hashCode.
            if (!this.emoji.equals(emojiSearchResult.emoji) || this.matchedTokensCount != emojiSearchResult.matchedTokensCount || Float.compare(this.score, emojiSearchResult.score) != 0) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Computes (emoji·31 + matchedTokensCount)·31 + Float.hashCode(score); with an emoji hash
        // of 1 and a count of 2, that gives (31 + 2)·31 = 1023 plus the score's hash.
        return Float.hashCode(this.score) + ((this.emoji.hashCode() * 31) + this.matchedTokensCount) * 31;
    }

    public final String toString() {
        return "EmojiSearchResult(emoji=" + this.emoji + ", matchedTokensCount=" + this.matchedTokensCount + ", score=" + this.score + ")";
    }
}
