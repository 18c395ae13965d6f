/*
 * Renders the recovery-question setup form and, on Save or Skip, stores the chosen lock with an
 * optional question and hashed answer. The question picker writes into selectedQuestion, and
 * picking the entry equal to defaultQuestion shows a free-text field bound to customQuestion. All
 * form state lives in MutableState objects passed in by the caller, which this composable only
 * reads and writes. Both buttons branch on saveToVault. When it is true, the lock is written
 * straight through privacyPreferences in a coroutine. When it is false, SettingsAction events go
 * through onAction. Either way a toast is shown and the navigator goes back.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneDropdownMenu
import com.zaltafen.june.presentation.components.JuneDropdownMenuItem
import com.zaltafen.june.presentation.components.JuneTextField
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KFunction1

/**
 * Only the first element of each pair in questions is read. The three vault hash states are read
 * only when a button is clicked, and only the one matching lockType is used.
 */
@Composable
internal fun RecoverySetupContent(
    values: PaddingValues,
    defaultQuestion: String,
    customQuestion: MutableState<String>,
    answerPlaceholder: String,
    selectedQuestion: MutableState<String>,
    saveToVault: Boolean,
    scope: CoroutineScope,
    privacyPreferences: com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl,
    lockType: com.zaltafen.june.core.domain.model.enums.LockType,
    vaultPinHash: androidx.compose.runtime.State<String>,
    vaultPasswordHash: androidx.compose.runtime.State<String>,
    vaultPatternHash: androidx.compose.runtime.State<String>,
    context: android.content.Context,
    successMessage: String,
    navigator: com.zaltafen.june.presentation.navigation.AppNavigator,
    onAction: KFunction1<SettingsAction, Unit>,
    questionMenuExpanded: androidx.compose.runtime.MutableState<Boolean>,
    questions: List<Pair<String, *>>,
    questionError: androidx.compose.runtime.MutableState<Boolean>,
    answerValue: androidx.compose.runtime.MutableState<String>,
    answerError: androidx.compose.runtime.MutableState<Boolean>
) {
    // imePadding comes before verticalScroll so the form can scroll above the on-screen keyboard,
    // which keeps the answer field and the buttons reachable.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .padding(horizontal = 24.dp)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.recovery_setup_desc),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Spacer(Modifier.height(32.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.recovery_question),
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.secondary.copy(
                    alpha = 0.9f
                ),
                style = MaterialTheme.typography.labelMedium,
            )

            // The Box gives the dropdown the same full-width anchor as the clickable Surface, so
            // the menu opens over the selector that triggered it.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                androidx.compose.material3.Surface(
                    onClick = { questionMenuExpanded.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ) {
                    Text(text = selectedQuestion.value)
                }

                JuneDropdownMenu(
                    expanded = questionMenuExpanded.value,
                    onDismissRequest = { questionMenuExpanded.value = false },
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
                ) {
                    // Only the question text of each pair is shown. Picking an item stores that
                    // exact text in selectedQuestion and closes the menu. The entry equal to
                    // defaultQuestion is the custom-question option and is tinted with the primary
                    // color to set it apart from the presets.
                    questions.forEach { (question, _) ->
                        val isCustomOption = question == defaultQuestion
                        JuneDropdownMenuItem(
                            text = {
                                Text(
                                    text = question,
                                    color = if (isCustomOption) MaterialTheme.colorScheme.primary else Color.Unspecified
                                )
                            },
                            onClick = {
                                selectedQuestion.value = question
                                questionMenuExpanded.value = false
                            },
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        )
                    }
                }
            }
        }

        // The custom question field appears only while the custom option is selected. Switching to
        // a preset hides the field but leaves customQuestion untouched, so the typed text
        // reappears if the user switches back.
        if (selectedQuestion.value == defaultQuestion)
        {
            Spacer(Modifier.height(24.dp))
            // Each edit clears questionError, so the "cannot be empty" message disappears as soon
            // as the user types after a failed save.
            JuneTextField(
                value = customQuestion.value,
                onValueChange = {
                    customQuestion.value = it
                    questionError.value = false
                },
                label = stringResource(R.string.custom_question_label),
                placeholder = stringResource(R.string.custom_question_placeholder),
                supportingText = if (questionError.value) stringResource(R.string.question_cannot_be_empty) else null
            )
        }

        Spacer(Modifier.height(24.dp))

        // Editing the answer likewise clears answerError right away.
        JuneTextField(
            value = answerValue.value,
            onValueChange = {
                answerValue.value = it
                answerError.value = false
            },
            label = stringResource(R.string.your_answer_label),
            placeholder = answerPlaceholder,
            supportingText = if (answerError.value) stringResource(R.string.answer_cannot_be_empty) else null
        )

        Spacer(Modifier.height(40.dp))

        Button(
            onClick = {
                val finalQuestion = if (selectedQuestion.value == defaultQuestion) {
                    customQuestion.value.trim()
                } else {
                    selectedQuestion.value
                }

                if (selectedQuestion.value == defaultQuestion && finalQuestion.isEmpty()) {
                    questionError.value = true
                } else if (answerValue.value.trim().isEmpty()) {
                    answerError.value = true
                } else {
                    // The answer is hashed as typed, not trimmed as in the emptiness check, so
                    // leading or trailing spaces become part of the hashed value.
                    val answerHash = FileUtils.hashAnswer(answerValue.value)
                    if (saveToVault) {
                        scope.launch {
                            // Only the hash matching lockType is passed, and the other two are
                            // null. For example, LockType.PIN sends the PIN hash, null, null. The
                            // toast and back navigation run inside the same coroutine, only after
                            // this suspend call returns.
                            privacyPreferences.setVaultCustomLock(
                                lockType,
                                if (lockType == LockType.PIN) vaultPinHash.value else null,
                                if (lockType == LockType.PASSWORD) vaultPasswordHash.value else null,
                                if (lockType == LockType.PATTERN) vaultPatternHash.value else null,
                                finalQuestion,
                                answerHash
                            )
                            Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                            navigator.navigateBack()
                        }
                    } else {
                        // The actions are sent in this order: store the question and hash, set the
                        // lock type, then switch the app lock on.
                        onAction(SettingsAction.UpdateSecurityQuestionAndAnswer(finalQuestion, answerHash))
                        onAction(SettingsAction.UpdateLockType(lockType))
                        onAction(SettingsAction.OnAppLockToggle(true))
                        Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                        navigator.navigateBack()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.action_save))
        }

        Spacer(Modifier.height(12.dp))

        // Enables the lock without a recovery question
        OutlinedButton(
            onClick = {
                if (saveToVault) {
                    scope.launch {
                        // This is the same call as the save path but with a null question and
                        // answer, so the vault lock is stored with no recovery data.
                        privacyPreferences.setVaultCustomLock(
                            lockType,
                            if (lockType == LockType.PIN) vaultPinHash.value else null,
                            if (lockType == LockType.PASSWORD) vaultPasswordHash.value else null,
                            if (lockType == LockType.PATTERN) vaultPatternHash.value else null,
                            null,
                            null
                        )
                        Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                        navigator.navigateBack()
                    }
                } else {
                    // A null question and answer are sent ahead of the lock type and the toggle,
                    // in the same order as the save path.
                    onAction(SettingsAction.UpdateSecurityQuestionAndAnswer(null, null))
                    onAction(SettingsAction.UpdateLockType(lockType))
                    onAction(SettingsAction.OnAppLockToggle(true))
                    Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                    navigator.navigateBack()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.action_skip))
        }

        Spacer(Modifier.height(24.dp))
    }
}
