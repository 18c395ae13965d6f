/*
 * Holds a flat, serializable snapshot of general settings for backups, with day, format and time
 * choices kept as plain strings rather than typed values.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode backup data that omits any of
 * these fields by filling in these values instead of failing.
 */
@Serializable
data class GeneralSettingsBackup(
    val autoTimeEnabled: Boolean = false,
    val startOfWeek: String = "SUNDAY",
    val timeFormat: String = "TWELVE_HOUR",
    val reminderEnabled: Boolean = false,
    val reminderTime: String = "21:14",
    val reminderDays: List<String> = emptyList(),
    val compressPhotosEnabled: Boolean = false,
    val photoCompressionQuality: Int = 80,
    val compressVideosEnabled: Boolean = false,
    val videoCompressionQuality: Int = 1080,
    val compressAudioEnabled: Boolean = false,
    val audioCompressionQuality: Int = 128
)
