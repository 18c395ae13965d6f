/*
 * Actions that apply to the whole bin launch repository calls in the view model's scope and return
 * at once. Restore-all passes the current epoch time in milliseconds.
 */
package com.zaltafen.june.presentation.screens.settings.screens.trash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun BinVM.emptyBin(){
    viewModelScope.launch {
        repository.cleanupDeletedJournals()
    }
}
fun BinVM.restoreAllJournalsNow(){
    viewModelScope.launch {
        repository.restoreAllJournals(System.currentTimeMillis())
    }
}
