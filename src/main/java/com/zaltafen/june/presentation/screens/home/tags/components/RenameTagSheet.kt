package com.zaltafen.june.presentation.screens.home.tags.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.presentation.components.JuneActionSheet
import com.zaltafen.june.presentation.utils.TagUiUtils

/**
 * Sheet to rename [tag] of [category]. The field holds the name without its prefix; the
 * category's prefix is put back on confirm, unless the user typed a "@" or "#" prefix, which moves
 * the tag to that category (Switch warning). A name already in [existingTags] merges the two tags
 * (Merge warning). [onConfirm] gets the full new tag.
 */
@Composable
fun RenameTagSheet(
    tag: String,
    category: TagCategory,
    existingTags: List<String>,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    val state = remember(tag) { mutableStateOf(TagUiUtils.tagDisplay(tag)) }
    val typed = state.value.trim()
    val newName = if (typed.startsWith("@") || typed.startsWith("#")) typed else (category.prefix ?: "") + typed
    val targetCategory = TagCategory.fromTag(newName)
    // Tags are at most 25 characters long (see TagUtils).
    val isError = TagUiUtils.tagDisplay(newName).isBlank() || newName.length > 25
    val type = when {
        newName != tag && newName in existingTags -> WarningType.Merge
        targetCategory != category -> WarningType.Switch
        else -> WarningType.None
    }

    JuneActionSheet(
        onDismiss = onDismiss,
        title = stringResource(R.string.rename_tag),
        description = tag,
        icon = R.drawable.edit_24px,
        onConfirm = { onConfirm(newName) },
        confirmText = stringResource(R.string.action_rename),
        confirmEnabled = !isError && newName != tag,
    ) {
        RenameTagSheetContent(type, targetCategory, isError, state)
    }
}
