/*
 * Shows a bottom sheet for editing one entry's tags: the tags already on it as removable chips,
 * then a block with suggestions and the input field. Typed text is held twice: tagInput is the
 * plain string read as the query, and inputState is the field's text plus cursor. Every path that
 * changes one of them also sets the other. Each text change goes out through onSearchTags, and the
 * matches come back as availableTags on a later composition.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.utils.TagUiUtils

/**
 * The entry's tags sheet: the tags it has (tap one to remove it), then [JournalTagsDialogContent]
 * with the suggestions for the typed text (or the category chips while nothing is typed) and the
 * tag field. A tag keeps its category prefix: "@" People, "#" Topics, none a Space.
 *
 * Written at source level (the first commit's JournalTagsDialog is missing). Each typed text is
 * sent to [onSearchTags]; [availableTags] are the stored tags it matches.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun JournalTagsDialog(
    tags: List<String>,
    availableTags: List<String>,
    onSearchTags: (String) -> Unit,
    onAddTag: (String) -> Unit,
    onRemoveTag: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // One requester is shared by the input block and the prefix insert, so picking a category can
    // move focus into the tag field.
    val focusRequester = remember { FocusRequester() }
    val inputState = remember { mutableStateOf(TextFieldValue("")) }
    val tagInput = remember { mutableStateOf("") }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(
            "Manage Tags",
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Chips follow the order of tags. Tapping anywhere on a chip, not only its close icon,
            // calls onRemoveTag with that tag.
            tags.forEach { tag ->
                val spec = TagUiUtils.Category.forTag(tag)
                InputChip(
                    selected = false,
                    onClick = { onRemoveTag(tag) },
                    label = { Text(tag) },
                    leadingIcon = { Icon(spec.icon, null, Modifier.size(16.dp)) },
                    trailingIcon = {
                        Icon(painterResource(R.drawable.close_24px), "Remove $tag", Modifier.size(16.dp))
                    },
                )
            }
        }
        // Reading tagInput here makes the sheet recompose with the new query on every keystroke.
        val query = tagInput.value
        // Suggestions leave out tags the entry already has, so a duplicate can't be offered.
        // Picking a tag clears both text states and sends an empty search, which resets the list.
        // A category pick fills the field with its prefix (empty when the prefix is null) and puts
        // the cursor after it. For example, "#" gives the text "#" with the cursor at 1.
        JournalTagsDialogContent(
            items = availableTags.filter { it !in tags },
            query = query,
            onTagClick = { tag ->
                onAddTag(tag)
                tagInput.value = ""
                inputState.value = TextFieldValue("")
                onSearchTags("")
            },
            onCategoryClick = { category ->
                val prefix = category.prefix ?: ""
                JournalTagsInsertPrefix(onSearchTags, focusManager, focusRequester, tagInput)(prefix)
                inputState.value = TextFieldValue(prefix, TextRange(prefix.length))
            },
            focusRequester = focusRequester,
            enabled = true,
            onQueryChange = { text ->
                tagInput.value = text
                onSearchTags(text)
            },
            inputState = inputState,
        )()
    }
}
