/*
 * Item counts default to zero; the settings flag defaults to true and the map-key flag to false.
 */
package com.zaltafen.june.core.domain.backup

data class PreBackupCounts(
    val totalJournals: Int = 0,
    val totalMedia: Int = 0,
    val totalAudios: Int = 0,
    val totalSongs: Int = 0,
    val hasSettings: Boolean = true,
    val hasMapKeys: Boolean = false,
)
