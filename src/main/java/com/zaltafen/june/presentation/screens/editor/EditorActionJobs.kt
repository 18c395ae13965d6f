/*
 * Runs two editor jobs: adding a batch of songs to the library and scrolling the journal list to a
 * day. addAllSongsToLibrary marks each song's key in importingSongKeys, adds the songs one at a
 * time, clears each key as its attempt finishes and sends a summary through _uiEvent.
 * scrollToJournalDate finds a day's list position, highlights it briefly, then calls onStartNow.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import java.time.LocalDate
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Trimming and lowercasing make " Hello " by "Adele" and "hello" by "ADELE" both give
 * "hello_adele".
 */
internal fun songKey(details: SongDetails): String =
    "${details.title.trim().lowercase()}_${details.artistName.trim().lowercase()}"

internal suspend fun EditorVM.addAllSongsToLibrary(songs: List<SongDetails>) {
    val uniqueKeys = songs.map(::songKey).toSet()
    _state.update { it.copy(importingSongKeys = it.importingSongKeys + uniqueKeys) }

    var addedCount = 0
    var failedCount = 0

    try {
        songs.forEach { details ->
            val key = songKey(details)
            try {
                val result = songRepo.addToLibrary(details)
                if (result.isSuccess) {
                    addedCount++

                    val added = result.getOrThrow()
                    // The returned details replace the song on screen only when its title and
                    // artist match exactly.
                    val current = _state.value.songDetails
                    if (
                        current?.title == added.title &&
                        current?.artistName == added.artistName
                    ) {
                        updateState { it.copy(songDetails = added) }
                    }
                } else {
                    failedCount++
                }
            } finally {
                // This runs even if addToLibrary throws, so a failed song stops showing as
                // importing.
                _state.update { it.copy(importingSongKeys = it.importingSongKeys - key) }
            }
        }

        // For example, 3 added and 1 failed gives "Added 3 songs, 1 failed", while an empty list
        // reaches else and sends nothing.
        val msg = when {
            addedCount > 0 && failedCount == 0 -> "Added $addedCount ${if (addedCount == 1) "song" else "songs"} to library"
            addedCount > 0 && failedCount > 0 -> "Added $addedCount ${if (addedCount == 1) "song" else "songs"}, $failedCount failed"
            failedCount > 0 -> "Failed to add songs: no working preview found"

            else -> return
        }
        _uiEvent.send(msg)
    } finally {
        // This also runs on the early return and on cancellation, clearing every key this call
        // set.
        _state.update { it.copy(importingSongKeys = it.importingSongKeys - uniqueKeys) }
    }
}

internal suspend fun scrollToJournalDate(
    targetDate: LocalDate?,
    journalsByDay: List<DayJournalGroupData>,
    listState: LazyListState,
    onStartNow: (() -> Unit)?,
    highlightedDate: MutableState<LocalDate?>,
) {
    if (targetDate == null) return
    val directIndex = journalsByDay.indexOfFirst { it.date == targetDate }
    if (directIndex != -1) {
        highlightedDate.value = targetDate
        // The items before the target are all the journals of earlier days, so with 2 and 3
        // journals ahead the target starts at item 5.
        val offset = (0 until directIndex).sumOf { journalsByDay[it].journals.size }
        listState.animateScrollToItem(offset)
        delay(1500.milliseconds)
        highlightedDate.value = null
    }
    // This runs whether or not the day was found, but not when the date is null.
    onStartNow?.invoke()
}
