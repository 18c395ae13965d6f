/*
 * Passes each emitted password string to the optional change callback, then calls onErrorDismissed
 * when an error is showing and the new value is not empty.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import kotlinx.coroutines.flow.FlowCollector

class PasswordChangeCollector(
    private val onPasswordChange: ((String) -> Unit)?,
    private val isError: Boolean,
    private val onErrorDismissed: () -> Unit,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        onPasswordChange?.invoke(value)
        if (isError && value.isNotEmpty()) {
            onErrorDismissed()
        }
    }
}
