package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * The editor's add sheet: capture with the camera, import photos and videos, attach a location.
 *
 * Written at source level (the first commit's AddItemSheet is missing). The sticker and image
 * search entries its caller names lead to routes that do not exist (Route.StickerPicker,
 * Route.ImageSearch), so they are not offered; audio and song entries join with their screens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddItemSheet(
    onDismiss: () -> Unit,
    onCameraClick: () -> Unit,
    onSystemImportClick: () -> Unit,
    onLocationClick: () -> Unit,
    onAudioClick: (() -> Unit)? = null,
    onSongClick: (() -> Unit)? = null,
) {
    val options = listOf(
        AddItemOption(R.drawable.add_a_photo_24px, R.string.capture_media, onCameraClick),
        AddItemOption(R.drawable.add_photo_alternate_24px, R.string.media, onSystemImportClick),
        AddItemOption(R.drawable.location_on_24px, R.string.location, onLocationClick),
    ) + listOfNotNull(onAudioClick?.let { AddItemOption(R.drawable.mic_24px, R.string.audio_notes, it) }, onSongClick?.let { AddItemOption(R.drawable.music_note_24px, R.string.music, it) })
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(stringResource(R.string.add_attachment), modifier = Modifier.padding(horizontal = 16.dp))
        options.forEach { option ->
            ListItem(
                headlineContent = { Text(stringResource(option.textRes)) },
                leadingContent = { Icon(painterResource(option.icon), null) },
                modifier = Modifier.clickable(onClick = option.onClick),
            )
        }
    }
}

/**
 * "Plus styling detected": the entry carries a custom font or theme and the user has no Plus.
 * Three full-width buttons, 8 dp apart: unlock Plus, save with the default theme, cancel
 * (JunePlusSaveDialogContent).
 */
@Composable
fun JunePlusSaveDialog(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissClick,
        icon = { Icon(painterResource(R.drawable.flower_24px_fill), null) },
        title = { Text(stringResource(R.string.plus_styling_detected_title)) },
        text = { Text(stringResource(R.string.plus_styling_detected_desc)) },
        confirmButton = {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onPrimaryClick, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    Text(stringResource(R.string.unlock_plus))
                }
                FilledTonalButton(onSecondaryClick, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    Text(stringResource(R.string.default_theme))
                }
                TextButton(onDismissClick, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.cancel))
                }
            }
        },
    )
}

/**
 * One tag kind of the tag help: its icon in the kind's colours, its name with the [prefix] that
 * starts such a tag, and what it is for.
 */
@Composable
fun TagInfoRow(prefix: String?, iconRes: Int, label: String, description: String, color: Color, containerColor: Color) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Surface(Modifier.size(40.dp), shape = CircleShape, color = containerColor) {
            Box(contentAlignment = Alignment.Center) { Icon(painterResource(iconRes), null, Modifier.size(20.dp), tint = color) }
        }
        Column {
            Text(if (prefix != null) "$label ($prefix)" else label, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
