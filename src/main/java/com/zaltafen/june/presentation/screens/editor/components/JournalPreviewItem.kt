/*
 * Lists the kinds of attachment a journal preview can show: image paths, audio entries, a song or
 * a map location.
 */
package com.zaltafen.june.presentation.screens.editor.components

import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.SongDetails

/**
 * Because the interface is sealed, a when over it can cover all four cases without an else.
 */
internal sealed interface JournalPreviewItem {
    data class Images(val paths: List<String>) : JournalPreviewItem
    data class Audios(val audios: List<com.zaltafen.june.core.domain.model.JournalAudio>) : JournalPreviewItem
    data class Song(val details: SongDetails) : JournalPreviewItem
    data class Map(val location: JournalLocation) : JournalPreviewItem
}
