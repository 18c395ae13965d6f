/*
 * Groups suspend helpers for the UI layer: announcement dismissal, a channel-driven animated
 * banner, thin wrappers over Compose tap detection and lifecycle repetition, in-place video
 * re-encoding, journal ZIP export, viewer journal lookup, a playback progress poller and an update
 * check. They share no state; each works only on the arguments it is given. Results go back
 * through Compose state objects or callbacks. Callbacks and toasts are switched to the main
 * dispatcher, while file and network work stays on the caller's dispatcher.
 */
package com.zaltafen.june.presentation

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import com.zaltafen.june.core.domain.backup.ExportRepo
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.media.compress.getVideoTargetSpecs
import com.zaltafen.june.core.media.compress.transcodeVideo
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.compress.readRotatedShortEdge
import coil.util.resolveMediaFile
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.settings.components.sheets.VersionEntry
import com.zaltafen.june.presentation.utils.AnnouncementEntry
import com.zaltafen.june.presentation.utils.FossUpdateChecker
import com.zaltafen.june.presentation.utils.handleAnnouncementAction
import com.zaltafen.june.presentation.utils.StartupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal suspend fun StartupManager.dismissAnnouncementAndWhatsChanged(
    entry: AnnouncementEntry,
    navigator: AppNavigator,
    uriHandler: AndroidUriHandler,
    plusController: PlusSheetController,
    pendingWhatsChanged: State<VersionEntry?>,
) {
    // The announcement's action, if any, runs first: navigation, opening a link or showing the
    // Plus sheet. Both dismissals happen afterwards, so the action runs even though the entry is
    // about to be cleared.
    entry.action?.handleAnnouncementAction(
        navigator = navigator,
        uriHandler = uriHandler,
        onShowPlusSheet = { plusController.show() },
    )
    dismissAnnouncement(entry.id)
    // A pending what's-changed entry is dismissed by its version together with the announcement,
    // so the two are not shown one after the other. With no pending entry, nothing else is
    // dismissed.
    pendingWhatsChanged.value?.let { dismissWhatsChanged(it.version) }
}

// Handles each item from the channel, skipping ahead to the newest one already queued.
internal suspend fun <T> CoroutineScope.collectChannelInto(
    channel: Channel<T>,
    animatable: Animatable<Float, AnimationVector1D>,
    current: MutableState<T?>,
    visible: MutableState<Boolean>,
) {
    for (next in channel) {
        // At most one extra queued item is taken per loop, and it replaces the one just received.
        // With items A, B and C queued, A is dropped for B, then C is handled on the next pass.
        val latest = channel.tryReceive().getOrNull() ?: next
        // Each item starts its own coroutine, so the loop goes back to waiting on the channel at
        // once. Each coroutine snaps the animatable to 0, animates it to 1, then hides the item.
        launch {
            current.value = latest
            visible.value = true
            animatable.snapTo(0f)
            animatable.animateTo(1f)
            visible.value = false
        }
    }
}

/**
 * The arguments are passed by position, in the same order detectTapGestures declares them.
 */
internal suspend fun PointerInputScope.detectTaps(
    onDoubleTap: ((Offset) -> Unit)?,
    onLongPress: ((Offset) -> Unit)?,
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    onTap: ((Offset) -> Unit)?,
) = detectTapGestures(onDoubleTap, onLongPress, onPress, onTap)

/**
 * The block starts each time the lifecycle reaches minState and is cancelled when it falls below
 * it. The call suspends until the lifecycle is destroyed.
 */
internal suspend fun Lifecycle.repeatWhileLifecycle(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) = repeatOnLifecycle(minState, block)

// Re-encodes a stored video for the given preset, or restores the kept original for ORIGINAL.
internal suspend fun compressStoredVideo(
    context: Context,
    path: String,
    preset: CompressionPreset,
): Boolean {
    val target = resolveMediaFile(context, path)
    // A missing or empty stored file fails at once, before any original is saved or restored.
    if (!target.exists() || target.length() == 0L) {
        return false
    }
    val original = CompressUtils.getUncompressedOriginalFile(context, path)
    if (preset == CompressionPreset.ORIGINAL) {
        if (original != null && original.exists()) {
            // File.copyTo sets the modified time to now, so the old time is read first and put
            // back. A value of 0 means the time could not be read, so it is not applied.
            val lastModified = target.lastModified()
            original.copyTo(target, overwrite = true)
            val exists = target.exists()
            if (lastModified > 0L) {
                target.setLastModified(lastModified)
            }
            return exists
        }
        return false
    }
    // The original is saved only on the first compression. Later presets re-encode from the kept
    // original rather than from an already compressed file.
    if (original == null) {
        CompressUtils.saveUncompressedOriginalFile(context, path)
    }
    val source = original ?: target
    val (edge, bitrate) = getVideoTargetSpecs(source.readRotatedShortEdge(), preset)
    // A non-positive edge or bitrate from the preset means there is nothing to encode, so the file
    // stays as it is.
    if (edge <= 0 || bitrate <= 0) {
        return false
    }
    // The timestamp in the cache file name keeps repeated runs on the same video from writing to
    // the same temporary file.
    val output = File(context.cacheDir, "comp_" + System.currentTimeMillis() + "_" + target.name)
    val success = transcodeVideo(source, edge, null, bitrate, context, output)
    if (success && output.exists() && output.length() > 0L) {
        // Keep the current file if re-encoding did not make a first-time compression smaller.
        if (output.length() >= target.length() && original == null) {
            output.delete()
        } else {
            val lastModified = target.lastModified()
            output.copyTo(target, overwrite = true)
            if (lastModified > 0L) {
                target.setLastModified(lastModified)
            }
            output.delete()
            return true
        }
    } else {
        output.delete()
    }
    return false
}

