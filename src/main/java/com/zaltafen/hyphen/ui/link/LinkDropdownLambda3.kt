/*
 * Packs many small no-argument UI callbacks into one class. Each instance stores two captured
 * values and an integer id. invoke switches on that id, casts the two values to the types the
 * chosen branch expects, and runs that branch's body. Most branches forward to a callback, update
 * Compose state, drive a player or recorder, or navigate, and then return Unit. The pager-month,
 * palette-style and camera-coordinate branches return a computed value instead, so a caller must
 * pair each id with values of the matching types.
 */
package com.zaltafen.hyphen.ui.link

import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.LightboxMediaMetadataState
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorDialogState
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddItemOption
import com.zaltafen.june.presentation.screens.home.tags.TagsVM
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.DayAudioEntry
import com.zaltafen.june.presentation.utils.AudioPlayerState
import com.zaltafen.june.presentation.utils.AudioRecordManager
import com.zaltafen.june.presentation.utils.MapProviderUtils
import com.zaltafen.june.presentation.utils.SongPlayerState
import com.materialkolor.PaletteStyle
import java.time.LocalTime
import java.time.YearMonth
import org.maplibre.compose.camera.CameraState

/**
 * One shared no-argument callback for many small lambdas; [classId] selects the body
 * and [first] and [second] hold the captured values.
 */
class LinkDropdownLambda3(val first: Any?, val classId: Int, val second: Any?) : () -> Any? {

