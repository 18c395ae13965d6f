package com.zaltafen.june.core.media.compress

import android.content.Context
import android.media.MediaMetadataRetriever
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.compress.model.CompressionPreviewResult
import coil.util.resolveMediaFile
import java.io.File

/**
 * Builds a compression preview for one video and preset. Sizes come from the original or the
 * uncompressed backup; a preview clip is transcoded only when the estimate saves at least 15%.
 */
suspend fun estimateVideoCompression(
    context: Context,
    sourcePath: String,
    preset: CompressionPreset,
): CompressionPreviewResult {
    val originalFile = resolveMediaFile(context, sourcePath)

    // Prefer the "uncompressed_<name>" backup in cache when it exists, so the estimate
    // is always made against the untouched original rather than an earlier output.
    val uncompressedBackup = File(context.cacheDir, "uncompressed_${resolveMediaFile(context, sourcePath).name}")
        .takeIf { it.exists() && it.length() > 0L }
    val file = uncompressedBackup ?: originalFile

    val originalSize = file.length()

    // A missing file reads as length 0, so this also covers absent files. The result is always
    // reported as ORIGINAL here, whatever preset was asked for.
    if (preset == CompressionPreset.ORIGINAL || !file.exists() || originalSize == 0L) {
        return CompressionPreviewResult(
            preset = CompressionPreset.ORIGINAL,
            previewPath = file.absolutePath,
            originalSizeBytes = originalSize,
            compressedSizeBytes = originalSize,
            savingsPercent = 0,
            isAlreadyOptimal = uncompressedBackup == null,
            isClipped = false,
        )
    }

    // Single retriever instance shared across duration and rotated-dimension reads.
    var durationMs = 0L
    var sourceBitrate = 0
    var sourceWidth = 0

    val retriever = MediaMetadataRetriever()
    // Any metadata failure is swallowed and leaves the zeros above, which the checks below treat
    // as unknown.
    try {
        retriever.setDataSource(file.absolutePath)
        durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.toLongOrNull() ?: 0L
        sourceBitrate = retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_BITRATE,
        )?.toIntOrNull() ?: 0
        sourceWidth = retriever.getRotatedShortEdge()
    } catch (e: Exception) {
    } finally {
        retriever.release()
    }

    val (targetLongEdge, targetBitrate) = getVideoTargetSpecs(sourceWidth, preset)
    // A non-positive target means no usable spec for this source and preset, so the size is
    // reported unchanged.
    if (targetLongEdge <= 0 || targetBitrate <= 0) {
        return CompressionPreviewResult(
            preset = preset,
            previewPath = file.absolutePath,
            originalSizeBytes = originalSize,
            compressedSizeBytes = originalSize,
            savingsPercent = 0,
            isAlreadyOptimal = true,
            isClipped = false,
        )
    }

    // Source already within the preset's budget — don't expand it.
    //
    // sourceWidth is the rotated short edge and sourceBitrate the container bitrate;
    // both must be known and at or below the preset's targets.
    val alreadyWithinPreset = sourceWidth in 1..targetLongEdge && sourceBitrate in 1..targetBitrate
    // Ranges start at 1, so an unknown (0) width or bitrate never counts as already within the
    // preset.
    if (alreadyWithinPreset) {
        return CompressionPreviewResult(
            preset = preset,
            previewPath = file.absolutePath,
            originalSizeBytes = originalSize,
            compressedSizeBytes = originalSize,
            savingsPercent = 0,
            isAlreadyOptimal = true,
            isClipped = false,
        )
    }

    // Estimate the size from the target video bitrate plus 128 kbps of audio over the duration.
    val durationSec = maxOf(durationMs / 1000f, 1f)
    // For example, a 2,000,000 bps target over 10 s gives (2,000,000 + 128,000) × 10 / 8 =
    // 2,660,000 bytes. An unknown duration counts as 1 s, and the cap keeps the saving from going
    // negative.
    val estimatedSize = minOf(
        ((targetBitrate + 128_000) * durationSec / 8f).toLong(),
        originalSize,
    )

    // % saving: how much smaller is the estimated output vs the original.
    val savingPercent = if (originalSize > 0L) {
        ((originalSize - estimatedSize).toFloat() / originalSize * 100f).toInt()
    } else {
        0
    }

    // Previews cover at most the first 15 s, so longer videos get a size that is only an estimate.
    val isLongVideo = durationMs > 15_000L

    // Transcode whenever the estimate is meaningfully smaller than the original.
    val wouldReduceSize = estimatedSize < (originalSize * 0.85f).toLong()
    val needsTranscoding = wouldReduceSize && savingPercent > 0

    val previewPath = if (!needsTranscoding) {
        file.absolutePath
    } else {
        // The path hash plus the preset name give each source and preset its own cached preview
        // file.
        val pathHash = file.absolutePath.hashCode().toUInt().toString(16)
        val previewFile = File(
            context.cacheDir,
            "preview_video_${preset.name.lowercase()}_${pathHash}_${file.nameWithoutExtension}.mp4",
        )
        // A non-empty preview from an earlier call is reused without transcoding again.
        if (previewFile.exists() && previewFile.length() > 0L) {
            previewFile.absolutePath
        } else {
            // The preview is a clip of at most 15 s and at least 1 s.
            val clipMs = minOf(durationMs, 15_000L)
                .coerceAtLeast(1_000L)
            val success = transcodeVideo(
                inputFile = file,
                targetHeight = targetLongEdge,
                clipEndMs = clipMs,
                targetBitrate = targetBitrate,
                context = context,
                outputFile = previewFile,
            )
            // If the transcode fails, the source path is shown, but the estimated sizes are still
            // reported.
            if (success) previewFile.absolutePath else file.absolutePath
        }
    }

    return CompressionPreviewResult(
        preset = preset,
        previewPath = previewPath,
        originalSizeBytes = originalSize,
        compressedSizeBytes = if (!needsTranscoding) originalSize else estimatedSize,
        savingsPercent = if (needsTranscoding) savingPercent else 0,
        isAlreadyOptimal = !needsTranscoding,
        isClipped = isLongVideo && needsTranscoding,
    )
}
