/*
 * Toggles the lock and bookmark flags. Each flips UI state first, then, only when an existing
 * journal is loaded, saves a copy with a fresh updatedAt through journalRepo and keeps it as
 * existingJournal.
 */
package com.zaltafen.june.presentation.screens.editor

import kotlinx.coroutines.flow.update

internal suspend fun EditorVM.toggleLock() {
        val current = _state.value.isLocked
        _state.update { it.copy(isLocked = !current) }
        val journal = existingJournal ?: return
        val now = System.currentTimeMillis()
        // Locking also clears previewText and previewImage; unlocking leaves them as stored.
        val updated = if (current) journal.copy(updatedAt = now, isLocked = false) else journal.copy(updatedAt = now, isLocked = true, previewText = null, previewImage = null)
        journalRepo.updateJournal(updated)
        existingJournal = updated
    }
internal suspend fun EditorVM.toggleBookmark() {
        val newValue = !_state.value.isBookmarked
        _state.update { it.copy(isBookmarked = newValue) }
        val journal = existingJournal ?: return
        val now = System.currentTimeMillis()
        val updated = journal.copy(updatedAt = now, isBookmarked = newValue)
        journalRepo.updateJournal(updated)
        existingJournal = updated
    }
