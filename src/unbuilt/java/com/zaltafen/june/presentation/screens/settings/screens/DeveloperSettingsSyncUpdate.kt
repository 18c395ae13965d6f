package com.zaltafen.june.presentation.screens.settings.screens

import coil.util.DrawableUtils
import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import com.zaltafen.june.core.data.preferences.`SyncPreferencesImpl$setSyncEnabled$2`

/**
 * Any mode but 0 or 1 is treated like 2.
 */
internal suspend fun setSyncEnabledFor(syncPrefs: SyncPreferencesImpl, enabled: Boolean, mode: Int) {
    // Maps the toggle variant to the id of the shared preference-editing lambda it uses
    val editMode = when (mode) {
        0 -> 25
        1 -> 22
        else -> 23
    }
    // The flag and chosen id travel together in one edit lambda.
    DrawableUtils.edit(syncPrefs.dataStore, `SyncPreferencesImpl$setSyncEnabled$2`(enabled, null, editMode))
}
