package com.zaltafen.june.core.domain.preferences;

/**
 * No members, so implementing it requires no extra methods.
 */
public interface PrivacyPreferences {
}
