package com.zaltafen.june.presentation.screens.editor

import androidx.compose.runtime.State
import com.zaltafen.june.core.domain.model.FontVariationConfig

// classId 0 applies a font variation, any other value adds a new tag to the journal.
class FontAndTagHandler(private val vm: EditorVM, private val state: State<*>, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (classId) {
            0 -> 
                run {
                    // input must be a FontVariationConfig here; any other type throws a
                    // ClassCastException.
                    val config: FontVariationConfig = input as FontVariationConfig
                    // Keeps the journal's current font and pairs it with the new variation.
                    vm.onAction(EditorAction.SetJournalFont((state.value as EditorState).font, config))
                }
            else -> 
                run {
                    // Trimming comes before the blank and duplicate checks, so " a " is stored as
                    // "a" and then matches an existing "a".
                    val tag: String = (input as String).trim()
                    // Only tags that are not already present are added.
                    if (tag.isNotBlank() && (state.value as EditorState).tags.none { it == tag }) {
                        vm.onAction(EditorAction.UpdateTags((state.value as EditorState).tags + tag))
                    }
                }
        }
    }
}
