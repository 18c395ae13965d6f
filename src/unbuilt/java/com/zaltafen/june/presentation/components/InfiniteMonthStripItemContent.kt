/*
 * Renders one lazy-list item by kind, giving the untyped fields a different meaning in each
 * branch. In kind 0 they hold a month and its composable, in kind 1 the editor view model and
 * editor state, and otherwise media operations and editor state. Each branch casts the element at
 * the index, so the list must hold what that kind expects.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.journal.JournalMediaItem
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.song.UnimportedSongRow
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreenSongClick
import java.time.YearMonth

class InfiniteMonthStripItemContent(
    private val items: List<*>,
    private val currentMonth: Any?,
    private val monthContent: Any?,
    private val kind: Int
) {
    // kind 0 renders a month, kind 1 an unimported song row, any other kind a media tile.
    @Composable
    fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                val month = items[index] as YearMonth
                // Equality is by value, so only the entry equal to the current month is marked,
                // and a null current month marks none.
                val isCurrent = month == (currentMonth as YearMonth?)
                (monthContent as @Composable (YearMonth, Boolean) -> Unit).invoke(month, isCurrent)
            }
            1 -> {
                val vm = currentMonth as EditorVM
                val details = items[index] as SongDetails
                // Trimmed, lowercased title and artist are joined by an underscore, so " Song " by
                // "A" gives "song_a", matching importingSongKeys despite case or padding.
                val key = "${details.title.trim().lowercase()}_${details.artistName.trim().lowercase()}"
                val isImporting = (monthContent as MutableState<EditorState>).value.importingSongKeys.contains(key)
                // The click handler is rebuilt only when the view model or song details change.
                val onImport = remember(vm, details) { AddSongScreenSongClick(vm, details, 1) }
                UnimportedSongRow(details, isImporting, onImport, null)
            }
            else -> {
                val path = items[index] as String
                val state = (monthContent as MutableState<EditorState>).value
                // The tile shows as processing while its path is in the state's
                // processingMediaPaths.
                JournalMediaItem(
                    path,
                    Modifier.aspectRatio(1.0f, false).clip(RoundedCornerShape(16.dp)),
                    currentMonth as MediaOperations,
                    false,
                    false,
                    isProcessing = state.processingMediaPaths.contains(path)
                )
            }
        }
    }
}
