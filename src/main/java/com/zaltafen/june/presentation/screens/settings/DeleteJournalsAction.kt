/*
 * Sends the delete-journals intent to the settings action handler, then closes the delete
 * confirmation dialog by setting its flag false.
 */
package com.zaltafen.june.presentation.screens.settings

import androidx.compose.runtime.MutableState
import kotlin.reflect.KFunction1

internal class DeleteJournalsAction(
    private val onSendIntent: KFunction1<SettingsAction, Unit>,
    private val showDeleteConfirmDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSendIntent(SettingsAction.OnDeleteJournals)
        showDeleteConfirmDialogState.value = false
    }
}
