/*
 * Fills a produceState value with the style URL for the current map provider and dark-mode
 * setting.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.utils.MapProviderUtils

suspend fun ProduceStateScope<String>.produceMapStyleUrl(
    mapStyleProvider: State<MapStyleProvider>,
    isMapDarkMode: State<Boolean>
) {
            // Reads both states once per call and does not follow later changes to them.
            value = MapProviderUtils.getStyleUrl(mapStyleProvider.value, isMapDarkMode.value)
}
