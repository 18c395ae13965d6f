/*
 * Turns image sources into palette-derived seed colors or themes for media. Each source is decoded
 * through Coil into a small software bitmap, given to an Android Palette of up to 24 colors, and
 * passed to MediaColorEngine for seed colors or themes. extractColors and extractThemes visit the
 * optional song thumbnail first and then the photos in order, label each result by its source, and
 * share one ImageLoader per call. A load or palette failure on one source yields nothing for that
 * source, so the remaining sources still contribute.
 */
package com.zaltafen.june.presentation.components.color

import android.content.Context
import coil.ImageLoader
import kotlin.coroutines.cancellation.CancellationException
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zaltafen.june.core.media.color.ExtractedMediaTheme
import com.zaltafen.june.core.media.color.ExtractedMediaColor
import com.zaltafen.june.core.media.color.MediaColorEngine

/**
 * Shared helper for extracting colors and themes from a list of images.
 */
object MediaColorExtractor {
    /** A small software bitmap of the source for the palette, or null when it cannot be loaded. */
    private suspend fun loadBitmapForPalette(context: Context, loader: ImageLoader, source: Any): Bitmap? {
        // Disabling hardware bitmaps lets toBitmap give a bitmap whose pixels Palette can read,
        // and the 256 size keeps the decode small.
        val request = ImageRequest.Builder(context).data(source).allowHardware(false).size(256).build()
        // Any non-success result, such as a load error, ends here with null.
        val result = loader.execute(request) as? SuccessResult ?: return null
        return result.drawable.toBitmap()
    }

    private fun buildPalette(bitmap: Bitmap): Palette = Palette.from(bitmap).maximumColorCount(24).generate()

    /**
     * Helper to extract seed colors from a single image source.
     */
    suspend fun extractColorsFromSource(
        context: Context,
        loader: ImageLoader,
        source: Any
    ): List<Int>? {
        // Cancellation is rethrown so the coroutine still stops, while other load exceptions and a
        // null bitmap both make the method return null.
        val bitmap = try {
            loadBitmapForPalette(context, loader, source)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        } ?: return null
        // A failure while building the palette or extracting seeds also gives null, so callers see
        // one null outcome for every kind of failure.
        return try {
            val palette = buildPalette(bitmap)
            MediaColorEngine.extractSeedColors(palette)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Helper to extract AppThemes from a single image source.
     */
    suspend fun extractThemesFromSource(
        context: Context,
        loader: ImageLoader,
        source: Any,
        label: String
    ): List<ExtractedMediaTheme> {
        // A load exception or a null bitmap gives an empty list instead of null.
        val bitmap = try {
            loadBitmapForPalette(context, loader, source)
        } catch (e: Exception) {
            return emptyList()
        } ?: return emptyList()
        return try {
            val palette = buildPalette(bitmap)
            MediaColorEngine.extractThemes(palette, label, source)
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun extractColors(
        context: Context,
        songThumbnailPath: String?,
        imagePaths: List<String>
    ): List<ExtractedMediaColor> {
        val collected = mutableListOf<ExtractedMediaColor>()
        // Set.add returns false for a color already present, so the first source to produce a
        // color keeps it, and song art wins over photos.
        val seen = mutableSetOf<Int>()
        // A new loader is built on every call and reused for all of its sources.
        val loader = ImageLoader.Builder(context).build()

        songThumbnailPath?.let { path ->
            extractColorsFromSource(context, loader, path)?.forEach { colorInt ->
                if (seen.add(colorInt)) {
                    collected += ExtractedMediaColor(colorInt, "Song Art", path)
                }
            }
        }

        imagePaths.forEachIndexed { index, path ->
            val label = if (imagePaths.size == 1) "Photo" else "Photo ${index + 1}"
            extractColorsFromSource(context, loader, path)?.forEach { intValue ->
                if (seen.add(intValue)) {
                    collected += ExtractedMediaColor(intValue, label, path)
                }
            }
        }
        return collected
    }

    suspend fun extractThemes(
        context: Context,
        songThumbnailPath: String?,
        imagePaths: List<String>
    ): List<ExtractedMediaTheme> {
        // Unlike extractColors, themes are not deduplicated, so overlapping results from different
        // sources are all kept.
        val collected = mutableListOf<ExtractedMediaTheme>()
        val loader = ImageLoader.Builder(context).build()

        songThumbnailPath?.let { path ->
            collected += extractThemesFromSource(context, loader, path, "Song Art")
        }

        imagePaths.forEachIndexed { index, path ->
            val label = if (imagePaths.size == 1) "Photo" else "Photo ${index + 1}"
            collected += extractThemesFromSource(context, loader, path, label)
        }
        return collected
    }
}
