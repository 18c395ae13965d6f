package com.zaltafen.june.core.domain.preferences;

/**
 * Declares no members, so implementing it adds no required methods.
 */
public interface AutoBackupPreferences {
}
