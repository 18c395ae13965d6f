package com.zaltafen.june.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class YearHeaderRestartLambda(
    private val year: String,
    private val color: Long,
    private val secondColor: Long
) {
    // Re-runs the header with the same arguments when its scope recomposes.
    @Composable
    fun invoke() {
        // The Longs are raw color bits; toULong keeps the bits unchanged for Color.
        YearHeader(year, Color(color.toULong()), Color(secondColor.toULong()))
    }
}
