package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Recomposes the whole sheet with the arguments it was last called with.
fun juneActionSheetRestart(
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    title: String,
    subtitle: String,
    iconRes: Int,
    modifier: Modifier,
    confirmationText: String,
    isDestructive: Boolean,
    accentColor: Color?,
    cancelIconRes: Int,
    confirmIconRes: Int,
    cancelLabel: String,
    onConfirm: () -> Unit,
    confirmLabel: String,
    confirmEnabled: Boolean,
    dismissOnConfirm: Boolean,
    content: @Composable ColumnScope.() -> Unit,
): @Composable () -> Unit = {
    JuneActionSheet(
        onDismissRequest,
        onCancel,
        title,
        subtitle,
        iconRes,
        modifier,
        confirmationText,
        isDestructive,
        accentColor,
        cancelIconRes,
        confirmIconRes,
        cancelLabel,
        onConfirm,
        confirmLabel,
        confirmEnabled,
        dismissOnConfirm,
        content,
    )
}
