/*
 * Applies theme accents to a MapLibre style once the style has loaded, using the Compose colour
 * scheme, the current map provider and the dark-mode flag.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.utils.applyThemeAccents
import org.maplibre.android.maps.Style

class JournalMapItemLambda9(
    private val colorScheme: ColorScheme,
    private val mapStyleProvider: MutableState<MapStyleProvider>,
    private val isMapDarkMode: MutableState<Boolean>,
    private val classId: Int
) : Style.OnStyleLoaded {
    /**
     * The two MutableState values are read when the style loads, not when this object is built, so
     * changes made in between are used. Every classId branch makes the same call.
     */
    override fun onStyleLoaded(style: Style) {
        when (classId) {
            0 -> {
                applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
            }
            1 -> {
                applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
            }
            2 -> {
                applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
            }
            else -> {
                applyThemeAccents(style, colorScheme, mapStyleProvider.value, isMapDarkMode.value)
            }
        }
    }
}
