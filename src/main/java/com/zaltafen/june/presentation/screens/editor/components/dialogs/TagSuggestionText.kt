/*
 * Renders suggestion as text. With styled true it sets the onSurface color and the bodyMedium
 * style; otherwise Text keeps the default styling of the surrounding composition.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TagSuggestionText(
    private val suggestion: String,
    private val styled: Boolean = false
) {
    @Composable
    operator fun invoke() {
        if (styled) {
            Text(
                text = suggestion,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            Text(text = suggestion)
        }
    }
}
