package com.zaltafen.june.core.domain.preferences;

import kotlinx.coroutines.flow.Flow;

/**
 * Declares no methods, so it constrains implementers only by type.
 */
public interface JournalPreferences {
    Flow<Boolean> getOpenEditorOnLaunch();
}
