/*
 * Routes each value emitted by a flow into the editor view model's state, and classId, fixed at
 * construction, decides how the value is cast and what it changes. Most branches copy one settings
 * value into a single field through vm._state.update. Branch 6 stores the imported and unimported
 * song lists. It can also give the current song a local preview taken from a matching imported
 * song. Branch 7 leaves the state alone and launches vm.persist instead, and any classId above 7
 * treats the value as the user's emoji list.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import java.io.File
import java.time.DayOfWeek
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditorVMCollector(
    val viewModel: EditorVM,
    val classId: Int
) : FlowCollector<Any?> {
    /**
     * update on a MutableStateFlow may run its lambda more than once if the state changes at the
     * same time, so the branch 6 lambda, with its file checks, can repeat.
     */
    override suspend fun emit(value: Any?) {
        val vm = viewModel
        when (classId) {
            0 -> {
                // A value of the wrong type for the chosen classId throws ClassCastException here
                // and in the other casts.
                val firstDayOfWeek = value as DayOfWeek
                vm._state.update { it.copy(startOfWeek = firstDayOfWeek) }
            }
            1 -> {
                val timeFormat = value as TimeFormat
                vm._state.update { it.copy(timeFormat = timeFormat) }
            }
            2 -> {
                val autoSync = value as Boolean
                vm._state.update { it.copy(autoSync = autoSync) }
            }
            3 -> {
                val keepAwake = value as Boolean
                vm._state.update { it.copy(keepAwake = keepAwake) }
            }
            4 -> {
                val pageFeedbackEnabled = value as Boolean
                vm._state.update { it.copy(pageFeedbackEnabled = pageFeedbackEnabled) }
            }
            5 -> {
                val layoutDirection = value as EditorLayoutDirection
                vm._state.update { it.copy(editorLayoutDirection = layoutDirection) }
            }
            6 -> {
                // The first list becomes librarySongs and is also searched for a preview match;
                // the second becomes unimportedJournalSongs.
                val (importedSongs, unimportedSongs) = value as Pair<List<SongDetails>, List<SongDetails>>
                vm._state.update { state ->
                    var songDetails = state.songDetails
                    val localPreviewPath = songDetails?.localPreviewPath
                    // Take a missing local preview over from the matching imported song
                    if (songDetails != null && (localPreviewPath == null || !File(localPreviewPath).exists())) {
                        val current = songDetails
                        // The first imported song wins when its title and artist equal the current
                        // ones after trimming, ignoring case, and its own preview file exists; "
                        // Song " by "ARTIST" matches "song" by "artist".
                        val match = importedSongs.firstOrNull { details ->
                            details.title.trim().equals(current.title.trim(), ignoreCase = true) &&
                                details.artistName.trim().equals(current.artistName.trim(), ignoreCase = true) &&
                                details.localPreviewPath?.let { File(it).exists() } == true
                        }
                        if (match != null) {
                            // A thumbnail already set is kept and the match's is used only when it
                            // is null, while the preview path always comes from the match.
                            songDetails = current.copy(
                                localThumbnailPath = current.localThumbnailPath ?: match.localThumbnailPath,
                                localPreviewPath = match.localPreviewPath
                            )
                        }
                    }
                    // Both lists are replaced whether or not a match was found.
                    state.copy(
                        songDetails = songDetails,
                        librarySongs = importedSongs,
                        unimportedJournalSongs = unimportedSongs
                    )
                }
            }
            7 -> {
                val state = value as EditorState
                // emit returns without waiting for persist, and the launched save is cancelled if
                // viewModelScope is cleared first.
                vm.viewModelScope.launch { vm.persist(state) }
            }
            else -> {
                // Element types are not checked by this cast, so a non-String item fails only when
                // it is read.
                @Suppress("UNCHECKED_CAST")
                val userEmojis = value as List<String>
                vm._state.update { it.copy(userEmojis = userEmojis) }
            }
        }
    }
}
