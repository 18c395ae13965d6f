package com.zaltafen.june.core.media.compress

import android.media.MediaMetadataRetriever
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import java.io.File

// Video helpers the first commit's compress files call (their bodies are missing).

/**
 * The output short edge and video bitrate (bits/s) for [preset]; (0, 0) for ORIGINAL. The short
 * edge is never above the source's ([sourceShortEdge], when known).
 */
fun getVideoTargetSpecs(sourceShortEdge: Int, preset: CompressionPreset): Pair<Int, Int> {
    val (edge, bitrate) = when (preset) {
        CompressionPreset.LOW -> 480 to 1_000_000
        CompressionPreset.MEDIUM -> 720 to 2_500_000
        CompressionPreset.HIGH -> 1080 to 5_000_000
        CompressionPreset.ORIGINAL -> return 0 to 0
    }
    return (if (sourceShortEdge in 1 until edge) sourceShortEdge else edge) to bitrate
}

/** The short edge of the video as shown (rotation applied), or 0 when it cannot be read. */
fun MediaMetadataRetriever.getRotatedShortEdge(): Int {
    val width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
    val height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
    return minOf(width, height).coerceAtLeast(0)
}

/** [getRotatedShortEdge] of this video file; 0 when it cannot be read. */
fun File.readRotatedShortEdge(): Int {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(absolutePath)
        retriever.getRotatedShortEdge()
    } catch (_: Exception) {
        0
    } finally {
        try { retriever.release() } catch (_: Exception) {}
    }
}
