/*
 * Packages a single boolean write as a suspend function value that a DataStore edit call can run
 * against its mutable preferences.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Edit block for DataStore that stores [enabled] under [key].
 */
internal class BooleanPreferenceSetter(
    private val key: Preferences.Key<Boolean>,
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(
        mutablePreferences: MutablePreferences
    ) {
        // Replaces any value already stored under the key and leaves other entries untouched.
        mutablePreferences[key] = enabled
    }

}
