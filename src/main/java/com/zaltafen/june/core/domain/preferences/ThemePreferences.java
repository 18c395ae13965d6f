package com.zaltafen.june.core.domain.preferences;

/**
 * Member-less contract; implementers gain no required methods from it.
 */
public interface ThemePreferences {
}
