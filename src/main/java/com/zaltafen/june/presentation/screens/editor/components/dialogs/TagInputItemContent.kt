/*
 * Draws one item of a lazy list by index. TagInputItemContent shows the string as a suggestion
 * chip, and a click passes that string to onAddTag. AnnotatedTextItemContent shows an
 * AnnotatedString as padded bodyMedium text.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

internal class TagInputItemContent(
    private val items: List<String>,
    private val onAddTag: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, because get throws IndexOutOfBoundsException
        // otherwise; a caller that iterates items(items.size) meets this.
        val tag = items.get(index)
        val suggestionChipColors = SuggestionChipDefaults.suggestionChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        )
        // The label uses TagSuggestionText with styled left false, so the chip's default label
        // style applies.
        SuggestionChip(
            onClick = { onAddTag(tag) },
            label = {
                TagSuggestionText(tag)()
            },
            colors = suggestionChipColors,
            shape = CircleShape
        )
    }
}

internal class AnnotatedTextItemContent(
    private val items: List<AnnotatedString>,
    private val typography: Typography
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // The same bounds rule holds here, and spans survive because the whole AnnotatedString
        // goes to Text.
        val text = items.get(index)
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 12.dp),
            style = typography.bodyMedium
        )
    }
}
