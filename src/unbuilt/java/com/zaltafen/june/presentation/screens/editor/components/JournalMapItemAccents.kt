/*
 * Re-tints the style of the map held by a camera state with theme accents, but only when asked to
 * and once a style URL is known.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import org.maplibre.compose.camera.CameraState

fun applyMapAccents(
    classId: Int,
    shouldApplyAccents: Boolean,
    cameraState: CameraState,
    mapStyleUrl: State<String>,
    colorScheme: ColorScheme,
    mapStyleProvider: MutableState<MapStyleProvider>,
    isMapDarkMode: MutableState<Boolean>
) {
    when (classId) {
        0 -> {
            // A false flag or a blank style URL skips all work. Both classId branches behave the
            // same.
            if (shouldApplyAccents && mapStyleUrl.value.isNotBlank()) {
                // If getMapLibreMap returns null, nothing happens. Otherwise getStyle calls back
                // with the style once it has loaded.
                cameraState.getMapLibreMap()?.getStyle { style ->
                    applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
                }
            }
        }
        else -> {
            if (shouldApplyAccents && mapStyleUrl.value.isNotBlank()) {
                cameraState.getMapLibreMap()?.getStyle { style ->
                    applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
                }
            }
        }
    }
}
