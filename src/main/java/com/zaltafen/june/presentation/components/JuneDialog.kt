package com.zaltafen.june.presentation.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * The app's dialog: an icon, a title, the content and the two buttons the caller passes.
 */
@Composable
fun JuneDialog(
    onDismiss: () -> Unit,
    title: String,
    icon: Int,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        icon = { Icon(painterResource(icon), null) },
        title = { Text(title) },
        text = content,
    )
}
