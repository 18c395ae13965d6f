/*
 * Runs one editor action chosen by an integer kind. The action is cast to the type that kind
 * expects, so the caller must pass a matching kind and action.
 */
package com.zaltafen.june.presentation.screens.editor

import kotlinx.coroutines.flow.update

// Runs the tag search (0), library song removal (1) or library song metadata edit (other) for onAction.
internal class EditorVMOnAction16(
    private val vm: EditorVM,
    private val action: EditorAction,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> { val query = (action as EditorAction.SearchTags).query
                // Each emission replaces the tag suggestions, and invoke only returns once the
                // suggestion flow completes.
                vm.journalRepo.getTagSuggestions(query).collect {
                    vm._state.update { s -> s.copy(tagSuggestions = it) } } }
            1 -> vm.songRepo.removeFromLibrary((action as EditorAction.RemoveLibrarySong).song)
            else -> { val a = action as EditorAction.SaveLibrarySongMeta
                vm.songRepo.updateLibrarySongMeta(a.original, a.updated)
                val sel = vm._state.value.songDetails
                // The selection is swapped only when it has a non-null local preview path equal to
                // the original's. Two null paths never count as a match.
                if (sel != null && sel.localPreviewPath != null &&
                    sel.localPreviewPath == a.original.localPreviewPath) {
                    vm.updateState { it.copy(songDetails = a.updated) } } }
        }
    }
}
