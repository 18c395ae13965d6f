/*
 * Memberless class; EmojiPreferencesImpl stores one instance in its private static Companion
 * field.
 */
package com.zaltafen.june.core.data.preferences;

public final class EmojiPreferencesImpl$Companion {
}
