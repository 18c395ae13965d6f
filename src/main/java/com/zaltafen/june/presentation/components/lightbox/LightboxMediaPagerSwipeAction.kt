/*
 * Runs onAction only when neither zoomed nor in compress mode, otherwise does nothing.
 */
package com.zaltafen.june.presentation.components.lightbox

class LightboxMediaPagerSwipeAction(
    private val isZoomed: Boolean,
    private val compressionState: LightboxCompressionState,
    private val onAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isZoomed || compressionState.isCompressMode) {
            return
        }
        onAction.invoke()
    }
}
