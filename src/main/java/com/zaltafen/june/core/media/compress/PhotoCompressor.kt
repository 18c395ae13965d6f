package com.zaltafen.june.core.media.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import java.io.File

/**
 * Photo compression (the first commit keeps only PhotoCompressor's preset switch): the photo is
 * scaled so its long side is at most the preset's edge, turned upright by its EXIF orientation,
 * and written as JPEG at the preset's quality.
 */
object PhotoCompressor {

    /** Long-side limit and JPEG quality of [preset]; null for ORIGINAL. */
    fun specsFor(preset: CompressionPreset): Pair<Int, Int>? = when (preset) {
        CompressionPreset.LOW -> 1080 to 60
        CompressionPreset.MEDIUM -> 1600 to 75
        CompressionPreset.HIGH -> 2400 to 88
        CompressionPreset.ORIGINAL -> null
    }

    /**
     * Writes [source] compressed with [preset] to [output]; false when it cannot be read or decoded
     * (e.g. the kept original was put back and removed meanwhile).
     */
    fun compress(source: File, output: File, preset: CompressionPreset): Boolean = try {
        compressOrThrow(source, output, preset)
    } catch (e: java.io.IOException) {
        output.delete()
        false
    }

    private fun compressOrThrow(source: File, output: File, preset: CompressionPreset): Boolean {
        val (maxEdge, quality) = specsFor(preset) ?: return false
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Read through streams: decodeFile's descriptor handling is not open to the JVM's tests.
        source.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxEdge) sample *= 2
        val decoded = source.inputStream().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: return false
        val longSide = maxOf(decoded.width, decoded.height)
        val scale = if (longSide > maxEdge) maxEdge.toFloat() / longSide else 1f
        val matrix = Matrix().apply {
            if (scale < 1f) postScale(scale, scale)
            val rotation = runCatching { source.inputStream().use { ExifInterface(it).rotationDegrees } }.getOrDefault(0)
            if (rotation != 0) postRotate(rotation.toFloat())
        }
        val bitmap = if (matrix.isIdentity) decoded
        else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        output.parentFile?.mkdirs()
        output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return output.exists() && output.length() > 0
    }
}
