/*
 * Stores every argument for PasswordLockContent so the composable call can be made later just by
 * invoking the instance. invoke passes each stored value through unchanged, as a named argument.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PasswordLockContentCall(
    private val modifier: Modifier,
    private val title: String,
    private val isError: Boolean,
    private val subtitle: String,
    private val isSubmitEnabled: Boolean,
    private val onBack: (() -> Unit)?,
    private val onNext: () -> Unit,
    private val onPasskey: () -> Unit,
    private val onPasswordChange: ((String) -> Unit)?,
    private val trailingContent: (@Composable () -> Unit)?,
    private val onPasswordSubmit: ((String) -> Unit)?,
) {
    /**
     * This must be called from a composable context. Each call renders PasswordLockContent with
     * the values captured at construction, so changing isError or subtitle requires a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        PasswordLockContent(
            modifier = modifier,
            title = title,
            isError = isError,
            subtitle = subtitle,
            isSubmitEnabled = isSubmitEnabled,
            onBack = onBack,
            onNext = onNext,
            onPasskey = onPasskey,
            onPasswordChange = onPasswordChange,
            trailingContent = trailingContent,
            onPasswordSubmit = onPasswordSubmit,
        )
    }
}
