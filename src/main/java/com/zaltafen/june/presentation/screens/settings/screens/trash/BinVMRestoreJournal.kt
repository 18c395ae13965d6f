/*
 * Per-journal trash actions launch their repository calls in viewModelScope. Callers get no
 * result, and clearing the view model cancels any call still running.
 */
package com.zaltafen.june.presentation.screens.settings.screens.trash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun BinVM.hardDeleteJournal(journalId: String){
    viewModelScope.launch {
        repository.hardDeleteJournal(journalId)
    }
}

fun BinVM.toggleBookmark(journalId: String){
    viewModelScope.launch {
        repository.toggleBookmark(journalId)
    }
}
