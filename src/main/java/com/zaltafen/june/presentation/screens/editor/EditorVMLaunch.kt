/*
 * Runs one long-lived job of the editor view model, picked by kind. Kinds 0 to 5 follow single
 * preference flows, kind 6 follows library songs combined with journals, and kind 7 follows the
 * save trigger. Each value these flows emit goes to the EditorVMCollector with the same id. Kind 8
 * and every other kind are one-shot: they soft-delete or restore the existing journal, then
 * navigate back. The collecting kinds suspend until their flow completes or the coroutine is
 * cancelled.
 */
package com.zaltafen.june.presentation.screens.editor

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

/** Folds [value] into the editor state through the collector of [classId]. */
private suspend fun editorCollect(vm: EditorVM, classId: Int, value: Any?) = EditorVMCollector(vm, classId).emit(value)

internal class EditorVMLaunch(
    private val vm: EditorVM,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            // Debouncing waits for 5000 ms without a new trigger, so a burst of triggers produces
            // one emission carrying only the last value.
            7 -> vm._saveTrigger
                .debounce(5000L)
                .collect { editorCollect(vm, 7, it) }

            0 -> vm.journalPrefs.startOfWeek()
                .collect { editorCollect(vm, 0, it) }

            1 -> vm.journalPrefs.timeFormat()
                .collect { editorCollect(vm, 1, it) }

            2 -> vm.journalPrefs.weatherCityEnabled
                .collect { editorCollect(vm, 2, it) }

            3 -> vm.journalPrefs.weatherCoordsEnabled
                .collect { editorCollect(vm, 3, it) }

            4 -> vm.journalPrefs.songMetadataEnabled
                .collect { editorCollect(vm, 4, it) }

            5 -> vm.journalPrefs.editorLayoutDirection
                .collect { editorCollect(vm, 5, it) }

            // Runs again whenever either flow emits, once both have emitted at least once, and
            // passes the pair of library songs and missing journal songs to collector 6.
            6 -> combine(
                vm.songRepo.observeAll(),
                vm.journalRepo.getJournals()
            ) { songs, journals -> EditorVMCombine(0).combine(songs, journals) }.collect { editorCollect(vm, 6, it) }

            8 -> {
                val journal = vm.existingJournal
                if (journal != null) {
                    vm.journalRepo.softDeleteJournal(journal.id)
                }
                // Navigates back even when there is no existing journal to delete.
                vm.navigator.navigateBack()
            }

            else -> {
                val journal = vm.existingJournal
                if (journal != null) {
                    vm.journalRepo.restoreJournal(journal.id)
                }
                vm.navigator.navigateBack()
            }
        }
    }
}
