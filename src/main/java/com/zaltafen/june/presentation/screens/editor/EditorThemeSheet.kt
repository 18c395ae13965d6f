package com.zaltafen.june.presentation.screens.editor

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.media.color.ExtractedMediaColor
import com.zaltafen.june.core.media.color.ExtractedMediaTheme
import com.zaltafen.june.presentation.components.color.MediaColorExtractor
import com.zaltafen.june.presentation.components.color.ThemePanel

/**
 * The entry's theme sheet: the ThemePanel over the entry's theme, offering the colours and theme
 * variants taken from its song art and photos (MediaColorExtractor); a change is sent as
 * SetJournalTheme and stored with the entry (theme JSON in the row).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorThemeSheet(state: EditorState, onAction: (EditorAction) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val songArt = state.songDetails?.let { it.localThumbnailPath ?: it.thumbnailUrl }
    var mediaColors by remember { mutableStateOf(emptyList<ExtractedMediaColor>()) }
    var mediaThemes by remember { mutableStateOf(emptyList<ExtractedMediaTheme>()) }
    LaunchedEffect(songArt, state.images) {
        mediaColors = MediaColorExtractor.extractColors(context, songArt, state.images)
        mediaThemes = MediaColorExtractor.extractThemes(context, songArt, state.images)
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ThemePanel(
            theme = state.theme,
            mediaColors = mediaColors,
            mediaThemes = mediaThemes,
            onThemeChange = { onAction(EditorAction.SetJournalTheme(it)) },
            bottomPadding = 400.dp,
        )
    }
}
