/*
 * Acts as a Boolean callback that launches a coroutine in the given scope to store the flag for
 * the logging mode picked by classId.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeveloperLoggingToggle(
    private val scope: CoroutineScope,
    private val impl: SyncPreferencesImpl,
    private val classId: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Any classId other than 0 or 1 falls back to mode 2.
        when (classId) {
            0 -> scope.launch { setLoggingEnabledFor(impl, enabled, 0) }
            1 -> scope.launch { setLoggingEnabledFor(impl, enabled, 1) }
            else -> scope.launch { setLoggingEnabledFor(impl, enabled, 2) }
        }
    }
}
