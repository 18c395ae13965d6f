/*
 * Renders two kinds of list items for the home tags page: a selectable chip for each tag, with a
 * note-count badge and a rename/delete menu, and a row for each recording, with play or import
 * status and a reorder/delete menu. The two public entry points are extensions on LazyItemScope.
 * They split their label, leading, trailing and body slots into private composables further down.
 * The tag chip's menu and dialog flags are hoisted: the caller passes them as MutableState, and
 * the menu items only flip those flags, so the caller has to show the rename and delete dialogs.
 * Each audio row keeps its own menu flag and reports moves and deletes through callbacks.
 */
package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneConnectedRowItem
import com.zaltafen.june.presentation.utils.TagUiUtils
import com.zaltafen.june.presentation.utils.TagUiUtils.CategoryUiSpec

// Chip shown for a single tag in the tags row.
@Composable
internal fun LazyItemScope.TagsPageTagChip(
    tag: String,
    currentCategorySpec: CategoryUiSpec,
    viewModel: TagsVM,
    selectedPrimaryTag: State<String?>,
    tagCounts: State<Map<String, Int>>,
    showMenu: MutableState<Boolean>,
    showRenameDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>
) {
    // A chip is selected only when its tag equals the current primary tag, so a null selection
    // leaves every chip unselected.
    val isSelected = selectedPrimaryTag.value == tag
    // A tag that is absent from the counts map shows 0 instead of failing. For example, counts of
    // {"work": 3} give 0 for "home".
    val totalNotesForTag = tagCounts.value[tag] ?: 0

    // The selected colors come from the category spec passed in by the caller, while the label
    // icon looks up its own spec from the tag. A selected chip can therefore mix the two specs.
    FilterChip(
        selected = isSelected,
        onClick = { viewModel.selectPrimaryTag(tag) },
        label = { TagsPageChipLabelContent(tag, isSelected) },
        modifier = Modifier.height(40.dp),
        trailingIcon = {
            TagsPageChipTrailingContent(
                isSelected,
                totalNotesForTag,
                showMenu,
                showRenameDialog,
                showDeleteDialog
            )
        },
        shape = RoundedCornerShape(16.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            labelColor = MaterialTheme.colorScheme.onSurface,
            selectedContainerColor = currentCategorySpec.containerColor,
            selectedLabelColor = currentCategorySpec.color,
            selectedTrailingIconColor = currentCategorySpec.color
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = isSelected,
            borderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
        )
    )
}

// Row shown for a single recording in the audio list.
@Composable
internal fun LazyItemScope.AudioListPanelItem(
    index: Int,
    audio: JournalAudio,
    playingAudioId: String?,
    importingAudioIds: Set<String>,
    audios: List<JournalAudio>,
    onAudioClick: (JournalAudio) -> Unit,
    onMoveUp: (Int) -> Unit,
    onMoveDown: (Int) -> Unit,
    onDeleteAudio: (JournalAudio) -> Unit
) {
    // A null playingAudioId marks no row as playing.
    val isPlaying = audio.id == playingAudioId
    // Unlike the tag chip, the menu open state is local to this row and is remembered across
    // recompositions rather than hoisted to the caller.
    val showMenu = remember { mutableStateOf(false) }
    val isImporting = importingAudioIds.contains(audio.id)
    // The duration is formatted even while importing, although AudioItemContent hides it in that
    // case.
    val duration = FileUtils.toAudioTimestamp(audio.durationMs)
    // The import placeholder takes precedence over any title. Otherwise a null or blank title,
    // such as "  ", falls back to the untitled string.
    val title = if (isImporting) {
        stringResource(R.string.importing_audio)
    } else {
        val audioTitle = audio.title ?: ""
        if (audioTitle.isBlank()) stringResource(R.string.untitled) else audioTitle
    }
    // The list size is passed together with index so that JuneConnectedRowItem receives this row's
    // position within the list.
    val count = audios.size
    // A playing row uses primaryContainer, which matches the onPrimaryContainer tints used by the
    // leading icon and the menu icon for the same state.
    val containerColor = if (isPlaying) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceContainerHighest
    }

    JuneConnectedRowItem(
        leadingContent = { AudioItemLeadingContent(isImporting, isPlaying) },
        trailingContent = {
            AudioItemTrailingContent(
                showMenu,
                isPlaying,
                index,
                audios,
                onMoveUp,
                onMoveDown,
                audio,
                onDeleteAudio
            )
        },
        containerColor = containerColor,
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
        onClick = { onAudioClick(audio) },
        index = index,
        count = count,
        selected = isPlaying,
        leadingSpacing = 2f
    ) {
        // The title, plus the duration when not importing, fills the main slot of the connected
        // row.
        AudioItemContent(duration, title, isImporting, isPlaying)
    }
}

