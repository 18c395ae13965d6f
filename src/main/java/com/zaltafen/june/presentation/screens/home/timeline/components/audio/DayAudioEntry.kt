/*
 * Pairs a Journal with a JournalAudio so the two travel together as one value.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio

data class DayAudioEntry(
    val journal: Journal,
    val audio: JournalAudio,
)
