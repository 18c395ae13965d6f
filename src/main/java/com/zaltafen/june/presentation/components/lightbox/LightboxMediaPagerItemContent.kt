/*
 * Renders one lightbox pager page: it picks which file to show, then draws either a video player
 * or a zoomable image, with compress-mode overlays on top. In compress mode, the page the pager is
 * currently on can swap its source path. It uses the cached preview for the selected preset, or an
 * "uncompressed_" copy in the cache directory when the preset is ORIGINAL or null. Tap and
 * swipe-up callbacks are wrapped so they are suppressed or redirected while zoomed or compressing.
 * Swipe-up goes through LightboxMediaPagerSwipeAction. invoke is called per page with the pager
 * scope and page number.
 */
package com.zaltafen.june.presentation.components.lightbox

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.util.resolveMediaFile

import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import com.zaltafen.june.presentation.components.JuneVideoPlayer

import java.io.File

/**
 * Holds inputs shared by every page; index is passed on to the video key and the image separately
 * from the page argument of invoke.
 */
class LightboxMediaPagerItemContent(
    private val items: List<String>,
    private val compressionState: LightboxCompressionState,
    private val pagerState: PagerState,
    private val context: Context,
    private val index: Int,
    private val videoEnabled: Boolean,
    private val isZoomed: Boolean,
    private val onDismiss: () -> Unit,
    private val onTap: () -> Unit,
    private val onPlayerEvent: (Boolean) -> Unit,
    private val showControls: Boolean,
    private val imageLoader: ImageLoader,
    private val onImageClick: () -> Unit,
) {
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // A page number at or past items.size renders nothing, so a pager with more pages than
        // items shows blank pages instead of throwing.
        if (page < items.size) {
            val isGeneratingPreview = compressionState.isGeneratingPreview
            val previewCache = compressionState.sessionPreviewCache
            val path = items[page]
            // Video detection uses the source path, not displayPath, and is recomputed only when
            // the item's path changes.
            val isVideo = remember(path) { MediaMetadataReader.isVideoPath(path) }
            // The current page shows the preview of the selected preset, or the kept uncompressed copy.
            val displayPath = if (compressionState.isCompressMode && page == pagerState.currentPage) {
                val selectedPreset = compressionState.selectedPreset
                if (selectedPreset != null && selectedPreset != CompressionPreset.ORIGINAL) {
                    // If the selected preset has no cached preview yet, the original path is
                    // shown.
                    previewCache[selectedPreset]?.previewPath ?: path
                } else {
                    // The copy must exist and be non-empty; a zero-length file left in the cache
                    // directory is ignored and the original path is used.
                    val uncompressedFile = File(
                        context.cacheDir,
                        "uncompressed_" + resolveMediaFile(context, path).name
                    ).takeIf { it.exists() && it.length() > 0L }
                    uncompressedFile?.absolutePath ?: path
                }
            } else {
                path
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (isVideo) {
                    // Keying on displayPath and index rebuilds the player when the preset switches
                    // the file, instead of reusing a player bound to the old URI.
                    key(displayPath, index) {
                        val uriFromFile = Uri.fromFile(resolveMediaFile(context, displayPath))
                        // Playback is off while zoomed or in compress mode, even when videoEnabled
                        // is true.
                        val playbackEnabled = videoEnabled && !isZoomed && !compressionState.isCompressMode
                        // A tap on video always dismisses and ignores its argument; unlike images,
                        // it has no onImageClick branch.
                        val onVideoTap = remember(onDismiss) { { _: Any? -> onDismiss() } }
                        val onSwipeUp = remember(isZoomed, compressionState, onTap) {
                            LightboxMediaPagerSwipeAction(isZoomed, compressionState, onTap)
                        }
                        JuneVideoPlayer(
                            uriFromFile,
                            playbackEnabled,
                            onVideoTap,
                            onSwipeUp,
                            isZoomed,
                            compressionState.isCompressMode,
                            onPlayerEvent,
                            showControls
                        )
                    }
                } else {
                    val onImageTap = remember(isZoomed, onImageClick, compressionState, onDismiss) {
                        {
                            // A tap dismisses only when neither zoomed nor compressing; otherwise
                            // it goes to onImageClick.
                            if (!isZoomed && !compressionState.isCompressMode) onDismiss() else onImageClick()
                        }
                    }
                    val onSwipeUp = remember(isZoomed, compressionState, onTap) {
                        LightboxMediaPagerSwipeAction(isZoomed, compressionState, onTap)
                    }
                    LightboxZoomableImage(displayPath, imageLoader, index, onImageTap, onSwipeUp, Modifier)
                }
                val selectedPreset = compressionState.selectedPreset
                val previewResult = if (selectedPreset != null) previewCache[selectedPreset] else null
                // The badge appears only on the current video page, once a finished preview for a
                // non-ORIGINAL preset reports isClipped.
                if (compressionState.isCompressMode && page == pagerState.currentPage && isVideo &&
                    compressionState.selectedPreset != null &&
                    compressionState.selectedPreset != CompressionPreset.ORIGINAL &&
                    !isGeneratingPreview && previewResult != null && previewResult.isClipped
                ) {
                    Surface(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .statusBarsPadding()
                            .padding(top = 64.dp),
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.85f),
                        tonalElevation = 2.dp,
                    ) {
                        Text(
                            text = "Preview clipped",
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                // The spinner is drawn over the current page while a preview is generated, for
                // images as well as videos.
                if (compressionState.isCompressMode && page == pagerState.currentPage && isGeneratingPreview) {
                    CircularWavyProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
