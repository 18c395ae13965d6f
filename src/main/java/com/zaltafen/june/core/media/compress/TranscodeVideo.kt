/*
 * Transcodes a local video into an H.264/AAC file with Media3 Transformer, scaling the short side
 * down to at most a requested size, optionally keeping only an opening clip, tone-mapping HDR to
 * SDR and requesting a target bitrate. The setup runs on the IO dispatcher, then the export is
 * started on the main looper and its listener resumes a suspended coroutine exactly once. The
 * result is true only when the export completed and the output file exists and is non-empty; error
 * paths delete the output.
 */
package com.zaltafen.june.core.media.compress

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun transcodeVideo(
    inputFile: File,
    targetHeight: Int,
    clipEndMs: Long?,
    targetBitrate: Int,
    context: Context,
    outputFile: File,
): Boolean = withContext(Dispatchers.IO) {
    if (!inputFile.exists() || inputFile.length() == 0L) return@withContext false

    // Read source short edge so we never upscale. targetHeight is a ceiling.
    val sourceShortEdge = inputFile.readRotatedShortEdge()
    // A non-positive short edge means the dimensions could not be read, so no export is attempted.
    if (sourceShortEdge <= 0) return@withContext false

    try {
        // Worked example: a 720 source with target 1080 keeps 720, while a 2160 source with target
        // 1080 is scaled to 1080.
        val outputHeight =
            if (sourceShortEdge in 1..targetHeight) sourceShortEdge else targetHeight
        val presentation = Presentation.createForShortSide(outputHeight)

        val videoEffects = Effects(emptyList(), listOf(presentation))

        // Only the end position is clipped, so the clip always starts at 0; a null or non-positive
        // value exports the whole file.
        val mediaItem = if (clipEndMs != null && clipEndMs > 0) {
            MediaItem.Builder()
                .setUri(Uri.fromFile(inputFile))
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setEndPositionMs(clipEndMs)
                        .build(),
                )
                .build()
        } else {
            MediaItem.fromUri(Uri.fromFile(inputFile))
        }

        val editedMediaItem = EditedMediaItem.Builder(mediaItem)
            .setEffects(videoEffects)
            .build()
        val editedMediaItemSequence =
            EditedMediaItemSequence.Builder(editedMediaItem).build()
        // Tone-map HDR sources to SDR.
        val composition = Composition.Builder(editedMediaItemSequence)
            .setHdrMode(Composition.HDR_MODE_TONE_MAP_HDR_TO_SDR_USING_OPEN_GL)
            .build()

        // The bitrate is passed as requested encoder settings for the video track.
        val encoderFactory = DefaultEncoderFactory.Builder(context)
            .setRequestedVideoEncoderSettings(
                VideoEncoderSettings.Builder()
                    .setBitrate(targetBitrate)
                    .build(),
            )
            .build()

        // The trailing checks mean that a completed export which left no file, or an empty file,
        // still yields false.
        suspendCancellableCoroutine { continuation ->
            val resumed = Ref.BooleanRef()

            val transformer = Transformer.Builder(context)
                .setEncoderFactory(encoderFactory)


                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .setAudioMimeType(MimeTypes.AUDIO_AAC)
                .addListener(object : Transformer.Listener {
                    override fun onCompleted(
                        composition: Composition,
                        exportResult: ExportResult,
                    ) {
                        // The shared flag makes completion, error and the start-failure path
                        // resume the continuation at most once, since resuming twice would throw.
                        if (resumed.element) return
                        resumed.element = true
                        continuation.resume(true)
                    }

                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException,
                    ) {
                        if (resumed.element) return
                        resumed.element = true
                        // A failed export may leave a partial file, which is removed before
                        // reporting false.
                        outputFile.delete()
                        continuation.resume(false)
                    }
                })
                .build()

            // Cancel is posted to the main looper, the same thread that starts the transformer.
            continuation.invokeOnCancellation {
                Handler(Looper.getMainLooper()).post {
                    transformer.cancel()
                }
            }

            // If start throws synchronously, neither listener callback runs, so the catch must
            // resume with false itself.
            Handler(Looper.getMainLooper()).post {
                try {
                    transformer.start(composition, outputFile.absolutePath)
                } catch (e: Exception) {
                    if (!resumed.element) {
                        resumed.element = true
                        continuation.resume(false)
                    }
                }
            }
        } && outputFile.exists() && outputFile.length() > 0L
    } catch (e: Exception) {
        // Covers failures while building the composition or encoder settings.
        outputFile.delete()
        false
    }
}
