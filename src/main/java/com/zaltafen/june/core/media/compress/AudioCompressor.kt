package com.zaltafen.june.core.media.compress

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.transformer.AudioEncoderSettings
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The target as bits per second: the editor passes 64_000 / 128_000 / 192_000; a value under 1000
 * is read as kbps.
 */
private fun toBitsPerSecond(target: Int): Int = if (target < 1000) target * 1000 else target

/**
 * Whether [file] is worth re-encoding at [targetBitrate]: its own bitrate (from its tags, or size
 * over duration) is known and above the target. An unknown bitrate keeps the plain copy.
 */
fun shouldCompressAudio(file: File, targetBitrate: Int): Boolean {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(file.absolutePath)
        val tagged = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull()
        val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        val bitrate = tagged ?: durationMs?.takeIf { it > 0 }?.let { file.length() * 8L * 1000L / it }
        bitrate != null && bitrate > toBitsPerSecond(targetBitrate)
    } catch (_: Exception) {
        false
    } finally {
        runCatching { retriever.release() }
    }
}

/**
 * Re-encodes [inputFile] to AAC in an m4a at [targetBitrateKbps] (see [toBitsPerSecond]) with the
 * media3 Transformer, writing [outputFile]. True when the export completed. The Transformer runs on
 * the main looper; cancelling the caller cancels the export. Needs the device's MediaCodec encoders.
 */
suspend fun compressAudioFile(
    inputFile: File,
    targetBitrateKbps: Int,
    context: Context,
    outputFile: File,
): Boolean = suspendCancellableCoroutine { continuation ->
    val finished = Ref.BooleanRef()
    val state = AudioCompressorTransformerState(finished, continuation)
    val encoderFactory = DefaultEncoderFactory.Builder(context.applicationContext)
        .setRequestedAudioEncoderSettings(
            AudioEncoderSettings.Builder().setBitrate(toBitsPerSecond(targetBitrateKbps)).build(),
        )
        .build()
    val transformer = Transformer.Builder(context.applicationContext)
        .setLooper(Looper.getMainLooper())
        .setAudioMimeType(MimeTypes.AUDIO_AAC)
        .setEncoderFactory(encoderFactory)
        .addListener(object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) = complete(state, true)

            override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                outputFile.delete()
                complete(state, false)
            }
        })
        .build()
    val mainHandler = Handler(Looper.getMainLooper())
    // The Transformer is only touched on its looper, so the cancel is posted there too.
    val cancelOnError = AudioCompressorCancelOnError(transformer)
    continuation.invokeOnCancellation { cause ->
        mainHandler.post { cancelOnError(cause ?: kotlinx.coroutines.CancellationException("Audio compression cancelled")) }
    }
    mainHandler.post(
        AudioCompressorStartRunnable(transformer, MediaItem.fromUri(inputFile.toURI().toString()), outputFile, finished, continuation),
    )
}

/** Resumes the waiting caller once, whichever of completion, error or a failed start comes first. */
private fun complete(state: AudioCompressorTransformerState, success: Boolean) {
    if (state.finished.element) return
    state.finished.element = true
    if (state.continuation.isActive) state.continuation.resume(success)
}
