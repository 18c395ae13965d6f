/*
 * Serves as a day group's show-info callback: it finds the journal with the given id inside the
 * group and stores that journal, paired with the song, in the shared selection state.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import androidx.compose.runtime.MutableState

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData

class DayGroupSongSelection(
    private val dayGroup: DayJournalGroupData,
    private val selectedSongInfoEntry: MutableState<Pair<Journal, SongDetails>?>
) : (SongDetails, String) -> Unit {
    override fun invoke(song: SongDetails, journalId: String) {
        // An id outside this group leaves the selection unchanged.
        val targetJournal = dayGroup.journals.find { it.id == journalId }
        if (targetJournal != null) {
            selectedSongInfoEntry.value = targetJournal to song
        }
    }
}
