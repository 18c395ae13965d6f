/*
 * Serializable font settings for backups; both fields have defaults, so decoding fills in any that
 * are absent.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

@Serializable
data class FontSettingsBackup(
    val fontName: String = "App",
    val fontVariationConfigJson: String? = null,
)
