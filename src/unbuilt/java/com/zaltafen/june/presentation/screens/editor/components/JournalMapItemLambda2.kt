/*
 * Wraps the accent pass for a camera-held map as a no-argument callback that tints the loaded
 * style from the colour scheme, map provider and dark-mode state.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import org.maplibre.compose.camera.CameraState

class JournalMapItemLambda2(
    private val shouldApplyAccents: Boolean,
    private val cameraState: CameraState,
    private val colorScheme: ColorScheme,
    private val mapStyleProvider: MutableState<MapStyleProvider>,
    private val isMapDarkMode: MutableState<Boolean>,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Unlike applyMapAccents, this checks no style URL; only the flag gates the work.
                // Both classId branches are the same.
                if (shouldApplyAccents) {
                    // With no map, nothing is done. The state values are read inside the style
                    // callback, so they reflect the moment the style is delivered.
                    cameraState.getMapLibreMap()?.getStyle { style ->
                        applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
                    }
                }
            }
            else -> {
                if (shouldApplyAccents) {
                    cameraState.getMapLibreMap()?.getStyle { style ->
                        applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
                    }
                }
            }
        }
    }
}
