/*
 * Captures the fifteen arguments of LightboxMediaPager as constructor fields and replays them
 * unchanged on every composable invoke.
 */
package com.zaltafen.june.presentation.components.lightbox

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.ImageLoader

class LightboxMediaPagerContent(
    private val state: PagerState,
    private val items: List<String>,
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val compressionState: LightboxCompressionState,
    private val videoEnabled: Boolean,
    private val showCaption: Boolean,
    private val isFullscreen: Boolean,
    private val isActive: Boolean,
    private val index: Int,
    private val onDismiss: () -> Unit,
    private val onTap: () -> Unit,
    private val onImageClick: () -> Unit,
    private val onPlayerEvent: (Boolean) -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match LightboxMediaPager's parameters;
        // swapping same-typed ones such as onDismiss and onTap would still compile.
        LightboxMediaPager(
            state,
            items,
            context,
            imageLoader,
            compressionState,
            videoEnabled,
            showCaption,
            isFullscreen,
            isActive,
            index,
            onDismiss,
            onTap,
            onImageClick,
            onPlayerEvent,
            modifier
        )
    }
}
