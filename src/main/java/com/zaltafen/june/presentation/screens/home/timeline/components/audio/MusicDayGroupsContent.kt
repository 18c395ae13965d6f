/*
 * Adds one lazy-list item per day group of song journals, sharing the view model, the active-song
 * state and the info-selection state across all items. Days holding more than one journal get a
 * grouped item; other days get one padded single item. Tapping a song other than the active one
 * selects it and then pauses, so choosing never starts playback; tapping the active song toggles
 * play and pause.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM

class MusicDayGroupsContent(
    private val vm: TimelineVM,
    private val dayGroups: List<DayJournalGroupData>,
    private val activeAudio: State<SongDetails?>,
    private val selectedSongInfoEntry: MutableState<Pair<Journal, SongDetails>?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        dayGroups.forEach { dayGroup ->
            if (dayGroup.journals.size > 1) {
                // Lazy list keys must be unique, so no two day groups may share a date.
                scope.item(key = "music_day_group_${dayGroup.date}") {
                    DayMusicGroupContent(
                        dayGroup = dayGroup,
                        activeSong = activeAudio.value,
                        onSongSelected = { song, journalId ->
                            if (activeAudio.value != song) {
                                vm.onSongSelected(song, journalId, false)
                                vm.pause()
                            } else vm.togglePlayPause()
                        },
                        onShowInfo = DayGroupSongSelection(dayGroup, selectedSongInfoEntry)
                    )
                }
            } else {
                // Reached for groups of one journal or none: first() throws on an empty group, and
                // !! throws when the journal has no song details.
                val journal = dayGroup.journals.first()
                val song = journal.songDetails!!
                // Matches by local preview path or by preview URL, each only when non-null, so two
                // songs with no paths never count as active.
                val isActive =
                    (activeAudio.value?.localPreviewPath != null && activeAudio.value?.localPreviewPath == song.localPreviewPath) || (activeAudio.value?.previewUrl != null && activeAudio.value?.previewUrl == song.previewUrl)
                scope.item(key = "single_music_${journal.id}") {
                    SingleMusicItem(
                        journal = journal,
                        song = song,
                        isActive = isActive,
                        onSongSelected = { song, journalId ->
                            if (!isActive) {
                                vm.onSongSelected(song, journalId, false)
                                vm.pause()
                            } else vm.togglePlayPause()
                        },
                        onShowInfo = { journal, song ->
                            selectedSongInfoEntry.value = journal to song
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }
}
