package com.zaltafen.june.core.media.compress

import android.content.Context
import coil.util.resolveMediaFile
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.compress.model.CompressionPreviewResult
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import java.io.File
import java.util.LinkedHashMap

object CompressUtils {

    /**
     * Gets the original uncompressed file from cache if it exists
     */
    fun getUncompressedOriginalFile(context: Context, mediaPath: String): File? {
        val originalFile = resolveMediaFile(context,mediaPath)

        // The copy is keyed only by file name, so same-named media in different folders share one
        // copy.
        val uncompressedFile = File(context.cacheDir, "uncompressed_${originalFile.name}")

        // An empty copy counts as absent and yields null.
        return if (uncompressedFile.exists() && uncompressedFile.length() > 0) {
            uncompressedFile
        } else {
            null
        }
    }

    /**
     * Saves an uncompressed copy of the original file
     */

    fun saveUncompressedOriginalFile(context: Context, mediaPath: String) {
        val originalFile = resolveMediaFile(context,mediaPath)

        if (!originalFile.exists() || originalFile.length() == 0L) {
            return
        }

        val uncompressedFile = File(context.cacheDir, "uncompressed_${originalFile.name}")

        // An existing copy is kept, so the first saved version wins and copyTo never hits an
        // existing target.
        if (!uncompressedFile.exists()) {
            try {
                originalFile.copyTo(uncompressedFile)
            } catch (e: Exception) {
                // A failed copy is dropped without signalling the caller.
                uncompressedFile.delete()
                return
            }
        }
    }

    /**
     * Deletes the cached uncompressed copy, preset file and preview files of the given media
     */
    fun cleanUncompressedOriginalFile(context: Context, mediaPath: String) {
        val file = resolveMediaFile(context,mediaPath)

        val uncompressedFile = File(context.cacheDir, "uncompressed_${file.name}")
        if (uncompressedFile.exists()) {
            uncompressedFile.delete()
        }
        val previewFile = File(context.cacheDir, "preset_${file.name}")
        if (previewFile.exists()) {
            previewFile.delete()
        }

        val baseFileName = file.nameWithoutExtension
        context.cacheDir.listFiles()?.forEach { cacheFile ->
            if (cacheFile.name.startsWith("preview_") && cacheFile.name.contains(baseFileName)) {
                cacheFile.delete()
            }
        }
    }

    /**
     * Cleans up all cached preview files
     */
    fun cleanupPreviewCache(previewCache: Map<CompressionPreset, CompressionPreviewResult>) {
        previewCache.values.forEach { preview ->
            if (preview.previewPath.isNotBlank()) {
                val file = File(preview.previewPath)
                // Only files named preview_ are deleted.
                if (file.exists() && file != null && file.name.startsWith("preview_")) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Compresses the stored file at [mediaPath] with [preset] and writes the result over it, the
     * original first kept in cache (so it can be put back); ORIGINAL puts the kept original back
     * and drops the copy. Compression always starts from the kept original. Returns whether the
     * stored file changed. A video is transcoded with media3's Transformer (transcodeVideo).
     */
    suspend fun compressInPlace(context: Context, mediaPath: String, preset: CompressionPreset, isVideo: Boolean): Boolean {
        val target = resolveMediaFile(context, mediaPath)
        if (!target.exists() || target.length() == 0L) return false
        if (preset == CompressionPreset.ORIGINAL) {
            val original = getUncompressedOriginalFile(context, mediaPath) ?: return false
            original.copyTo(target, overwrite = true)
            cleanUncompressedOriginalFile(context, mediaPath)
            return true
        }
        saveUncompressedOriginalFile(context, mediaPath)
        val source = getUncompressedOriginalFile(context, mediaPath) ?: return false
        val output = File(context.cacheDir, "compressing_${target.name}")
        output.delete()
        val done = if (isVideo || MediaMetadataReader.isVideoPath(mediaPath)) {
            val (edge, bitrate) = getVideoTargetSpecs(source.readRotatedShortEdge(), preset)
            edge > 0 && transcodeVideo(source, edge, null, bitrate, context, output)
        } else {
            PhotoCompressor.compress(source, output, preset)
        }
        if (!done || output.length() >= source.length()) {
            output.delete()
            // Nothing was saved: with no earlier compression the kept copy is not needed.
            if (target.length() == source.length() && !File(context.cacheDir, "preset_${target.name}").exists()) {
                cleanUncompressedOriginalFile(context, mediaPath)
            }
            return false
        }
        output.copyTo(target, overwrite = true)
        output.delete()
        File(context.cacheDir, "preset_${target.name}").writeText(preset.name)
        return true
    }
}
