/*
 * Holds a serializable snapshot of the settings, one nullable field per section, so a section left
 * out stays null.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

/**
 * If exportedAt is absent from decoded JSON, the default takes the current time in milliseconds at
 * decoding.
 */
@Serializable
data class SettingsBackup(
    val version: Int = 1,
    val exportedAt: Long = System.currentTimeMillis(),
    val appearance: AppearanceSettingsBackup? = null,
    val font: FontSettingsBackup? = null,
    val editor: EditorSettingsBackup? = null,
    val general: GeneralSettingsBackup? = null,
    val map: MapSettingsBackup? = null,
    val privacy: PrivacySettingsBackup? = null,
)
