/*
 * Renders editor panels that write back through the view model, with a variant choosing which one.
 * Variant 0 reads font and fontVariation from the current EditorState and gives FontPanel two
 * cached callbacks. Any other variant shows UnimportedSongsHeader with a cached import handler and
 * a flag that is true while importingSongKeys is non-empty. It skips work when the composer
 * reports nothing changed.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.components.font.FontPanelKt
import com.zaltafen.june.presentation.navigation.JuneNavHostLambda1
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongViewKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Editor content bound to the view model and editor state.
 * Variant 0 draws the font panel, any other variant draws the unimported songs header.
 */
class EditorScreenLambda19(
    @JvmField val editorVM: EditorVM,
    @JvmField val editorState: MutableState<EditorState>,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                val font = editorState.value.font
                val fontVariation = editorState.value.fontVariation
                val gapComposer = composer as GapComposer
                // The font callback is keyed only on the view model instance, so it survives
                // editorState changes. The variation callback below is also rebuilt when
                // editorState changes.
                val vmChanged = gapComposer.changedInstance(editorVM)
                var onFontChange = gapComposer.rememberedValue()
                if (vmChanged || onFontChange === empty) {
                    onFontChange = JuneNavHostLambda1(editorVM, 3)
                    gapComposer.updateRememberedValue(onFontChange)
                }
                val variationInvalid = gapComposer.changedInstance(editorVM) or gapComposer.changed(editorState)
                var onVariationChange = gapComposer.rememberedValue()
                if (variationInvalid || onVariationChange === empty) {
                    onVariationChange = EditorScreenLambda32(editorVM, editorState, 0)
                    gapComposer.updateRememberedValue(onVariationChange)
                }
                FontPanelKt.FontPanel_0vH8DBg(
                    font, fontVariation, onFontChange as Function1<*, *>, onVariationChange as Function1<*, *>,
                    null, true, 360.0f, null, gapComposer, 1769472, 144
                )
            }
            else -> {
                val dirty = changed as Int
                // The header is skipped only when the masked bits equal 16; dirty 16 skips, while
                // dirty 18 gives 16 & 17 = 16 and also skips.
                val shouldRun = (dirty and 0x11) != 16
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(dirty and 1, shouldRun)) {
                    // An empty importingSongKeys gives false; a single key gives true.
                    val hasImportingSongs = !(editorState.value.importingSongKeys as Collection<*>).isEmpty()
                    val invalid = gapComposer.changedInstance(editorVM) or gapComposer.changed(editorState)
                    var onImportClick = gapComposer.rememberedValue()
                    if (invalid || onImportClick === empty) {
                        onImportClick = EditorScreenLambda8(editorVM, editorState, 3)
                        gapComposer.updateRememberedValue(onImportClick)
                    }
                    EditSongViewKt.UnimportedSongsHeader(0, gapComposer, null, onImportClick as Function0<*>, hasImportingSongs)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
