package com.zaltafen.june.presentation.screens.settings.components

import android.content.Context
import androidx.compose.runtime.Composable
import com.zaltafen.june.presentation.screens.settings.SettingsState

/**
 * The subtitle is worked out from the settings state (null: no subtitle); content is a composable
 * lambda, rendered only when invoked during composition.
 */
data class SettingTile(
    val key: String,
    val title: String,
    val subtitle: (Context, SettingsState) -> String?,
    val category: String,
    val keywords: List<String>,
    val content: @Composable () -> Unit,
)
