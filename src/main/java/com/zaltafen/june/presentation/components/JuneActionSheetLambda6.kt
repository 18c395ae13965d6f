/*
 * Returns a row lambda that places two JuneFloatingAction buttons, cancel first and confirm
 * second, each with a resource icon. Cancel calls the optional onCancel and then always dismisses.
 * Confirm calls onConfirm and dismisses only when dismissOnConfirm is true. Confirm is enabled
 * only while both confirmationMatches and confirmEnabled are true.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

// Cancel and confirm buttons of the sheet.
fun juneActionSheetButtons(
    onCancel: (() -> Unit)?,
    onDismiss: () -> Unit,
    cancelLabel: String,
    onConfirm: () -> Unit,
    dismissOnConfirm: Boolean,
    confirmLabel: String,
    confirmEnabled: Boolean,
    confirmContainerColor: Color,
    confirmContentColor: Color,
    cancelIconRes: Int,
    confirmIconRes: Int,
    confirmationMatches: State<Boolean>,
): @Composable RowScope.() -> Unit = {
    JuneFloatingAction(
        {
            // A null onCancel is skipped, so cancelling with no handler still dismisses.
            onCancel?.invoke()
            onDismiss()
        },
        cancelLabel,
        icon = { Icon(painter = painterResource(cancelIconRes), contentDescription = null) },
        containerColor = MaterialTheme.colorScheme.surfaceContainerHighest, // low-contrast, secondary
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    JuneFloatingAction(
        {
            // onConfirm runs before any dismissal; with dismissOnConfirm false, onDismiss is never
            // called here.
            onConfirm()
            if (dismissOnConfirm) onDismiss()
        },
        confirmLabel,
        icon = { Icon(painter = painterResource(confirmIconRes), contentDescription = null) },
        enabled = confirmationMatches.value && confirmEnabled,
        containerColor = confirmContainerColor,
        contentColor = confirmContentColor,
    )
}
