package com.zaltafen.june.presentation.screens.settings.components

import androidx.compose.runtime.Composable

/**
 * Subtitle and content are composable lambdas, rendered only when invoked during composition.
 */
data class SettingTile(
    val key: String,
    val title: String,
    val subtitle: @Composable () -> Unit,
    val category: String,
    val keywords: List<String>,
    val content: @Composable () -> Unit,
)
