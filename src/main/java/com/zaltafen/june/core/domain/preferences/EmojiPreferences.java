package com.zaltafen.june.core.domain.preferences;

/**
 * Has no members; any type may implement it without further obligations.
 */
public interface EmojiPreferences {
}
