/*
 * Saves the trimmed clip. It pauses the audition player if there is one, then passes the song, the
 * current start and an end to onSaveClip.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.MutableLongState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.utils.SongPlayerState

class TrimmerAuditionSaveAction(
    private val auditionPlayerState: SongPlayerState,
    private val endMs: Long,
    private val onSaveClip: Function3<SongDetails, Long?, Long?, Unit>,
    private val songDetails: SongDetails,
    private val clipDurationMs: MutableLongState,
    private val totalDurationMs: MutableLongState,
    private val startMs: MutableLongState,
): () -> Unit {
    /**
     * The start is read from state when this runs, but endMs is fixed at construction. Example: a
     * 180000 ms clip of a 180000 ms song, starting at 0, saves with a null end.
     */
    override fun invoke() {
        this.auditionPlayerState.exoPlayer?.pause()
        // No end is passed when the clip covers the whole song
        val end = if (clipDurationMs.longValue >= totalDurationMs.longValue && startMs.longValue == 0L) null else endMs
        this.onSaveClip.invoke(
            this.songDetails,
            startMs.longValue,
            end
        )
    }
}
