package com.zaltafen.june.core.domain.preferences;

/**
 * Declares no methods, so it constrains implementers only by type.
 */
public interface JournalPreferences {
}
