/*
 * Lets a text field blend into the surface beneath it. When focused, unfocused or disabled, its
 * container and underline are invisible, and every other colour keeps TextFieldDefaults' values.
 */
package com.zaltafen.june.presentation.utils

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text field colours with transparent containers and no indicator line. */
val transparentTextFieldColors: TextFieldColors
    /**
     * This is a composable getter because TextFieldDefaults reads the current MaterialTheme.
     */
    @Composable get() = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )
