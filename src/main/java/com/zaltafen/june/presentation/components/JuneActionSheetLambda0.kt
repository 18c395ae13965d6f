package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Body of the sheet: hands every sheet argument on to JuneActionContent.
fun juneActionSheetContent(
    title: String,
    subtitle: String,
    iconRes: Int,
    onDismissRequest: () -> Unit,
    onCancel: (() -> Unit)?,
    modifier: Modifier,
    confirmationText: String?,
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
): @Composable ColumnScope.() -> Unit = {
    JuneActionContent(
        title,
        subtitle,
        iconRes,
        onDismissRequest,
        onCancel,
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
