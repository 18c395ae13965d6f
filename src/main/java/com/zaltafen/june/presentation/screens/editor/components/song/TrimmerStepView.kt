/*
 * Lets the user pick a fixed-length clip of a song and save its bounds. Three state values drive
 * the view: the song length, the clip length and the clip start. The end is always start plus clip
 * length, so dragging the scrubber moves the whole window. The audition player is built only on
 * the first play tap, and the player effects attach once it exists. An effect rebinds the save
 * action whenever the end changes, and the Save button stays disabled until an action is bound.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.utils.SongPlayerDisposeEffect
import com.zaltafen.june.presentation.utils.SongPlayerState
import com.zaltafen.june.presentation.utils.SongPlayerPlayToggle
import com.zaltafen.june.presentation.utils.songPlayerSliderLoop
import java.io.File
import java.util.Locale

/** Clip length offered when the song has none yet (or is shorter). */
private const val DEFAULT_CLIP_MS = 15_000L

/**
 * The clip trimmer at source level: the waveform scrubber moves a fixed-length window over the
 * song, the play button auditions the window, and Save runs the TrimmerAuditionSaveAction that
 * TrimmerSaveBinding binds for the current bounds.
 */
@Composable
fun TrimmerStepView(
    modifier: Modifier,
    songDetails: SongDetails,
    onSaveClip: (SongDetails, Long, Long?) -> Unit,
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // A file path is used only if it points at an existing file; otherwise playback uses the
    // preview URL.
    val file = songDetails.localPreviewPath?.let { File(it) }?.takeIf { it.exists() }
    // With neither a file nor a URL, source is null and the play button is not shown.
    val source = file?.let { Uri.fromFile(it) } ?: songDetails.previewUrl?.let { Uri.parse(it) }
    // The file's length until the player reports it (TrimmerPlayerListener); a preview is 30 s.
    val totalDurationMs = remember(songDetails) {
        // The length is read only from a local file. runCatching turns any retriever failure into
        // null, and the finally block releases the retriever even when setDataSource throws.
        val known = file?.let { f ->
            runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(f.path)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                } finally {
                    retriever.release()
                }
            }.getOrNull()
        }
        // A missing, unparsable, zero or negative length is replaced by 30_000 ms.
        mutableLongStateOf(known?.takeIf { it > 0 } ?: 30_000L)
    }
    // For example, a start of 10_000 and an end of 25_000 give 15_000. A null end, or an end not
    // after the start, gives null, so the default length applies.
    val savedClip = songDetails.clipEndMs?.let { it - songDetails.clipStartMs }?.takeIf { it > 0 }
    // This is keyed on the total, so a length reported later by the player re-clamps it. For
    // example, a default 15_000 ms clip on an 8_000 ms song becomes 8_000.
    val clipDurationMs = remember(songDetails, totalDurationMs.longValue) {
        mutableLongStateOf((savedClip ?: DEFAULT_CLIP_MS).coerceAtMost(totalDurationMs.longValue))
    }
    // Reset to the saved start only when a different song arrives.
    val startMs = remember(songDetails) { mutableLongStateOf(songDetails.clipStartMs) }
    // Each source gets a fresh player holder, and its player stays null until the first play tap.
    val auditionPlayerState = remember(source) { SongPlayerState() }
    val isPlaying = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isRepeat = remember { mutableStateOf(false) }
    val isScrubbing = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(0f) }
    // Recomputed on each composition: a start of 20_000 plus 15_000 gives an end of 35_000. It
    // goes to the play toggle, the slider loop and the save binding.
    val endMs = startMs.longValue + clipDurationMs.longValue
    // The save action is rebuilt for each end (TrimmerSaveBinding); the button runs the latest.
    val saveAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Keyed on the end, so each new window cancels the old effect and binds an action built for
    // the current bounds.
    LaunchedEffect(songDetails, endMs) {
        with(
            TrimmerSaveBinding(
                onBindSaveAction = { saveAction.value = it },
                auditionPlayerState = auditionPlayerState,
                endMs = endMs,
                onSaveClip = { song, start, end -> onSaveClip(song, start ?: 0L, end) },
                songDetails = songDetails,
                clipDurationMs = clipDurationMs,
                totalDurationMs = totalDurationMs,
                startMs = startMs,
            ),
        ) { invoke() }
    }

    // These effects exist only while a player is set. They start on the recomposition after the
    // first play tap stores one.
    auditionPlayerState.exoPlayer?.let { exo ->
        DisposableEffect(exo, startMs.longValue) {
            SongPlayerDisposeEffect(startMs.longValue, isPlaying, isLoading, isRepeat, progress, exo)
        }
        DisposableEffect(exo) {
            // The listener is removed on dispose, so a replaced player stops writing into this
            // view's total.
            val listener = TrimmerPlayerListener(totalDurationMs, exo)
            exo.addListener(listener)
            onDispose { exo.removeListener(listener) }
        }
        // The slider loop restarts whenever playback starts or stops, or the start moves.
        LaunchedEffect(exo, isPlaying.value, startMs.longValue) {
            songPlayerSliderLoop(exo, endMs, startMs.longValue, isPlaying, isScrubbing, isRepeat, progress)
        }
    }
    // Keyed on source, so the player is released when the source changes or the view leaves
    // composition.
    DisposableEffect(source) {
        onDispose { auditionPlayerState.exoPlayer?.release() }
    }

    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(songDetails.title, style = MaterialTheme.typography.titleLarge)
        Text(songDetails.artistName, style = MaterialTheme.typography.bodyMedium)
        val colors = MaterialTheme.colorScheme
        BoxWithConstraints(
            Modifier.fillMaxWidth().height(96.dp).semantics { contentDescription = "Clip scrubber" },
        ) {
            // The rememberUpdatedState values let the scrubber's gesture code read the latest
            // start, lengths and callbacks without being rebuilt. Writing a new start through
            // currentOnScrollStartMs moves the end, which relaunches the save binding.
            WaveformScrubberBoxContent(
                haptic = haptic,
                isScrubbing = isScrubbing,
                currentStartMs = rememberUpdatedState(startMs.longValue),
                currentOnDragFinished = rememberUpdatedState {
                    // The audition restarts from the new start.
                    auditionPlayerState.exoPlayer?.seekTo(startMs.longValue)
                },
                dragStartMs = remember { mutableLongStateOf(0L) },
                dragAccumulator = remember { mutableFloatStateOf(0f) },
                lastScrubHapticMs = remember { mutableLongStateOf(0L) },
                currentTotalDurationMs = rememberUpdatedState(totalDurationMs.longValue),
                currentClipDurationMs = rememberUpdatedState(clipDurationMs.longValue),
                currentOnScrollStartMs = rememberUpdatedState<(Long) -> Unit> { startMs.longValue = it },
                progress = rememberUpdatedState(progress.floatValue),
                isPlaying = rememberUpdatedState(isPlaying.value),
                windowBackgroundColor = colors.primary.copy(alpha = 0.08f),
                progressFillColor = colors.primary.copy(alpha = 0.16f),
                barColor = colors.primary,
                altBarColor = colors.primary.copy(alpha = 0.7f),
                outsideBarColor = colors.onSurfaceVariant.copy(alpha = 0.3f),
                borderColor = colors.primary,
                handleColor = colors.primary,
                gripColor = colors.onPrimary,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (source != null) {
                // The player is built lazily, given the source and prepared once, then kept in the
                // holder so later taps reuse it.
                IconButton(onClick = {
                    val exo = auditionPlayerState.exoPlayer ?: ExoPlayer.Builder(context).build().also {
                        it.setMediaItem(MediaItem.fromUri(source))
                        it.prepare()
                        auditionPlayerState.exoPlayer = it
                    }
                    SongPlayerPlayToggle(exo, isPlaying, endMs, startMs.longValue)()
                }) {
                    Icon(
                        painterResource(if (isPlaying.value) R.drawable.pause_24px else R.drawable.play_arrow_24px),
                        if (isPlaying.value) "Pause" else "Play",
                    )
                }
            }
            Text("${formatMs(startMs.longValue)} – ${formatMs(endMs)}", style = MaterialTheme.typography.labelLarge)
        }
        // The haptic wrapper runs whichever action is bound at the moment of the tap.
        Button(
            // TrimmerAuditionSaveAction stops the audition and passes no end when the clip is
            // the whole song.
            onClick = TrimmerHapticClickAction(haptic) { saveAction.value?.invoke() },
            enabled = saveAction.value != null,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Save clip")
        }
    }
}

/**
 * Formats as minutes and two-digit seconds: 75_500 gives "1:15". Minutes don't roll over into
 * hours, so 3_723_000 gives "62:03". Locale.US keeps the digits ASCII.
 */
private fun formatMs(ms: Long): String = String.format(Locale.US, "%d:%02d", ms / 60_000, ms / 1000 % 60)
