package com.zaltafen.june.core.domain.preferences;

import java.util.List;

/**
 * Recently used emojis of the emoji picker, most recent first.
 */
public interface EmojiPreferences {
    /** The stored recent emojis; an empty list when none are stored. */
    List<String> getRecentEmojis();

    /** Replaces the stored recent emojis with the given list, in order. */
    void setRecentEmojis(List<String> emojis);
}
