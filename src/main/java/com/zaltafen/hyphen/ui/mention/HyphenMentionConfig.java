/*
 * Holds the mention callbacks: a one-argument click handler and a three-argument hover-card
 * renderer. The constructor sets both to callbacks that do nothing. Equality, hashing and the text
 * form are all built from these two fields.
 */
package com.zaltafen.hyphen.ui.mention;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HyphenMentionConfig {
    public final Function1 onMentionClick;
    public final Function3 hoverCardContent;

    /**
     * Ignores all three arguments and returns Unit. Because it is one shared static instance, the
     * hover-card field of any two default-built configs is the same object.
     */
    private static final Function3 HOVER_CARD_NONE = (mention, composer, changed) -> Unit.INSTANCE;

    public HyphenMentionConfig() {
        Function1 lambda = mention -> Unit.INSTANCE;
        this.onMentionClick = lambda;
        // The hover card (a composable in the first commit, InlineMentionKt) is not built; this
        // stand-in draws nothing.
        this.hoverCardContent = HOVER_CARD_NONE;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HyphenMentionConfig)) return false;
        HyphenMentionConfig config = (HyphenMentionConfig) o;
        if (this.onMentionClick.equals(config.onMentionClick)) {
            return this.hoverCardContent.equals(config.hoverCardContent);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes: with hashes 1 and 2, the result is (2 + 1 * 31) * 31 = 1023.
        int i = this.onMentionClick.hashCode() * 31;
        return (this.hoverCardContent.hashCode() + i) * 31;
    }

    @Override
    public final String toString() {
        return "HyphenMentionConfig(onMentionClick=" + this.onMentionClick + ", hoverCardContent=" + this.hoverCardContent + ", dropdownContent=null)";
    }
}
