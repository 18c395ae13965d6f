package com.zaltafen.june.presentation.components.journal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.util.resolveMediaFile
import com.zaltafen.june.R
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import org.koin.compose.koinInject

/**
 * One photo or video of an entry as a square-cropped tile (a video with a play badge). A tap calls
 * [MediaOperations.onClick]. A long press opens the item's menu (move to front, remove) when
 * [showMenu] is set and the item is editable, else calls onMediaLongClick or onLongClick. An item
 * still being imported shows a progress ring.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JournalMediaItem(
    imagePath: String,
    modifier: Modifier,
    mediaOperations: MediaOperations,
    readOnly: Boolean,
    showMenu: Boolean,
    isFront: Boolean,
    isProcessing: Boolean = false,
) {
    val context = LocalContext.current
    var menuVisible by remember { mutableStateOf(false) }
    val isVideo = remember(imagePath) { MediaMetadataReader.isVideoPath(imagePath) }
    val model = remember(imagePath) {
        if (imagePath.startsWith("content://")) imagePath else resolveMediaFile(context, imagePath)
    }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .combinedClickable(
                onClick = { mediaOperations.onClick(imagePath) },
                onLongClick = {
                    if (showMenu && !readOnly) menuVisible = true
                    else (mediaOperations.onMediaLongClick ?: mediaOperations.onLongClick)?.invoke(imagePath)
                },
            ),
    ) {
        AsyncImage(
            model = model,
            contentDescription = imagePath.substringAfterLast('/'),
            // The app's loader decodes a video's frame for its thumbnail.
            imageLoader = koinInject<ImageLoader>(),
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        if (isVideo) {
            Icon(
                painterResource(R.drawable.play_arrow_24px),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.align(Alignment.Center).size(32.dp)
                    .background(Color.Black.copy(alpha = 0.4f), CircleShape).padding(4.dp),
            )
        }
        if (isProcessing) {
            CircularProgressIndicator(Modifier.align(Alignment.Center).size(32.dp))
        }
        DropdownMenu(expanded = menuVisible, onDismissRequest = { menuVisible = false }) {
            if (!isFront && mediaOperations.onMediaLongClick != null) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.move_to_front)) },
                    onClick = {
                        menuVisible = false
                        mediaOperations.onMediaLongClick.invoke(imagePath)
                    },
                )
            }
            DropdownMenuItem(
                text = { Text(stringResource(R.string.action_remove)) },
                onClick = {
                    menuVisible = false
                    mediaOperations.onRemoveMedia(imagePath)
                },
            )
        }
    }
}