internal suspend fun exportJournalZipTo(
    exportRepo: ExportRepo,
    journal: Journal,
    context: Context,
    uri: Uri,
    onDone: () -> Unit,
) {
    try {
        val zip = exportRepo.exportSingleJournalZip(journal).getOrNull()
        if (zip == null || !zip.exists()) {
            // Toasts are shown on the main thread, while the export and copy run on the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Could not create export", Toast.LENGTH_SHORT).show()
            }
        } else {
            context.contentResolver.openOutputStream(uri)?.use { output ->
                FileInputStream(zip).use { input -> input.copyTo(output) }
            }
            // The temporary ZIP is deleted only after its bytes are copied to the chosen URI.
            zip.delete()
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Journal exported", Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "Export failed", Toast.LENGTH_SHORT).show()
        }
    } finally {
        // onDone runs after success, failure or an exception alike, so the caller can always clear
        // its busy state.
        withContext(Dispatchers.Main) { onDone() }
    }
}

// Finds the journal by id, or else by the file name of one of its images.
internal suspend fun resolveViewerJournal(
    imagePath: String?,
    journalId: String?,
    repository: JournalRepository,
    journalState: MutableState<Journal?>,
    journals: MutableState<List<Journal>?>,
) {
    // With no image path, journalState is left unchanged.
    if (imagePath == null) return
    if (journalId == null) {
        val fileName = File(imagePath).name
        // Matching uses the file name alone, so the first journal in the list with an image of
        // that name wins. A null list yields null.
        journalState.value = journals.value?.firstOrNull { journal ->
            journal.images.any { File(it).name == fileName }
        }
        return
    }
    journalState.value = repository.getJournalById(journalId)
}

internal suspend fun trackPlaybackProgress(
    player: ExoPlayer,
    isPlaying: MutableState<Boolean>,
    isSeeking: MutableState<Boolean>,
    duration: MutableLongState,
    position: MutableLongState,
    progress: MutableFloatState,
) {
    // Both states are read again on each pass, so the loop ends as soon as playback pauses or a
    // seek starts. The caller has to start it again afterwards.
    while (isPlaying.value && !isSeeking.value) {
        val total = if (duration.longValue > 0L) {
            duration.longValue
        } else {
            // ExoPlayer reports a negative duration while it is unknown, so it is raised to 1 to
            // avoid dividing by zero.
            player.duration.coerceAtLeast(1L)
        }
        val current = player.currentPosition.coerceIn(0L, total)
        position.longValue = current
        // Example: with total 120000 ms and position 30000 ms, progress is 0.25. The 40 ms delay
        // gives about 25 updates per second.
        progress.floatValue = (current.toFloat() / total).coerceIn(0f, 1f)
        delay(40L)
    }
}

internal suspend fun CoroutineScope.checkFossUpdate(
    checker: FossUpdateChecker,
    context: Context,
    onError: (String) -> Unit,
    onUpdateAvailable: (String, String, String) -> Unit,
    onUpToDate: () -> Unit,
) {
    try {
        // Only the first value of the preference flow is read. If the preference is off, no
        // request is sent.
        if (!checker.privacyPreferences.isInternetAllowedFlow.first()) {
            launch(Dispatchers.Main) { onError("Internet access is disabled") }
            return
        }
        val request = Request.Builder()
            .url(checker.releaseUrl)
            .header("User-Agent", "JuneApp/" + context.packageName)
            .build()
        // execute() blocks the calling thread until the response arrives, so this must not run on
        // the main dispatcher.
        checker.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Unexpected code $response")
            }
            val body = response.body?.string() ?: throw IOException("Empty response body")
            val json = JSONObject(body)
            // A missing tag_name or html_url throws a JSONException, which the catch below passes
            // to onError. A missing body falls back to placeholder text.
            val tagName = json.getString("tag_name")
            val changelog = json.optString("body", "No changelog provided.")
            val htmlUrl = json.getString("html_url")
            // The callbacks are launched on the main dispatcher in the receiver scope, so they may
            // run after this function has returned.
            launch(Dispatchers.Main) {
                if (checker.isNewerVersion(tagName)) {
                    onUpdateAvailable(tagName, changelog, htmlUrl)
                } else {
                    onUpToDate()
                }
            }
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) { onError(e.message ?: "Unknown error") }
    }
}
