package com.zaltafen.june.core.domain.backup

/**
 * Summary of what was included in a backup.
 */
data class BackupSummary(
    val totalJournals: Int = 0,
    val totalMedia: Int = 0,
    val totalAudios: Int = 0,
    val totalSongs: Int = 0,
    val hasSettings: Boolean = false
)