    /**
     * Builds the delete-or-restore callback. The action callback goes into first and the editor
     * state into second, matching the casts in branch 16.
     */
    constructor(state: EditorState, onAction: (EditorAction) -> Unit) : this(onAction, 16, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any classId not listed below falls to the final else branch, which treats first as a
        // DayAudioEntry.
        when (classId) {
            0 -> {
                val onStyleChanged = first as (MarkupStyleRange) -> Unit
                onStyleChanged(second as MarkupStyleRange)
                return Unit
            }
            // Turns the pager page into a month offset from baseMonth. For example, page
            // 1073741825 gives baseMonth plus 2 months, and page 1073741822 gives baseMonth minus
            // 1 month.
            4 -> {
                val pagerState = first as PagerState
                val baseMonth = second as YearMonth
                // Page 1073741823 shows the base month.
                return baseMonth.plusMonths((pagerState.currentPage - 1073741823).toLong())
            }
            // Presets the picker to the current wall-clock hour and minute, overwriting whatever
            // it held, before the picker is shown.
            5 -> {
                val timePickerState = first as TimePickerState
                val showTimePicker = second as MutableState<Boolean>
                val now = LocalTime.now()
                timePickerState.hour = now.hour
                timePickerState.minute = now.minute
                showTimePicker.value = true
                return Unit
            }
            6 -> {
                val metadataState = first as LightboxMediaMetadataState
                val navigator = second as AppNavigator
                val parentJournal = metadataState.parentJournal
                // Navigation happens only when the media belongs to a journal; otherwise the call
                // does nothing.
                if (parentJournal != null) {
                    navigator.navigateTo(Route.Editor(parentJournal.id))
                }
                return Unit
            }
            7 -> {
                val compressionState = first as LightboxCompressionState
                val isVideoCompressionActive = second as MutableState<Boolean>
                // Backing out is layered. If compress mode is on, it is exited and the video flag
                // is left alone. Only when compress mode is already off is the video compression
                // flag cleared. One call undoes at most one level.
                if (compressionState.isCompressMode) {
                    val sessionPreviewCache = compressionState.sessionPreviewCache
                    // The cached previews are cleaned up before the map is cleared, so the cleanup
                    // still sees every entry.
                    CompressUtils.cleanupPreviewCache(sessionPreviewCache)
                    sessionPreviewCache.clear()
                    compressionState.isCompressMode = false
                } else if (isVideoCompressionActive.value) {
                    isVideoCompressionActive.value = false
                }
                return Unit
            }
            8 -> {
                val onHeightChanged = first as (Any?) -> Unit
                onHeightChanged(second)
                return Unit
            }
            9 -> {
                val onScrolled = first as () -> Unit
                val scrollKey = second as MutableIntState
                // Bumping the counter before the callback gives observers of scrollKey a changed
                // value on every call.
                scrollKey.intValue = scrollKey.intValue + 1
                onScrolled()
                return Unit
            }
            10 -> {
                val player = first as ExoPlayer
                // The toggle follows the captured playing flag, not a query of the player itself.
                val playing = (second as MutableState<Boolean>).value
                if (playing) {
                    player.pause()
                } else {
                    player.play()
                }
                return Unit
            }
            11 -> {
                val onThemeSelected = first as (JournalTheme) -> Unit
                onThemeSelected(second as JournalTheme)
                return Unit
            }
            12 -> {
                val onStyleSelected = first as (PaletteStyle) -> Unit
                onStyleSelected(second as PaletteStyle)
                return Unit
            }
            13 -> {
                // A null theme or a null style name also falls back to the app theme's style. The
                // result is wrapped in a new mutable state on every call.
                val journalTheme = first as JournalTheme?
                val appTheme = second as AppTheme
                // An unknown style name falls back to the app's style.
                val paletteStyle = journalTheme?.style?.let { name ->
                    runCatching { PaletteStyle.valueOf(name) }.getOrNull()
                } ?: appTheme.style
                return mutableStateOf(paletteStyle)
            }
            14 -> {
                val context = first as Context
                val journal = second as Journal
                val builder = StringBuilder()
                // Example: title "Trip" and content "Day one" give "# Trip", a blank line, then
                // "Day one". A blank or whitespace-only title gives just the content.
                if (!journal.title.isBlank()) {
                    builder.append("# ")
                    builder.append(journal.title)
                    builder.append("\n\n")
                }
                val shareText = builder.append(journal.content).toString()
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                shareIntent.type = "text/plain"
                // Wrapping the send intent in a chooser makes the system show its app picker
                // instead of going straight to a default handler.
                context.startActivity(Intent.createChooser(shareIntent, null))
                return Unit
            }
            15 -> {
                val dialogState = first as EditorDialogState
                val launcher = second as ManagedActivityResultLauncher<PickVisualMediaRequest, *>
                // The add-item sheet is closed before the system photo picker is launched for both
                // images and videos.
                dialogState.showAddItemSheet = false
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                return Unit
            }
            16 -> {
                val editorState = second as EditorState
                val onDeleteClick = first as (EditorAction) -> Unit
                // A non-null deletedAt marks a journal that is already deleted, so the same action
                // restores it; otherwise it deletes.
                if (editorState.deletedAt != null) {
                    onDeleteClick(EditorAction.RestoreJournal)
                } else {
                    onDeleteClick(EditorAction.DeleteJournal)
                }
                return Unit
            }
            17 -> {
                val dialogState = first as EditorDialogState
                val journal = second as Journal
                // Nothing is exported here: the options sheet is closed and the journal is only
                // stored in dialog state.
                dialogState.showOptionsSheet = false
                dialogState.journalToExport = journal
                return Unit
            }
            18 -> {
                val onClick = first as ((Any?) -> Unit)?
                val audio = second as JournalAudio
                // The click callback is optional; with none, the call is ignored. Only the audio's
                // id is passed on.
                if (onClick != null) {
                    onClick(audio.id)
                }
                return Unit
            }
            19 -> {
                val option = first as AddItemOption
                val onDismiss = second as () -> Unit
                // The option's own action runs before the dismiss callback.
                option.onClick()
                onDismiss()
                return Unit
            }
            20 -> {
                val location = first as JournalLocation?
                val cameraState = second as CameraState
                // A null location leaves this false, so the result is false.
                var isSame = false
                if (location != null) {
                    val target = cameraState.position.target
                    // Coordinates are stored as longitude, latitude.
                    isSame = MapProviderUtils.isSameCoordinates(
                        target.latitude, target.longitude,
                        location.latitude, location.longitude
                    )
                }
                return isSame
            }
            21 -> {
                val songPlayerState = first as SongPlayerState
                val pausedPositionMs = second as MutableLongState
                val exoPlayer = songPlayerState.exoPlayer
                // With no player created, the stored position is ignored and nothing happens.
                if (exoPlayer != null) {
                    // Moves playback back to the millisecond position held in pausedPositionMs.
                    val positionMs = pausedPositionMs.longValue
                    exoPlayer.seekTo(positionMs)
                }
                return Unit
            }
            22 -> {
                val editorVm = first as EditorVM
                val navigator = second as AppNavigator
                // The editor is told about the song edit before navigating to the add-song route.
                editorVm.onAction(EditorAction.OpenJournalSongEdit)
                navigator.navigateTo(Route.AddSong)
                return Unit
            }
            23 -> {
                val editorVm = first as EditorVM
                val songDetails = second as SongDetails
                editorVm.onAction(EditorAction.AddSongToLibrary(songDetails))
                return Unit
            }
            24 -> {
                val audioPlayerState = first as AudioPlayerState
                val isDeleteDialogShown = second as MutableState<Boolean>
                // The toggle is called only while playing, so this branch only ever pauses before
                // opening the delete dialog.
                if (audioPlayerState.isPlaying) {
                    audioPlayerState.onPlayPause()
                }
                isDeleteDialogShown.value = true
                return Unit
            }
            25 -> {
                val manager = first as AudioRecordManager
                val isRecordingFlow = manager._isRecording
                val shouldRecord = (second as State<Boolean>).value
                val isPausedFlow = manager._isPaused
                // Brings the recorder in line with the desired state in second. True resumes a
                // recording that is paused; false pauses one that is running. With no recording
                // active, neither path runs.
                if (shouldRecord) {
                    if (isRecordingFlow.value && isPausedFlow.value) {
                        try {
                            val mediaRecorder: MediaRecorder? = manager.mediaRecorder
                            // A null recorder skips the call, but the paused flag is still
                            // updated. If the call throws, the flag keeps its old value and the
                            // stack trace is printed.
                            mediaRecorder?.resume()
                            isPausedFlow.value = false
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else if (isRecordingFlow.value && !isPausedFlow.value) {
                    try {
                        val mediaRecorder: MediaRecorder? = manager.mediaRecorder
                        // Same pattern as resume: the paused flag is set only if pause does not
                        // throw.
                        mediaRecorder?.pause()
                        isPausedFlow.value = true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                return Unit
            }
            26 -> {
                val tagsVm = first as TagsVM
                val category = second as TagCategory
                // Changing category resets the filters to empty, so filters from the previous
                // category do not carry over.
                tagsVm._selectedCategory.value = category
                tagsVm._selectedFilters.value = emptySet()
                return Unit
            }
            28 -> {
                val timelineVm = first as TimelineVM
                val entry = second as DayAudioEntry
                // Passes the entry's audio together with the id of the journal it belongs to.
                timelineVm.onAudioSelected(entry.audio, entry.journal.id, true)
                return Unit
            }
            else -> {
                val entry = first as DayAudioEntry
                val selectedAudioForSheet = second as MutableState<DayAudioEntry>
                // Stores the tapped entry as the selected audio for the sheet.
                selectedAudioForSheet.value = entry
                return Unit
            }
        }
    }
}
