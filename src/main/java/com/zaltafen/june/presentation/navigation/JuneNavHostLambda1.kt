/*
 * Turns one-argument callbacks into EditorAction calls on EditorVM. classId picks the action, and
 * the untyped argument is cast to the type that action takes. A wrong argument type throws
 * ClassCastException when the callback runs, not when it is built. Ids 0 and 5 both send
 * RemoveImage.
 */
package com.zaltafen.june.presentation.navigation

import android.net.Uri
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.theme.FontPresets

class JuneNavHostLambda1(
    private val vm: EditorVM,
    private val classId: Int
) : Function1<Any?, Unit> {
    /**
     * The unchecked cast only applies to the List in the fallback branch. Its element type is not
     * checked there, so a list of other items gets past this line.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> vm.onAction(EditorAction.RemoveImage(p1 as String))
            // A null theme is accepted and passed through.
            1 -> vm.onAction(EditorAction.SetJournalTheme(p1 as JournalTheme?))
            2 -> vm.onAction(EditorAction.ChangeTitle(p1 as String))
            3 -> {
                val p1 = p1 as String?
                val it = p1
                // If the font name is null, no default variation is looked up, so SetJournalFont
                // gets null for both the name and the variation.
                val config = it?.let { FontPresets.getDefaultVariation(it) }
                vm.onAction(EditorAction.SetJournalFont(p1, config))
            }
            4 -> {
                val p1 = p1 as Uri?
                p1?.let { uri -> vm.onAction(EditorAction.AttachLocalSong(uri)) }
            }
            5 -> vm.onAction(EditorAction.RemoveImage(p1 as String))
            6 -> vm.onAction(EditorAction.RemoveAudio(p1 as String))
            7 -> vm.onAction(EditorAction.SetLocation(p1 as JournalLocation))
            8 -> vm.onAction(EditorAction.MoveImageToFront(p1 as String))
            else -> vm.onAction(EditorAction.ReorderAudios(p1 as List<JournalAudio>))
        }
    }
}
