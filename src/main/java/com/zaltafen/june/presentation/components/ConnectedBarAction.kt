/*
 * Holds one connected-bar action as plain data: an icon resource or label, accessibility text
 * given directly or as a string resource, the required click callback, and active, destructive and
 * enabled flags.
 */
package com.zaltafen.june.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The opt-in is needed because the shapes field uses ToggleButtonShapes from the experimental
 * expressive Material 3 API.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
data class ConnectedBarAction(
    @param:DrawableRes val iconRes: Int? = null,
    val label: String? = null,
    val contentDescription: String? = null,
    @param:StringRes val contentDescriptionRes: Int? = null,
    val onClick: () -> Unit,
    val isActive: Boolean = false,
    val isDestructive: Boolean = false,
    val enabled: Boolean = true,
    val customContent: (@Composable (() -> Unit))? = null,
    val shapes: ToggleButtonShapes? = null,
    val activeContainerColor: Color? = null,
    val activeContentColor: Color? = null
)
