/*
 * Builds a TrimmerAuditionSaveAction from its fields and hands it to onBindSaveAction, so the
 * caller gets a ready save callback. endMs is fixed for each binding. Start, clip length and song
 * length stay shared state, read when the action runs.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.MutableLongState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.utils.SongPlayerState
import kotlinx.coroutines.CoroutineScope

class TrimmerSaveBinding(
    private val onBindSaveAction: Function1<Function0<Unit>, Unit>,
    private val auditionPlayerState: SongPlayerState,
    private val endMs: Long,
    private val onSaveClip: Function3<SongDetails, Long?, Long?, Unit>,
    private val songDetails: SongDetails,
    private val clipDurationMs: MutableLongState,
    private val totalDurationMs: MutableLongState,
    private val startMs: MutableLongState,
) {
    suspend fun CoroutineScope.invoke() {
        val action = TrimmerAuditionSaveAction(
            auditionPlayerState = auditionPlayerState,
            endMs = endMs,
            onSaveClip = onSaveClip,
            songDetails = songDetails,
            clipDurationMs = clipDurationMs,
            totalDurationMs = totalDurationMs,
            startMs = startMs,
        )
        // The action is only handed over here; saving waits until the caller invokes it.
        onBindSaveAction.invoke(action)
    }
}
