/*
 * Builds the seed state the theme panel starts from. It uses defaultColor when there is no journal
 * theme, and otherwise a seed derived from that theme. Each invocation creates a new
 * MutableIntState.
 */
package com.zaltafen.june.presentation.components.color

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.media.color.ExtractedMediaTheme

class ThemePanelSeedStateLambda(private val theme: JournalTheme?, private val defaultColor: Int, private val isMedia: Boolean, private val mediaSources: List<ColorSource.Media>, private val extracted: List<ExtractedMediaTheme>) : () -> MutableIntState {
    // Seed of the media whose extracted theme matches the journal theme, else the theme's own primary color
    override fun invoke(): MutableIntState = mutableIntStateOf(if (theme == null) defaultColor else {
        // A media source matches when some extracted theme shares its URI or its label and has
        // both the same primary and the same secondary color. The first match in mediaSources
        // order wins. If isMedia is false or nothing matches, the theme's primaryColor is used.
        if (isMedia) mediaSources.firstOrNull { media ->
            extracted.any {
                (it.mediaUri == media.mediaUri || it.sourceLabel == media.sourceLabel) &&
                    it.theme.primaryColor == theme.primaryColor &&
                    it.theme.secondaryColor == theme.secondaryColor
            }
        }
        ?.seedColor ?: theme.primaryColor else theme.primaryColor
    })
}
