package com.zaltafen.june.presentation.components.journal

import com.zaltafen.june.core.domain.model.Journal
import java.time.LocalDate

/**
 * Data class to hold date and the list of journals for that date.
 */
data class DayJournalGroupData(
    val date: LocalDate,
    val journals: List<Journal>
)
