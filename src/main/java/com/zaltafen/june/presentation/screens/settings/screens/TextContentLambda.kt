/*
 * Wraps a string in a composable lambda that shows it as a Material3 Text.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private fun textContentLambda(text: String): @Composable () -> Unit = {
    Text(text = text)
}
