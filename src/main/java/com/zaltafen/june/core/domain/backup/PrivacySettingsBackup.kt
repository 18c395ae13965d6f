/*
 * Serializable privacy flags; the defaults fill any field missing when decoding.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

@Serializable
data class PrivacySettingsBackup(
    val screenPrivacy: Boolean = false,
    val isInternetAllowed: Boolean = true,
)
