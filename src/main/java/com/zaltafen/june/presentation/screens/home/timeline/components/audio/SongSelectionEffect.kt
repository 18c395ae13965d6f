package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import androidx.compose.runtime.State

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM

/**
 * @param songJournals the journals that carry a song
 * @param vm           the view model
 * @param activeAudio  the active song (if null, the first song in the list is selected and paused)
 */
suspend fun songSelectionEffect(
    songJournals: List<Journal>,
    vm: TimelineVM,
    activeAudio: State<SongDetails?>
) {
    // Acts only when nothing is active. The first journal must carry songDetails, or the !!
    // throws.
    if (activeAudio.value == null && songJournals.isNotEmpty()) {
        vm.onSongSelected(
            songJournals.first().songDetails!!,
            songJournals.first().id,
            shouldCelebrate = false
        )
        // Pausing keeps the preselected song silent until the user taps play.
        vm.pause()
    }
}
