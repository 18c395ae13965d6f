/*
 * Wraps two-argument composable bodies and one callback, all bound to a single EditorVM and chosen
 * by classId. Id 0 checks its flags before drawing ItemGalleryScreen. Ids 1 and 2 draw the editor
 * screen and the gallery with flags built from a constant, with no skip check. The fallback sends
 * UpdateAudioTitle with two Strings.
 */
package com.zaltafen.june.presentation.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorModalsKt
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreenKt

class JuneNavHostLambda18(
    private val vm: EditorVM,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * The middle int is dropped; only i2 becomes classId.
     */
    constructor(vm: EditorVM, i: Int, i2: Int) : this(vm, i2)

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                // Flags 2 make the second argument false because 2 and 3 is 2. Flags 0 or 3 make
                // it true.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    AddSongScreenKt.ItemGalleryScreen(vm, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Here p1 is the composer. p2 is not read.
            1 -> EditorModalsKt.EditorScreen(vm, p1 as Composer, Updater.updateChangedFlags(1))
            2 -> {
                val composer = p1 as Composer
                // The flags come from the constant 1 and never from p2.
                val flags = Updater.updateChangedFlags(1)
                AddSongScreenKt.ItemGalleryScreen(vm, composer, flags)
            }
            else -> vm.onAction(EditorAction.UpdateAudioTitle(p1 as String, p2 as String))
        }
    }
}
