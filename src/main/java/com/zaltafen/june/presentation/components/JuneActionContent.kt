/*
 * Lays out a confirmation sheet's body in one centred column and hands the button row to
 * juneActionSheetButtons, passing it the colours, labels, callbacks and a derived match state. The
 * typed text is held here and fed to confirmationMatches. The accent colour and its on-colour are
 * chosen from accentColor and isDestructive before layout, so the icon and the confirm button
 * share one colour pair.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Content of a confirmation sheet: icon, title, subtitle, optional [content], and the cancel and
 * confirm actions (juneActionSheetButtons). With [confirmationText] set, confirm stays disabled
 * until the user types that text (case-insensitive).
 */
@Composable
fun JuneActionContent(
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
) {
    // Starts empty and survives recomposition. It is not keyed to confirmationText, so text
    // already typed stays when the required phrase changes.
    val typed = remember { mutableStateOf("") }
    // Keyed on confirmationText, so a new phrase rebuilds the derived state. It is passed to the
    // buttons as a State rather than a Boolean, so reading it happens there.
    val matches = remember(confirmationText) { derivedStateOf { confirmationMatches(confirmationText, typed)() } }
    // Destructive actions use the error colours unless an accent colour is given.
    val accent = accentColor ?: if (isDestructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    // onError is used only in the default destructive case. With any accentColor set, onPrimary is
    // used; for example, accentColor given and isDestructive true gives onPrimary content on the
    // custom colour.
    val onAccent = if (accentColor == null && isDestructive) MaterialTheme.colorScheme.onError else MaterialTheme.colorScheme.onPrimary
    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = accent, modifier = Modifier.size(32.dp))
        Text(text = title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The field appears only when a phrase is required, and its placeholder shows that phrase.
        if (confirmationText != null) {
            OutlinedTextField(
                value = typed.value,
                onValueChange = { typed.value = it },
                placeholder = { Text(confirmationText) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Caller content sits between the text field and the buttons, in the same 16dp-spaced
        // column.
        content()
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // juneActionSheetButtons returns a RowScope lambda, which is invoked here with this
            // Row as its receiver.
            juneActionSheetButtons(
                onCancel, onDismissRequest, cancelLabel, onConfirm, dismissOnConfirm, confirmLabel, confirmEnabled,
                accent, onAccent, cancelIconRes, confirmIconRes, matches,
            )(this)
        }
    }
}
