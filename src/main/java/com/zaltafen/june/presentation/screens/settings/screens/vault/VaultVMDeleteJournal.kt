/*
 * Vault journal actions are launched in viewModelScope. deleteJournal calls the repository's soft
 * delete, deleteJournalForever its hard delete, and toggleJournalLock flips the journal's lock.
 */
package com.zaltafen.june.presentation.screens.settings.screens.vault

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun VaultVM.deleteJournal(journalId: String){
    viewModelScope.launch {
        journalRepository.softDeleteJournal(journalId)
    }
}
fun VaultVM.toggleJournalLock(journalId: String){
    viewModelScope.launch {
        journalRepository.toggleLock(journalId)
    }
}
fun VaultVM.deleteJournalForever(journalId: String){
    viewModelScope.launch {
        journalRepository.hardDeleteJournal(journalId)
    }
}
