/*
 * Holds editor preferences as a kotlinx-serializable record; every field has a default, so
 * decoding fills in any missing keys.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.serialization.Serializable

@Serializable
data class EditorSettingsBackup(
    val isMarkdownEnabled: Boolean = true,
    val alwaysOpenNewNote: Boolean = false,
    val keyboardAutocorrect: Boolean = true,
    val keyboardCapitalization: Boolean = true,
    val layoutDirection: String = "AUTO",
    val forceLtrUi: Boolean = true,
)
