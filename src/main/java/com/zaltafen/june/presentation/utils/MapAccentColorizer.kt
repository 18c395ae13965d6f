package com.zaltafen.june.presentation.utils

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.BackgroundLayer
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory

/**
 * Tints a loaded map style with the app's colours (the Plus "theme accents"): the background takes
 * the surface colour, water the primary container and waterways the primary colour. CARTO and
 * Stadia styles also name their parks, which take the tertiary container. Layers are found by id,
 * so a style without such layers is left as it is.
 */
fun applyThemeAccents(style: Style, scheme: ColorScheme, provider: MapStyleProvider, isDark: Boolean) {
    val land = lerp(scheme.surface, scheme.surfaceContainerHigh, if (isDark) 0.6f else 0.3f).toArgb()
    val water = lerp(scheme.primaryContainer, if (isDark) Color.Black else Color.White, 0.25f).toArgb()
    val waterway = scheme.primary.copy(alpha = 0.6f).toArgb()
    val park = scheme.tertiaryContainer.copy(alpha = 0.7f).toArgb()
    val tintsParks = when (provider) {
        MapStyleProvider.CARTO, MapStyleProvider.STADIA -> true
        MapStyleProvider.OPENMAP, MapStyleProvider.MAPTILER -> false
    }
    style.layers.forEach { layer ->
        val id = layer.id.lowercase()
        when {
            layer is BackgroundLayer -> layer.setProperties(PropertyFactory.backgroundColor(land))
            layer is FillLayer && id.contains("water") -> layer.setProperties(PropertyFactory.fillColor(water))
            layer is LineLayer && id.contains("waterway") -> layer.setProperties(PropertyFactory.lineColor(waterway))
            tintsParks && layer is FillLayer && id.contains("park") -> layer.setProperties(PropertyFactory.fillColor(park))
        }
    }
}
