/*
 * Builds the lower part of the tag dialog: an optional top strip, then a single-line search field.
 * The strip depends on query: tag suggestions when query is non-blank and items has entries,
 * category chips when query is blank, and nothing otherwise. Typing writes the new TextFieldValue
 * into inputState and passes its text to onQueryChange. Confirming, by the add icon or the
 * keyboard Done action, passes the trimmed query to onTagClick. The field and the category chips
 * share focusRequester: the field is attached to it, and a chip click requests focus through it.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.presentation.utils.TagUiUtils
import com.zaltafen.june.presentation.utils.transparentTextFieldColors

/**
 * Every input is fixed per instance, so the strip choice and the confirm checks read query as it
 * was passed in here, not inputState.value.
 */
internal class JournalTagsDialogContent(
    private val items: List<String>,
    private val query: String,
    private val onTagClick: (String) -> Unit,
    private val onCategoryClick: (TagCategory) -> Unit,
    private val focusRequester: FocusRequester,
    private val enabled: Boolean,
    private val onQueryChange: (String) -> Unit,
    private val inputState: MutableState<TextFieldValue>
) {
    @Composable
    operator fun invoke() {
        // navigationBarsPadding then imePadding keep the column above the system navigation bar
        // and the on-screen keyboard, so the field stays visible while typing.
        Column(modifier = Modifier.navigationBarsPadding().imePadding()) {
            // Both checks are needed: with a blank query the category strip is shown instead, even
            // when items is not empty.
            if (items.isNotEmpty() && query.isNotBlank()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Items are addressed by index; each index builds a TagInputItemContent over
                    // the whole list and draws the chip at that position, so a click hands that
                    // tag's text to onTagClick.
                    items(items.size) { index ->
                        TagInputItemContent(items, onTagClick)(this, index)
                    }
                }

                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                )
            } else if (query.isBlank()) {
                // Reached only when query is blank; a non-blank query with no items falls through
                // both branches and shows neither a strip nor a divider.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Only categories that have a prefix get a chip; a category whose prefix is
                    // null is left out.
                    val categories = TagCategory.entries.filter { it.prefix != null }

                    categories.forEach { category ->
                        val ui = TagUiUtils.getCategoryUiSpec(category)
                        // A click first reports the category, then requests focus on the text
                        // field through the shared focusRequester, so typing can continue there.
                        SuggestionChip(
                            onClick = {
                                onCategoryClick(category)
                                focusRequester.requestFocus()
                            },
                            label = {
                                Text(category.label)
                            },
                            icon = {
                                Icon(ui.icon, category.label, Modifier.size(16.dp))
                            },
                            colors = SuggestionChipDefaults.suggestionChipColors(
                                containerColor = ui.containerColor,
                                labelColor = ui.color
                            ),
                            shape = CircleShape,
                            border = null
                        )
                    }
                }

                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                )
            }

            // ROW 2: Input Field
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each edit stores the full TextFieldValue, which keeps the cursor and selection,
                // and forwards only its text to onQueryChange.
                TextField(
                    value = inputState.value,
                    onValueChange = { newValue ->
                        inputState.value = newValue
                        onQueryChange(newValue.text)
                    },
                    modifier = Modifier
                        .weight(1.0f)
                        .focusRequester(focusRequester),
                    placeholder = {
                        Text(
                            text = "Search or create tags...",
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    trailingIcon = {
                        IconButton(
                            onClick = { onTagClick(query.trim().removePrefix("#")) },
                            enabled = enabled && query.isNotBlank()
                        ) {
                            // The enclosing button works only when enabled is true and query has
                            // non-whitespace text, and it sends the same trimmed, de-prefixed
                            // value as the Done action.
                            Icon(imageVector = Icons.Default.Add, contentDescription = null)
                        }
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        val trimmed = query.trim()
                        if (enabled && trimmed.isNotBlank()) {
                            // The rule matches the add icon: trim, then drop one leading "#", so "
                            // #work " becomes "work" and "##a" becomes "#a"; blank input or
                            // enabled set to false does nothing.
                            onTagClick(trimmed.removePrefix("#"))
                        }
                    }),
                    shape = RoundedCornerShape(12.dp),
                    colors = transparentTextFieldColors.copy(
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow
                    )
                )
            }
        }
    }
}
