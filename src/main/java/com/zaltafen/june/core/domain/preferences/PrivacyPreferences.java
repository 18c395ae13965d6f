package com.zaltafen.june.core.domain.preferences;

import kotlinx.coroutines.flow.Flow;

/**
 * No members, so implementing it requires no extra methods.
 */
public interface PrivacyPreferences {
    Flow<Boolean> getAppLockFlow();

    Flow<Boolean> getScreenPrivacyFlow();
}
