/*
 * Wraps the confirmation body in a Material3 ModalBottomSheet, with the body built by
 * juneActionSheetContent. onDismiss serves both as the sheet's own dismiss request and as the
 * callback the content uses to close. Defaults supply the close and check icons and a localized
 * Cancel label. confirmText and onConfirm have no default, so every caller names the action.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * Bottom sheet asking to confirm an action: icon, title, description, optional [content], and
 * cancel / confirm buttons. With [confirmationText] set, confirm stays disabled until the user
 * types that text (case-insensitive). Cancel always dismisses; confirm dismisses only when
 * [dismissOnConfirm] is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JuneActionSheet(
    onDismiss: () -> Unit,
    onCancel: (() -> Unit)? = null,
    title: String,
    description: String,
    icon: Int,
    modifier: Modifier = Modifier,
    confirmationText: String? = null,
    isDestructive: Boolean = false,
    accentColor: Color? = null,
    cancelIconRes: Int = R.drawable.close_24px,
    confirmIconRes: Int = R.drawable.check_24px,
    cancelText: String = stringResource(R.string.action_cancel),
    onConfirm: () -> Unit,
    confirmText: String,
    confirmEnabled: Boolean = true,
    dismissOnConfirm: Boolean = false,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // skipPartiallyExpanded opens the sheet at full height, so the buttons at its bottom show
    // without dragging.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Tapping the scrim or swiping down calls onDismiss. The arguments below are passed by
    // position, so their order must match juneActionSheetContent's parameter list.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        content = juneActionSheetContent(
            title, description, icon, onDismiss, onCancel, modifier, confirmationText, isDestructive, accentColor,
            cancelIconRes, confirmIconRes, cancelText, onConfirm, confirmText, confirmEnabled, dismissOnConfirm, content,
        ),
    )
}
