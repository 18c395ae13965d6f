package com.zaltafen.june.core.domain.model

/**
 * One event of a song fetch or a local audio import: a progress step, the finished details, or the
 * failure that ended it.
 */
sealed interface SongFetchEvent {
    data class Progress(val step: Int, val totalSteps: Int, val label: String) : SongFetchEvent
    data class Success(val details: SongDetails) : SongFetchEvent
    data class Error(val exception: Throwable) : SongFetchEvent
}
