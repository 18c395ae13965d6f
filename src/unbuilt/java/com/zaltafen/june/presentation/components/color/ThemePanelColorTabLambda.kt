/*
 * Composes the selected color tab inside a Box layout node. Ordinal 0 shows ColorTabContent with
 * callbacks for the custom toggle and the source choice, and ordinal 1 shows PaletteTabContent
 * with callbacks for media and style selection. Each callback is kept in the composer's remembered
 * slots and rebuilt only when one of its captured inputs reports a change. All callbacks write the
 * same seedState, sourceState and pickedState, so the two tabs stay consistent. startReusableNode
 * must pair with endNode, and each replace group must pair with its end, for the slot structure to
 * stay valid.
 */
package com.zaltafen.june.presentation.components.color

import androidx.activity.compose.`ActivityResultRegistryKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`

import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.JournalTheme
import com.materialkolor.PaletteStyle

class ThemePanelColorTabLambda(private val tab: ColorTab, private val theme: AppTheme, private val darkThemeOverride: Boolean?, private val isDark: Boolean, private val mediaSources: List<ColorSource.Media>, private val colorIndex: Int, private val style: PaletteStyle, private val options: List<Option.Text>, private val selectedTheme: JournalTheme?, private val journalThemes: List<JournalTheme>, private val flag: Boolean, private val seedState: MutableIntState, private val seedIndex: Int, private val onThemeChange: (JournalTheme?) -> Unit, private val pickedState: MutableState<PaletteStyle>, private val spacing: Float, private val label: String, private val onPalette: (JournalTheme?) -> Unit, private val sourceState: MutableState<ColorSource>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer agrees to
        // skip. For example, changed = 6 gives 6 and 3 = 2, which allows skipping.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The unpadded fill modifier is also handed to the tab content, so only the Box
            // carries the top padding.
            val fillModifier = Modifier.fillMaxSize()
            val boxModifier = fillModifier.padding(top = 16.dp)
            // Box node at the top start holding the content of the selected tab
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            // When inserting, a new layout node is created; otherwise the existing node at this
            // position is reused, so the node structure must match across compositions.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // Writes the measure policy, composition locals, key hash and modifier to the node.
            // Updater.set only applies a value when the node is new or the value differs from the
            // one it holds.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater.set(materialized, ComposeUiNode.SetModifier)
            // Any ordinal other than 0 or 1 throws.
            when (tab.ordinal) {
                0 -> {
                    // Each branch uses its own group key, so switching tabs replaces the slot
                    // contents instead of reusing the other tab's remembered callbacks.
                    composer.startReplaceGroup(-699478285)
                    val source = sourceState.value
                    val withAmoled = theme.withAmoled
                    // A non-null override wins. For example, null with isDark true gives true.
                    val useDarkTheme = darkThemeOverride ?: isDark
                    // The change checks are OR'd rather than short-circuited, so every input is
                    // recorded in each composition.
                    val toggleChanged = composer.changed(seedState) or composer.changed(seedIndex) or
                        composer.changed(onThemeChange) or composer.changed(pickedState)
                    // rememberedValue reads the next slot in order, so the two remembered
                    // callbacks must stay in this sequence.
                    var onCustomToggle = composer.rememberedValue()
                    if (toggleChanged || onCustomToggle === Composer.Empty) {
                        // Mode 0 expects the Boolean custom toggle.
                        onCustomToggle = ThemePanelColorSourceLambda(seedIndex, onThemeChange, sourceState, seedState, pickedState, 0)
                        composer.updateRememberedValue(onCustomToggle)
                    }
                    val sourceChanged = composer.changed(seedState) or composer.changed(seedIndex) or
                        composer.changed(onThemeChange) or composer.changed(pickedState)
                    var onSourceSelected = composer.rememberedValue()
                    if (sourceChanged || onSourceSelected === Composer.Empty) {
                        // Mode 1 expects a ColorSource value.
                        onSourceSelected = ThemePanelColorSourceLambda(seedIndex, onThemeChange, sourceState, seedState, pickedState, 1)
                        composer.updateRememberedValue(onSourceSelected)
                    }
                    ColorTabContent(fillModifier, isDark, source, mediaSources, colorIndex, style, options, selectedTheme,
                        journalThemes, flag, withAmoled, onCustomToggle as (Any?) -> Unit, onSourceSelected as (Any?) -> Unit,
                        onThemeChange, spacing, label, useDarkTheme, onPalette, composer, 6)
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(-695920105)
                    // Reading sourceState here subscribes this composition to source changes, so
                    // selecting a media source recomposes the tab.
                    val source = sourceState.value
                    val withAmoled = theme.withAmoled
                    val appStyle = theme.style
                    // The lists are compared with changedInstance and the states and callback with
                    // changed. A change in any of them rebuilds the media callback.
                    val mediaChanged = composer.changedInstance(mediaSources) or composer.changedInstance(journalThemes) or
                        composer.changed(seedState) or composer.changed(onThemeChange)
                    var onMediaSelected = composer.rememberedValue()
                    if (mediaChanged || onMediaSelected === Composer.Empty) {
                        onMediaSelected = `ActivityResultRegistryKt$$ExternalSyntheticLambda1`(mediaSources, onThemeChange,
                            journalThemes, sourceState, seedState, 5)
                        composer.updateRememberedValue(onMediaSelected)
                    }
                    val styleChanged = composer.changed(pickedState) or composer.changed(seedState) or
                        composer.changed(seedIndex) or composer.changedInstance(theme) or composer.changed(onThemeChange)
                    var onStyleSelected = composer.rememberedValue()
                    if (styleChanged || onStyleSelected === Composer.Empty) {
                        // seedIndex is passed as index, so the style callback compares the current
                        // seed against seedIndex when it decides whether to report null.
                        onStyleSelected = ThemePanelPaletteStyleLambda(seedIndex, theme, onThemeChange, pickedState, seedState, sourceState)
                        composer.updateRememberedValue(onStyleSelected)
                    }
                    PaletteTabContent(source, colorIndex, flag, withAmoled, style, appStyle, selectedTheme, journalThemes,
                        onMediaSelected as (Any?) -> Unit, onStyleSelected as (PaletteStyle) -> Unit, spacing, fillModifier,
                        composer, 0)
                    composer.endReplaceGroup()
                }
                else -> throw `Format$$ExternalSyntheticOutline0`.m(composer, -1408036512, false)
            }
            // This closes the Box node after the tab's replace group has ended.
            composer.endNode()
        } else {
            // Skipping keeps the previously composed Box and tab content unchanged.
            composer.skipToGroupEnd()
        }
    }
}
