/*
 * Backs the trash screen by turning preference flows and the repository's deleted journals into
 * StateFlows held in viewModelScope. Actions launch repository calls there without waiting for a
 * result.
 */
package com.zaltafen.june.presentation.screens.settings.screens.trash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BinVM(
    val repository: JournalRepository,
    preferences: JournalPreferences,
    syncPreferences: SyncPreferences
): ViewModel() {
    /**
     * Each flow stops collecting upstream 2 ms after its last collector leaves, and shows its
     * fallback until the first value arrives. Here the fallback is twelve-hour time.
     */
    val timeFormat: StateFlow<TimeFormat> = preferences.timeFormat()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), TimeFormat.TWELVE_HOUR)

    val isSyncEnabled: StateFlow<Boolean> = syncPreferences.getSyncEnabled()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), false)

    /**
     * This starts as an empty list, so the screen briefly shows an empty bin until the repository
     * emits.
     */
    val deletedJournals = repository.getDeletedJournals()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = emptyList()
        )

    fun restoreJournal(journalId: String){
        viewModelScope.launch {
            repository.restoreJournal(journalId)
        }
    }
}
