/*
 * Holds appearance settings as one serializable backup record.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

/**
 * When decoding, any field missing from the input takes its default value here.
 */
@Serializable
data class AppearanceSettingsBackup(
    val themeMode: String = "SYSTEM",
    val seedColor: Int = -1,
    val amoled: Boolean = false,
    val paletteStyle: String = "TonalSpot",
    val materialTheme: Boolean = false,
)
