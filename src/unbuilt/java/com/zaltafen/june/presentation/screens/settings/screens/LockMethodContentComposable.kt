/*
 * Builds a composable lambda that, once invoked, calls LockMethodContent with all sixteen
 * arguments passed by position in declared order. Because many of them share a type (String or ()
 * -> Unit), a reordering of LockMethodContent's parameters would still compile here but silently
 * swap labels or callbacks.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.Composable
import com.zaltafen.june.core.domain.model.enums.LockType

private fun lockMethodContentComposable(
    title: String,
    subtitle: String,
    lockType: LockType,
    showHint: Boolean,
    hint: String,
    confirmLabel: String,
    cancelLabel: String,
    errorText: String,
    primaryOption: PrimaryLockOption,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onReset: () -> Unit,
    onLockTypeSelected: (LockType) -> Unit,
): @Composable () -> Unit = {
    LockMethodContent(
        title,
        subtitle,
        lockType,
        showHint,
        hint,
        confirmLabel,
        cancelLabel,
        errorText,
        primaryOption,
        onPrimary,
        onSecondary,
        onConfirm,
        onCancel,
        onBack,
        onReset,
        onLockTypeSelected,
    )
}
