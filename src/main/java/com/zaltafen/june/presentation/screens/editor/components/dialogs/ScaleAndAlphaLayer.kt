/*
 * Sets a graphics layer's uniform X and Y scale and its alpha from two fixed values, for use as a
 * remembered graphicsLayer block.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ScaleAndAlphaLayer(
    private val scale: Float,
    private val alpha: Float
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleY = scale
        scope.scaleX = scale
        scope.alpha = alpha
    }
}
