/*
 * Serializable map settings for backups; every field has a default, so decoding fills in any that
 * are absent, and both keys may be null.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

@Serializable
data class MapSettingsBackup(
    val mapTheme: String = "APP",
    val mapStyleProvider: String = "CARTO",
    val mapThemeAccentEnabled: Boolean = true,
    val maptilerKey: String? = null,
    val stadiaKey: String? = null,
)
