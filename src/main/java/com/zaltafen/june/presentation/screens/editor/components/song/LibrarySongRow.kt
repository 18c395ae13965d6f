/*
 * Draws one song as a row: cover art, a tappable title and artist block, then up to three action
 * buttons. Each action is optional, and its button is drawn only when its callback is non-null, so
 * a caller chooses a list's actions by passing null for the rest. The row's background switches to
 * the secondary container color while isSelected is true.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.foundation.background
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import java.io.File

/**
 * One song of the song screen's lists, at source level (the first commit's row is missing): cover,
 * title and artist (a tap chooses the song), then the edit, add-to-library and remove buttons that
 * have an action. The song on the entry is highlighted.
 */
@Composable
fun LibrarySongRow(
    item: SongDetails,
    isSelected: Boolean,
    onChoose: () -> Unit,
    onEdit: (() -> Unit)?,
    onSave: (() -> Unit)?,
    onRemove: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background, so the highlight gets rounded corners. The first
    // padding insets the row from the list edge, and the last one spaces the content inside the
    // highlight.
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A non-null local thumbnail path is loaded as a file in preference to the remote URL.
        AsyncImage(
            model = item.localThumbnailPath?.let { File(it) } ?: item.thumbnailUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
        )
        // weight(1f) gives the text whatever width the cover and buttons leave, so long titles end
        // in an ellipsis instead of pushing the buttons off the row.
        TextButton(onClick = onChoose, modifier = Modifier.weight(1f)) {
            Column(Modifier.fillMaxWidth()) {
                Text(item.title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(item.artistName, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // With only onRemove set, for example, the row shows just the delete button.
        if (onEdit != null) {
            IconButton(onClick = onEdit) {
                Icon(painterResource(R.drawable.edit_24px), "Edit library song")
            }
        }
        if (onSave != null) {
            IconButton(onClick = onSave) {
                Icon(painterResource(R.drawable.music_note_add_24px), "Add to library")
            }
        }
        if (onRemove != null) {
            IconButton(onClick = onRemove) {
                Icon(painterResource(R.drawable.delete_24px), "Remove from library")
            }
        }
    }
}
