/*
 * Imports a picked audio file for the editor. It reads the compression and bitrate preferences and
 * maps them to a target bitrate, then persists the file through AudioStorageManager. On success,
 * the state entry with the same id is swapped for the persisted audio; on failure, that entry is
 * dropped.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.media.storage.AudioStorageManager
import com.zaltafen.june.core.media.storage.persistAudio
import kotlinx.coroutines.flow.first

/**
 * Precondition: action must be EditorAction.ImportAudio, or the cast in the persist call throws
 * ClassCastException.
 */
internal suspend fun EditorVM.importAudio(action: EditorAction, audio: JournalAudio) {
        val numbetAudio = journalPrefs.getAudioCompression().first()
        val audioBitRate = journalPrefs.getAudioBitrate().first()
        // The bitrate preference is rounded up to the next of three tiers, so 96 gives 128_000 and
        // 200 gives 192_000; with compression off the target is null.
        val targetBitrate = if (!numbetAudio) {
            null
        } else if (audioBitRate <= 64) {
            64_000
        } else if (audioBitRate <= 128) {
            128_000
        } else {
            192_000
        }
        // Copies the picked audio into app storage on the IO dispatcher; null when the import fails
        val path = AudioStorageManager.persistAudio(
            context = context,
            sourceUri = (action as EditorAction.ImportAudio).uri,
            targetBitrate = targetBitrate,
            title = audio.title,
            existingId = audio.id,
            fallbackDateTime = audio.createdAt,
            waveform = emptyList(),
        )
        if (path != null) {
            sessionCreatedAudioPaths.add(path.path)
            updateState { state ->
                state.copy(audios = state.audios.map { item -> if (item.id == audio.id) path else item })
            }
        } else {
            // On failure the entry is removed rather than left pending, and the UI gets a message.
            updateState { state ->
                state.copy(audios = state.audios.filterNot { item -> item.id == audio.id })
            }
            _uiEvent.send("Failed to import audio")
        }
    }
