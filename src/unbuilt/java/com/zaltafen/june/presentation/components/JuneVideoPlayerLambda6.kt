/*
 * Forwards every parameter unchanged, under the same name, to JuneVideoPlayer, adding no state or
 * defaults, so calling this gives the same player as calling JuneVideoPlayer directly.
 */
package com.zaltafen.june.presentation.components

import android.net.Uri
import androidx.compose.runtime.Composable

@Composable
internal fun JuneVideoPlayerLambda6(
    uri: Uri,
    isCompressMode: Boolean,
    onVisibilityChange: (Boolean) -> Unit,
    onSwipeUp: () -> Unit,
    isVisible: Boolean,
    showControls: Boolean,
    onZoomChanged: (Boolean) -> Unit,
    isInfoVisible: Boolean,
) {
    JuneVideoPlayer(
        uri = uri,
        isCompressMode = isCompressMode,
        onVisibilityChange = onVisibilityChange,
        onSwipeUp = onSwipeUp,
        isVisible = isVisible,
        showControls = showControls,
        onZoomChanged = onZoomChanged,
        isInfoVisible = isInfoVisible
    )
}
