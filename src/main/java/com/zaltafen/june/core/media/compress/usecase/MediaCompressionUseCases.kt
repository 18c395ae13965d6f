package com.zaltafen.june.core.media.compress.usecase

import android.content.Context
import coil.util.resolveMediaFile
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.media.compress.PhotoCompressor
import com.zaltafen.june.core.media.compress.estimateVideoCompression
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.compress.model.CompressionPreviewResult
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import java.io.File

/**
 * What the lightbox's compress mode asks (LightboxCompressionStateLoaders): the preset applied to
 * a stored file, the presets offered for it, and a preview of one preset.
 */
object MediaCompressionUseCases {

    /** The preset the file was compressed with (kept in cache as "preset_<name>"), else null. */
    fun loadPreset(context: Context, path: String): CompressionPreset? {
        if (CompressUtils.getUncompressedOriginalFile(context, path) == null) return null
        val marker = File(context.cacheDir, "preset_${resolveMediaFile(context, path).name}")
        val name = runCatching { marker.readText().trim() }.getOrNull() ?: return null
        return CompressionPreset.entries.firstOrNull { it.name == name }
    }

    /** Every preset: ORIGINAL plus the three compression tiers. */
    fun loadPresetSet(context: Context, path: String): Set<CompressionPreset> =
        CompressionPreset.entries.toSet()

    /**
     * The file (its kept original when compressed before) compressed with [preset] into a cached
     * "preview_" file, with both sizes. A photo whose compressed copy is not smaller is already
     * optimal.
     */
    suspend fun buildPreview(preset: CompressionPreset, path: String, context: Context): CompressionPreviewResult {
        if (MediaMetadataReader.isVideoPath(path)) return estimateVideoCompression(context, path, preset)
        val source = CompressUtils.getUncompressedOriginalFile(context, path) ?: resolveMediaFile(context, path)
        val originalSize = source.length()
        if (preset == CompressionPreset.ORIGINAL || originalSize == 0L) {
            return CompressionPreviewResult(preset, source.absolutePath, originalSize, originalSize, 0, true, false)
        }
        val preview = File(context.cacheDir, "preview_${preset.name.lowercase()}_${source.nameWithoutExtension}.jpg")
        if (!PhotoCompressor.compress(source, preview, preset)) {
            return CompressionPreviewResult(preset, source.absolutePath, originalSize, originalSize, 0, true, false)
        }
        val size = preview.length()
        val savings = ((originalSize - size) * 100 / originalSize).toInt()
        return CompressionPreviewResult(preset, preview.absolutePath, originalSize, size, savings.coerceAtLeast(0), size >= originalSize, false)
    }
}
