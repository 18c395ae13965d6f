/*
 * Builds the add-song parts of the editor screen, driven by the shared stepState. The journal bar
 * appears only on the Library step and only when the editor state holds song details, and its
 * callbacks are lambda objects built from the same MutableState holders the caller passes in. The
 * floating action bar picks its content per step: an icon on Library, a label with argument 0 or 1
 * on the two metadata steps, and nothing on any other step. The callbacks write back through those
 * shared state holders, so their changes reach any other code that reads the same holders.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import com.zaltafen.june.presentation.components.JuneMediaLightboxLambda
import com.zaltafen.june.presentation.screens.editor.EditorModalsLambda
import com.zaltafen.june.presentation.screens.editor.EditorScreenLambda
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.song.ActiveJournalSongBar

@Composable
internal fun AddSongJournalBar(
    pendingSong: MutableState<SongDetails?>,
    editorState: State<EditorState>,
    stepState: MutableState<AddSongStep>,
    vm: EditorVM,
    mediaState: MutableState<AddSongMediaData?>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    genreState: MutableState<String>,
    yearState: MutableState<String>,
    flagState: MutableState<Boolean?>
) {
    val songDetails = editorState.value.songDetails
    // The early return renders nothing for other steps or missing details, and reading songDetails
    // into a local val lets it be used as non-null below.
    if (stepState.value != AddSongStep.Library || songDetails == null) return

    ActiveJournalSongBar(
        songDetails = songDetails,
        onSaveMetadata = remember(songDetails, titleState, artistState, albumState, genreState, yearState, flagState) {
            JuneMediaLightboxLambda(
                songDetails, mediaState, titleState,
                artistState, albumState, genreState, yearState, flagState, stepState
            )
        },
        onDismiss = remember(editorState, songDetails, vm) {
            // pendingSong and stepState are captured but are not remember keys, so swapping those
            // holders alone does not rebuild this lambda.
            EditorModalsLambda(songDetails, vm, editorState, pendingSong, stepState, 8)
        },
        onOpenSheet = remember(vm) { EditorScreenLambda(vm, 1) },
        null
    )
}

@Composable
internal fun AddSongFloatingAction(
    onAdd: () -> Unit,
    stepState: MutableState<AddSongStep>,
    pickState: MutableState<SongPickKind?>,
    editorState: MutableState<EditorState>,
    titleState: MutableState<String>,
    artistState: MutableState<String>,
    albumState: MutableState<String>,
    genreState: MutableState<String>,
    yearState: MutableState<String>,
    vm: EditorVM,
    mediaState: MutableState<AddSongMediaData?>
) {
    // A step with no branch below falls to the empty else branch and shows no floating action bar.
    when (stepState.value) {
        AddSongStep.Library -> JuneFloatingActionBar {
            AddSongFabIcon(
                onAdd, pickState
            )
        }

        AddSongStep.JourneyMetadata -> JuneFloatingActionBar {
            // The journey and journal branches pass the same states and differ only in this
            // leading 0 or 1.
            AddSongFabLabel(
                0,
                titleState,
                artistState,
                albumState,
                genreState,
                yearState,
                mediaState,
                editorState,
                stepState,
                vm
            )
        }

        AddSongStep.JournalMetadata -> JuneFloatingActionBar {
            AddSongFabLabel(
                1,
                titleState,
                artistState,
                albumState,
                genreState,
                yearState,
                mediaState,
                editorState,
                stepState,
                vm
            )
        }

        else -> {}
    }
}
