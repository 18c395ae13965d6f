package com.zaltafen.june.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * Edit block in the suspend-lambda shape (value, completion, variant): writes [value] into the key
 * picked by [variant], exactly as [DeviceIdPreferenceUpdate] does. [completion] is unused.
 */
class SyncDeviceIdEdit(
    private val value: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        DeviceIdPreferenceUpdate(value, variant).invoke(preferences)
    }
}
