/*
 * Lays out the audio player inside a BoxWithConstraints, top to bottom: a toolbar card, a
 * player-controls card, a slider that animates away when collapsed, a control bar with previous
 * and next skipping, and, for two or more recordings, a list panel. The height available from the
 * constraints sets how tall the list may grow. The skip actions come from audioStepAction using
 * the current index and are remembered, so the control bar gets the same callbacks between
 * recompositions.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.presentation.utils.AudioPlayerState

/**
 * listHeight takes 278 dp off for the cards and bars above and never drops below 60 dp. For
 * example, a maxHeight of 400 dp gives 122 dp, and 300 dp gives 60 dp.
 */
internal fun audioPlayerCanvasLayout(
    isCollapsed: Boolean,
    state: AudioPlayerState,
    list: List<JournalAudio>,
    index: Int,
    onSelect: (JournalAudio) -> Unit,
    isPlaying: Boolean,
    audio: JournalAudio,
    onPlayPause: () -> Unit,
    onDelete: (JournalAudio) -> Unit,
    onMoveUp: (JournalAudio) -> Unit,
    onMoveDown: (JournalAudio) -> Unit,
    processingIds: Set<String>,
    onRename: (JournalAudio, String) -> Unit,
    focusRequester: FocusRequester
): @Composable BoxWithConstraintsScope.() -> Unit = {
        val listHeight = (maxHeight - 278.dp).coerceAtLeast(60.dp)

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TOP CARD: Toolbar
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomStart = 8.dp, bottomEnd = 8.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                tonalElevation = 0.dp
            ) {
                editorToolbarContent(audio, onRename, isPlaying, focusRequester, onMoveDown, onMoveUp)
            }

            // The 2 dp gap keeps the two cards visually joined; their inner corners are 8 dp
            // against 28 dp on the outer corners.
            Spacer(modifier = Modifier.height(2.dp))

            // BOTTOM CARD: Player Controls
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .heightIn(min = 64.dp),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 28.dp, bottomEnd = 28.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                tonalElevation = 0.dp
            ) {
                // This card has weight(1f), so it takes whatever column height is left over, but
                // heightIn keeps it at 64 dp or more.
                audioPlayerControls(isPlaying, audio, state)
            }

            // Shown only while not collapsed.
            AnimatedVisibility(
                visible = !isCollapsed,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // The slider expands and fades in, and shrinks and fades out, so the column height
                // changes smoothly when isCollapsed flips.
                audioSliderContent(state, isPlaying)
            }

            // 1. CONTROL BAR
            Spacer(modifier = Modifier.height(if (isCollapsed) 8.dp else 14.dp))
            
            // Skip callbacks remembered across recompositions
            val hasMultipleAudios = list.size > 1
            val hasPrevious = index > 0
            // hasPrevious needs an index of at least 1, and hasNext needs a valid index below the
            // last one. With three items, index 2 has no next, and an index of -1 disables both
            // directions.
            val hasNext = index >= 0 && index < list.size - 1
            
            // These are keyed on index, onSelect and list, so a new lambda is built only when one
            // of them changes; audioStepAction checks the same bounds again, so a skip past either
            // end does nothing.
            val onSkipPrevious = remember(index, onSelect, list) { audioStepAction(index, list, onSelect, isNext = false) }
            val onSkipNext = remember(index, onSelect, list) { audioStepAction(index, list, onSelect, isNext = true) }

            // The control bar has a fixed height of 56 dp whatever the collapsed state, and only
            // the spacer above it changes between 8 and 14 dp.
            AudioControlBar(
                state = state, 
                hasMultipleAudios = hasMultipleAudios,
                hasPrevious = hasPrevious,
                hasNext = hasNext,
                onSkipPrevious = onSkipPrevious,
                onSkipNext = onSkipNext,
                isCollapsed = isCollapsed, 
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            )

            // 2. THE FILE LIST (scales to the variable panel height)
            if (list.size > 1) {
                Spacer(modifier = Modifier.height(18.dp))
                // Shown only for more than one recording, the same condition as hasMultipleAudios,
                // and its height is capped by listHeight from the constraints.
                AudioListPanel(
                    modifier = Modifier.fillMaxWidth(),
                    list = list,
                    currentFileId = audio.id,
                    isCollapsed = isCollapsed,
                    onPlayPause = onPlayPause,
                    onSelect = onSelect,
                    onDelete = onDelete,
                    onMoveUp = onMoveUp,
                    onMoveDown = onMoveDown,
                    processingIds = processingIds,
                    listHeight = listHeight
                )
            }
        }
    }
