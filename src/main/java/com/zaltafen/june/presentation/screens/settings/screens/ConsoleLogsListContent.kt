package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.zaltafen.june.presentation.screens.editor.components.JournalPreviewItem

/**
 * Emits one [ConsoleLogItem] per log line. Pure data → UI mapping; safe to call
 * from inside a `LazyColumn { … }` block.
 */
fun LazyListScope.consoleLogEntries(logs: List<String>) {
    // Keys are positions, so identical log lines never collide. Adding lines anywhere but the end
    // shifts every later key.
    itemsIndexed(logs, key = { index, _ -> index }) { index, _ ->
        ConsoleLogLine(logs, index)
    }
}

/**
 * Emits the header item followed by the sections content. Pure data; safe
 * to call from inside a `LazyColumn { … }` block.
 */
fun LazyListScope.consoleLogSections(sections: List<String>) {
    // The header and the sections are two separate lazy items, so the header can be composed on
    // its own.
    item {
        UpdateSectionHeader()
    }
    item {
        UpdateSectionsContent(sections)
    }
}

/**
 * Keys come from content. For example, a Song titled "Intro" by "A" gives "song_Intro_A". An index
 * past the end of the list falls back to the index itself.
 */
internal fun journalPreviewKey(index: Int, list: List<JournalPreviewItem>): Any {
    return when (val item = list.getOrNull(index)) {
        is JournalPreviewItem.Song -> "song_${item.details.title}_${item.details.artistName}"
        is JournalPreviewItem.Map -> "map_${item.location.latitude}_${item.location.longitude}"
        is JournalPreviewItem.Images -> "images_${item.paths.hashCode()}"
        is JournalPreviewItem.Audios -> "audios_${item.audios.hashCode()}"
        null -> index
    }
}
