/*
 * Supplies a three-argument callback whose behaviour is fixed by `classId`, and in one mode
 * renders a font settings screen. Ids 0 and 1 store three strings as a `Triple` in `configState`
 * and set `valueState` to false. Any other id treats the arguments as padding, a composer and
 * change flags, then runs `content`. That content reads `valueState` as the active font category
 * and `configState` as the `FontVariationConfig`. The same two states are also handed on to the
 * panel's callbacks.
 */
package com.zaltafen.june.presentation.screens.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.presentation.components.font.FontPanel
import com.zaltafen.june.presentation.components.font.TypographyPreview
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreenLambda16
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenLambda6
import kotlin.Triple

/**
 * `classId` is set once at construction, so each instance keeps a single behaviour for every
 * `invoke` call.
 */
class SettingsScreenLambda33(
    private val valueState: MutableState<Any?>,
    private val configState: MutableState<Any?>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Lays out a full-size `Box` offset by the caller's top padding, with the preview at z 0
     * underneath and the font panel at z 2 on top.
     */
    private val content: @Composable (PaddingValues) -> Unit = { values ->

        val navBarPadding =
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

        val bottomPadding =
            navBarPadding + 396.dp

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = values.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {

            val activeCategory = valueState.value as String
            val config = configState.value as FontVariationConfig

            // The preview's bottom padding is the navigation-bar inset plus 396.dp, so a 24.dp
            // inset gives 420.dp.
            TypographyPreview(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(0f),
                fontCategory = activeCategory,
                config = config,
                bottomPadding = bottomPadding
            )

            // ---- font selection UI ----

            val fontCategory = valueState.value as String
            val cfg = configState.value as FontVariationConfig

            // Keyed on the state objects, so the same callback instance survives recomposition as
            // long as the same states are passed in.
            val onFontCategorySelected =
                remember(valueState, configState) { AddSongScreenLambda16(valueState, configState, 3) }

            // Rebuilt only when `configState` itself is replaced, not when its value changes.
            val onConfigChanged =
                remember(configState) { PinSetupScreenLambda6(22, configState) }

            // Aligned to the bottom centre with a 380.dp content height; its higher zIndex draws
            // it over the preview.
            FontPanel(
                selectedCategory = fontCategory,
                config = cfg,
                onFontSelected = onFontCategorySelected,
                onConfigChanged = onConfigChanged,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(2f),
                contentHeight = 380.dp
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

        when (classId) {

            // Ids 0 and 1 have the same effect; a non-String argument throws `ClassCastException`
            // before either state is written.
            0 -> {
                val category = p1 as String
                val fontId = p2 as String
                val variant = p3 as String

                valueState.value = false
                configState.value = Triple(category, fontId, variant)
            }

            1 -> {

                val category = p1 as String
                val fontId = p2 as String
                val variant = p3 as String

                valueState.value = false
                configState.value = Triple(category, fontId, variant)
            }

            else -> {

                // Any other id expects exactly `PaddingValues`, `Composer` and `Int`, in that
                // order; other types fail the casts.
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = p3 as Int

                // Runs the composable body with the composer and change flags handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                (content as (PaddingValues, Composer, Int) -> Unit)(values, composer, changed)
            }
        }
    }
}
