package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioIconContent

/**
 * The entry's audio notes in the editor, at source level (the first commit's JournalAudioItem is
 * missing): one row per note with its duration and title (a spinner while it is imported); a tap
 * opens the note in the audio screen ([onAudioClick] with its id), the cross removes it
 * ([onRemoveAudio], null for a read-only view). [theme] is the entry's theme (colours follow
 * MaterialTheme, which the theme wrapper sets).
 */
@Composable
fun JournalAudioItem(
    audios: List<JournalAudio>,
    onAudioClick: ((String) -> Unit)?,
    onRemoveAudio: ((String) -> Unit)?,
    theme: JournalTheme?,
    processingIds: Set<String>,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        audios.forEach { audio ->
            val isProcessing = audio.id in processingIds
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .clickable(enabled = onAudioClick != null) { onAudioClick?.invoke(audio.id) }
                    .padding(start = 12.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                AudioIconContent(isProcessing = isProcessing, isSelected = false)
                if (!isProcessing) Text(FileUtils.toAudioTimestamp(audio.durationMs), style = MaterialTheme.typography.titleSmall)
                Text(
                    audio.title ?: stringResource(R.string.audio_notes),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                if (onRemoveAudio != null) {
                    IconButton(onClick = { onRemoveAudio(audio.id) }, modifier = Modifier.size(40.dp)) {
                        Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove), Modifier.size(18.dp))
                    }
                }
            }
        }
    }
}
