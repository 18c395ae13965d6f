package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.screens.settings.screens.journalPreviewKey

/**
 * The entry's items above the title (the first commit's JournalItemsPreview is missing; the
 * parameters are the ones the editor body passes): one page each for the photos and videos, the
 * song, the audio notes and the place, in a vertical pager as tall as 1/1.7 of its width
 * (JournalItemsPagerContent draws each page), and below it a button each for photos, song and
 * place (ButtonConfig, JournalItemsButtonAction: go to that page, or add one when there is none).
 * A tap on a photo calls [onPreviewClick] (the item gallery); [onAudioClick] opens an audio note.
 * [selectedIndex] is the page to start on, [onIndexChange] gets each page the pager settles on.
 */
@Composable
fun JournalItemsPreview(
    images: List<String>,
    audios: List<JournalAudio>,
    songDetails: SongDetails?,
    location: JournalLocation?,
    operations: MediaOperations,
    processingMediaPaths: Set<String>,
    processingAudioIds: Set<String>,
    readOnly: Boolean,
    selectedIndex: Int,
    onIndexChange: (Int) -> Unit,
    onAudioClick: (String) -> Unit,
    onPreviewClick: () -> Unit,
    theme: JournalTheme?,
) {
    val items = remember(images, audios, songDetails, location) {
        listOfNotNull(
            images.takeIf { it.isNotEmpty() }?.let { JournalPreviewItem.Images(it) },
            songDetails?.let { JournalPreviewItem.Song(it) },
            audios.takeIf { it.isNotEmpty() }?.let { JournalPreviewItem.Audios(it) },
            location?.let { JournalPreviewItem.Map(it) },
        )
    }
    val pagerState = rememberPagerState(initialPage = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))) { items.size }
    LaunchedEffect(pagerState) { snapshotFlow { pagerState.currentPage }.collect { onIndexChange(it) } }
    val scope = rememberCoroutineScope()
    val previewOperations = remember(operations, onPreviewClick) { operations.copy(onClick = { onPreviewClick() }) }
    Column(Modifier.fillMaxWidth()) {
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().height(maxWidth / 1.7f),
                beyondViewportPageCount = 2,
                pageSpacing = 8.dp,
                key = { journalPreviewKey(it, items) },
            ) { page ->
                with(JournalItemsPagerContent(items, previewOperations, readOnly, processingMediaPaths, onAudioClick, theme, processingAudioIds)) {
                    invoke(page)
                }
            }
        }
        val current = items.getOrNull(pagerState.currentPage)
        val buttons = listOf(
            ButtonConfig(stringResource(R.string.media), R.drawable.photo_24px, R.drawable.photo_24px, current is JournalPreviewItem.Images, images.isNotEmpty(), JournalItemsButtonAction(items, scope, readOnly, operations, pagerState, 0)),
            ButtonConfig(stringResource(R.string.music), R.drawable.music_note_24px, R.drawable.music_note_2_24px, current is JournalPreviewItem.Song, songDetails != null, JournalItemsButtonAction(items, scope, readOnly, operations, pagerState, 1)),
            ButtonConfig(stringResource(R.string.location), R.drawable.location_on_24px, R.drawable.location_on_24px_fill, current is JournalPreviewItem.Map, location != null, JournalItemsButtonAction(items, scope, readOnly, operations, pagerState, 2)),
        )
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)) {
            buttons.forEach { button ->
                FilledIconToggleButton(checked = button.isSelected, onCheckedChange = { button.onClick() }, enabled = button.exists || !readOnly) {
                    Icon(painterResource(if (button.isSelected) button.filledIconRes else button.iconRes), button.type)
                }
            }
        }
    }
}
