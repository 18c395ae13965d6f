/*
 * Renders the editable part of a tag-rename sheet: a labelled single-line name field bound to a
 * MutableState that the caller owns, then a warning card picked by the given WarningType. Each
 * keystroke writes straight into that state, so the caller reads the edited name from the same
 * object and no copy is kept here. The isError flag drives both the field's error styling and the
 * colour of the category label shown before the text.
 */
package com.zaltafen.june.presentation.screens.home.tags.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TagCategory

// Body of the rename sheet: name field plus an optional warning about switching or merging tags.
@Composable
internal fun ColumnScope.RenameTagSheetContent(
    type: WarningType,
    category: TagCategory,
    isError: Boolean,
    state: MutableState<String>
) {
    // The outer 16dp spacing separates the label-and-field group from the warning card, while the
    // inner column keeps the label 8dp above its field.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.name),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )
            // The field is controlled: it shows state.value and writes every edit back to it, so
            // the text only changes if the state is updated.
            OutlinedTextField(
                value = state.value,
                onValueChange = { newValue: String -> state.value = newValue },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = {
                    Text(
                        text = category.label,
                        color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge
                    )
                },
                trailingIcon = {
                    if (state.value.isNotEmpty()) {
                        // The counter shows the trimmed length, so "  ab " displays 2 while the
                        // field still holds the spaces; it is hidden when empty, but a
                        // whitespace-only value shows 0.
                        Text(
                            text = state.value.trim().length.toString(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                },
                supportingText = {
                    if (state.value.isBlank()) {
                        // This hint appears while the value is blank, meaning empty or whitespace
                        // only, and reuses the same name string as the label above.
                        Text(text = stringResource(R.string.name))
                    }
                },
                isError = isError,
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
        }

        // Only the Switch and Merge cases add a card below the field; the card text is built by
        // formatting category.label into a string resource.
        when (type) {
            WarningType.Switch -> {
                // Switch draws the card on the primary container colour at 40% alpha, with its
                // content colour for the icon and text.
                WarningCard(
                    iconRes = R.drawable.swap_horiz_24px,
                    background = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f),
                    content = MaterialTheme.colorScheme.onPrimaryContainer,
                    label = stringResource(R.string.move_to_tab_warning, category.label)
                )
            }
            WarningType.Merge -> {
                WarningCard(
                    iconRes = R.drawable.merge_type_24px,
                    background = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f),
                    content = MaterialTheme.colorScheme.onSecondaryContainer,
                    label = stringResource(R.string.tag_merge_warning, category.label)
                )
            }
            // None adds nothing, so the sheet shows just the name field.
            WarningType.None -> Unit
        }
    }
}
