package com.zaltafen.june.core.domain.preferences;

/**
 * Empty contract, so callers can depend only on the type itself.
 */
public interface FontPreferences {
}
