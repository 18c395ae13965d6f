/*
 * Holds the colors, optional badge drawable and accessibility label for the home screen's floating
 * action button.
 */
package com.zaltafen.june.presentation.screens.home.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class HomeFabConfig(
    @param:DrawableRes val badgeIconRes: Int?,
    val badgeColor: Color,
    val containerColor: Color,
    val contentColor: Color,
    val contentDescription: String
)