@Composable
private fun TagsPageChipLabelContent(tag: String, isSelected: Boolean) {
    // The category is derived from the tag text itself, so this icon does not depend on the spec
    // passed to the chip.
    val categorySpec = TagUiUtils.Category.forTag(tag)
    val displayLabel = TagUiUtils.tagDisplay(tag)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // When selected, the icon is tinted onPrimaryContainer; otherwise it uses the category's
        // containerColor as its tint.
        Icon(
            imageVector = categorySpec.icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else categorySpec.containerColor
        )
        Text(
            text = displayLabel,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp
        )
    }
}

@Composable
private fun TagsPageChipTrailingContent(
    isSelected: Boolean,
    totalNotesForTag: Int,
    showMenu: MutableState<Boolean>,
    showRenameDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // This is a circular badge that shows the note count, with a faint primary background when
        // the chip is selected.
        Box(
            modifier = Modifier
                .background(
                    color = if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.15f) else MaterialTheme.colorScheme.surfaceContainerHighest,
                    shape = CircleShape
                )
                .padding(horizontal = 6.dp, vertical = 2.dp)
        ) {
            Text(
                text = totalNotesForTag.toString(),
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraBold,
                color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Tapping this icon only sets the hoisted menu flag. The rename and delete actions are
        // reached through the menu below.
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "Options",
            modifier = Modifier.size(16.dp).clickable { showMenu.value = true },
            tint = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
        )

        // The menu is shown while showMenu is true, and dismissing it clears the flag. Each item
        // closes the menu before it raises its dialog flag, so the menu is not left open behind a
        // dialog.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            // Rename only sets showRenameDialog, which the caller is expected to observe.
            DropdownMenuItem(
                text = {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
                        Text(stringResource(R.string.rename_tag), fontWeight = FontWeight.Medium)
                    }
                },
                onClick = {
                    showMenu.value = false
                    showRenameDialog.value = true
                }
            )
            // Delete only sets showDeleteDialog, which is styled with the error color. No tag is
            // removed here.
            DropdownMenuItem(
                text = {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Icon(Icons.Default.Delete, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.error)
                        Text(stringResource(R.string.delete_tag), color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Medium)
                    }
                },
                onClick = {
                    showMenu.value = false
                    showDeleteDialog.value = true
                }
            )
        }
    }
}

@Composable
private fun AudioItemLeadingContent(isImporting: Boolean, isPlaying: Boolean) {
    // While a recording is importing, a small spinner replaces the play icon.
    if (isImporting) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
    } else {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            tint = if (isPlaying) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
private fun AudioItemTrailingContent(
    showMenu: MutableState<Boolean>,
    isPlaying: Boolean,
    index: Int,
    audios: List<JournalAudio>,
    onMoveUp: (Int) -> Unit,
    onMoveDown: (Int) -> Unit,
    audio: JournalAudio,
    onDeleteAudio: (JournalAudio) -> Unit
) {
    // The Box gives the dropdown menu an anchor at the options icon.
    Box {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "Options",
            modifier = Modifier.size(20.dp).clickable { showMenu.value = true },
            tint = if (isPlaying) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
        )

        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            // Move up is offered only when the row is not first. With three recordings, index 0
            // shows only Move down, index 2 shows only Move up, and index 1 shows both.
            if (index > 0) {
                DropdownMenuItem(
                    text = { Text("Move up", fontWeight = FontWeight.Medium) },
                    onClick = {
                        showMenu.value = false
                        onMoveUp(index)
                    }
                )
            }
            // Comparing against lastIndex hides Move down on the last row. A single recording
            // (lastIndex 0) therefore shows only Delete.
            if (index < audios.lastIndex) {
                DropdownMenuItem(
                    text = { Text("Move down", fontWeight = FontWeight.Medium) },
                    onClick = {
                        showMenu.value = false
                        onMoveDown(index)
                    }
                )
            }
            // Delete is always offered. It passes the recording itself rather than its index,
            // unlike the move callbacks.
            DropdownMenuItem(
                text = { Text("Delete", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Medium) },
                onClick = {
                    showMenu.value = false
                    onDeleteAudio(audio)
                }
            )
        }
    }
}

@Composable
private fun AudioItemContent(duration: String, title: String, isImporting: Boolean, isPlaying: Boolean) {
    Column {
        // The title is kept to one line and ellipsized; the playing row is drawn in a heavier
        // weight.
        Text(
            text = title,
            fontWeight = if (isPlaying) FontWeight.SemiBold else FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The duration is not known yet while the recording is being imported.
        if (!isImporting) {
            Text(
                text = duration,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
