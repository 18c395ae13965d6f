package com.zaltafen.june.presentation.plus

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * One Plus section card (source form of the first-commit PlusSection.java, left in src/unbuilt).
 */
data class PlusSection(
    val title: String,
    val description: String,
    val iconRes: Int,
    val shape: Shape,
    val containerColor: Color,
    val contentColor: Color,
)
