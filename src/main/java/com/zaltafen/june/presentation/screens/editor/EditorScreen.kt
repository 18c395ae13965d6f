package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.components.JuneDateTimePicker
import com.zaltafen.june.presentation.components.JuneDateTimePickerMode
import com.zaltafen.june.presentation.screens.editor.components.EditorTopAppBarSaveContent
import com.zaltafen.june.presentation.screens.editor.components.dialogs.JournalTagsDialog
import com.zaltafen.june.presentation.screens.editor.components.emoji.JournalEmojiPickerSheet
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The editor of one entry: a top bar with back, save and the entry's bookmark/lock/delete buttons,
 * the date and time, the title field and the content field, and the exit sheet.
 *
 * Written at source level; the first commit's composer-level pieces (EditorScaffoldContent,
 * EditorScreenLambda*) stay unbuilt. The content is a plain text field holding the markdown string
 * until the hyphen rich-text editor (HyphenTextState/HyphenTextField) is built.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorScreen(vm: EditorVM) {
    val editorState = vm.state.collectAsState()
    val state = editorState.value
    val dialogState = remember { EditorDialogState() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Drafts and unchanged entries leave at once; anything else asks first (save / discard).
    val onBack = {
        keyboardController?.hide()
        focusManager.clearFocus(true)
        if (editorState.value.isDraft || !editorState.value.isDirty) {
            vm.onAction(EditorAction.NavigateBack)
        } else {
            dialogState.showExitDialog = true
        }
    }
    BackHandler(onBack = onBack)

    val fieldColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    val keyboardOptions = KeyboardOptions(
        capitalization = if (state.isKeyboardCapitalizationEnabled) KeyboardCapitalization.Sentences else KeyboardCapitalization.None,
        autoCorrectEnabled = state.isKeyboardAutocorrectEnabled,
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(R.drawable.arrow_back_24px), stringResource(R.string.action_back))
                    }
                },
                actions = {
                    IconButton(onClick = { vm.onAction(EditorAction.ToggleBookmark) }) {
                        Icon(
                            painterResource(if (state.isBookmarked) R.drawable.bookmark_added_24px_fill else R.drawable.bookmark_24px),
                            stringResource(if (state.isBookmarked) R.string.bookmarked else R.string.bookmark),
                        )
                    }
                    IconButton(onClick = { vm.onAction(EditorAction.ToggleLock) }) {
                        Icon(
                            painterResource(if (state.isLocked) R.drawable.lock_24px else R.drawable.lock_open_right_24px),
                            stringResource(if (state.isLocked) R.string.locked else R.string.action_lock),
                        )
                    }
                    IconButton(onClick = { shareJournalText(context, editorState.value.title, editorState.value.content) }) {
                        Icon(painterResource(R.drawable.share_24px), stringResource(R.string.action_share))
                    }
                    // A binned entry is offered a restore, any other a delete.
                    if (state.deletedAt != null) {
                        IconButton(onClick = { vm.onAction(EditorAction.RestoreJournal) }) {
                            Icon(painterResource(R.drawable.restore_from_trash_24px), stringResource(R.string.action_restore))
                        }
                    } else {
                        IconButton(onClick = { vm.onAction(EditorAction.DeleteJournal) }) {
                            Icon(painterResource(R.drawable.delete_24px), stringResource(R.string.action_delete))
                        }
                    }
                    Button(
                        onClick = { saveAndExit(vm::onAction) },
                        enabled = hasContent(state),
                        modifier = Modifier.padding(end = 8.dp).height(38.dp),
                    ) {
                        EditorTopAppBarSaveContent(showCheckIcon = false, isSaving = false)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState()),
        ) {
            EditorMetadataRow(
                state = state,
                onDateClick = { EditorScreenLambda24(state.isLoading, keyboardController, focusManager, dialogState, 1)() },
                onTimeClick = { EditorScreenLambda24(state.isLoading, keyboardController, focusManager, dialogState, 2)() },
                onEmojiClick = { EditorScreenLambda24(state.isLoading, keyboardController, focusManager, dialogState, 0)() },
                onTagsClick = { EditorScreenLambda24(state.isLoading, keyboardController, focusManager, dialogState, 3)() },
            )
            TextField(
                value = state.title,
                onValueChange = { vm.onAction(EditorAction.ChangeTitle(it)) },
                modifier = Modifier.fillMaxWidth(),
                readOnly = state.isLoading,
                textStyle = MaterialTheme.typography.headlineSmall,
                placeholder = {
                    Text(
                        stringResource(R.string.add_title),
                        style = MaterialTheme.typography.headlineSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    )
                },
                keyboardOptions = keyboardOptions,
                colors = fieldColors,
            )
            // Plain field for the markdown string until the hyphen editor is built.
            TextField(
                value = state.content,
                onValueChange = { text ->
                    if (text != editorState.value.content) vm.onAction(EditorAction.ChangeContent(text))
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 240.dp),
                readOnly = state.isLoading,
                textStyle = MaterialTheme.typography.bodyLarge,
                placeholder = { Text(stringResource(R.string.whats_on_your_mind), style = MaterialTheme.typography.bodyLarge) },
                keyboardOptions = keyboardOptions,
                colors = fieldColors,
            )
        }
    }
    EditorModals(dialogState, state, vm::onAction)
    if (dialogState.showTagsDialog) {
        JournalTagsDialog(
            tags = state.tags,
            availableTags = state.tagSuggestions,
            onSearchTags = { vm.onAction(EditorAction.SearchTags(it)) },
            onAddTag = FontAndTagHandler(vm, editorState, 1),
            onRemoveTag = { tag -> vm.onAction(EditorAction.UpdateTags(editorState.value.tags - tag)) },
            onDismiss = EditorModalsLambda4(dialogState, 3),
        )
    }
}

/**
 * Date and time at the left (each opens the date/time picker on its tab), the mood emoji and the
 * tags at the right. Source-level stand-in for the first commit's EditorMetadataBar
 * (components/EditorMetadataBarContent.kt, unbuilt: JuneConnectedActionBar is missing).
 */
@Composable
private fun EditorMetadataRow(
    state: EditorState,
    onDateClick: () -> Unit,
    onTimeClick: () -> Unit,
    onEmojiClick: () -> Unit,
    onTagsClick: () -> Unit,
) {
    val dateTime = Instant.ofEpochMilli(state.dateTime).atZone(ZoneId.systemDefault())
    val timePattern = if (state.timeFormat == TimeFormat.TWENTY_FOUR_HOUR) "HH:mm" else "h:mm a"
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        TextButton(onClick = onDateClick) {
            Text(dateTime.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy")), style = MaterialTheme.typography.labelLarge)
        }
        TextButton(onClick = onTimeClick) {
            Text(dateTime.format(DateTimeFormatter.ofPattern(timePattern)), style = MaterialTheme.typography.labelLarge)
        }
        Spacer(Modifier.weight(1f))
        IconButton(onClick = onEmojiClick) {
            val emoji = state.emoji
            if (emoji != null) {
                Text(emoji, style = MaterialTheme.typography.titleLarge)
            } else {
                Icon(painterResource(R.drawable.mood_24px), stringResource(R.string.add_emoji))
            }
        }
        TextButton(onClick = onTagsClick) {
            Icon(
                painterResource(if (state.tags.isNotEmpty()) R.drawable.sell_24px_fill else R.drawable.sell_24px),
                stringResource(R.string.tags),
            )
            if (state.tags.isNotEmpty()) Text(state.tags.size.toString(), modifier = Modifier.padding(start = 4.dp))
        }
    }
}

/**
 * The editor's modals at source level: the exit sheet, the date/time picker and the mood emoji
 * sheet. The first commit's EditorModals.kt stays unbuilt (composer-level and calling missing
 * pieces); the export and options sheets are not built here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorModals(
    dialogState: EditorDialogState,
    state: EditorState,
    onAction: (EditorAction) -> Unit,
) {
    if (dialogState.showExitDialog) {
        ModalBottomSheet(onDismissRequest = { dialogState.showExitDialog = false }) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.file_save_24px), null, modifier = Modifier.padding(end = 12.dp))
                    Text(stringResource(R.string.save_entry), style = MaterialTheme.typography.titleLarge)
                }
                Text(stringResource(R.string.save_progress_message), style = MaterialTheme.typography.bodyMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    OutlinedButton(
                        onClick = {
                            dialogState.showExitDialog = false
                            onAction(EditorAction.DiscardChanges)
                            onAction(EditorAction.NavigateBack)
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Icon(painterResource(R.drawable.close_24px), null, modifier = Modifier.padding(end = 8.dp))
                        Text(stringResource(R.string.action_discard))
                    }
                    Button(
                        onClick = {
                            dialogState.showExitDialog = false
                            saveAndExit(onAction)
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Icon(painterResource(R.drawable.file_save_24px), null, modifier = Modifier.padding(end = 8.dp))
                        Text(stringResource(R.string.action_save))
                    }
                }
            }
        }
    }
    // The picker closes only after the new date and time have been sent; dismissing keeps the
    // old value.
    if (dialogState.showDatePicker) {
        JuneDateTimePicker(
            initialMillis = state.dateTime,
            mode = JuneDateTimePickerMode.BOTH,
            weekStartsOn = state.startOfWeek,
            is24Hour = state.timeFormat == TimeFormat.TWENTY_FOUR_HOUR,
            initialTabIndex = dialogState.datePickerInitialTab,
            onDateTimeSelected = EditorModalsLambda3(onAction, dialogState, 0),
            onDismiss = EditorModalsLambda4(dialogState, 0),
        )
    }

    if (dialogState.showEmojiPicker) {
        JournalEmojiPickerSheet(
            currentEmoji = state.emoji,
            onEmojiSelected = { emoji ->
                // A cleared pick removes the mood (EditorModalsLambda3 takes only a picked emoji).
                if (emoji != null) EditorModalsLambda3(onAction, dialogState, 1)(emoji) else onAction(EditorAction.ChangeEmoji(null))
            },
            onDismiss = EditorModalsLambda4(dialogState, 2),
        )
    }
}

/**
 * Saves and leaves. The save is sent before the navigation, and the view model writes it before
 * it navigates. Not built yet: the Plus save dialog that a custom font or theme opens first for
 * users without Plus (JunePlusSaveDialog; EditorModalsLambda32).
 */
private fun saveAndExit(onAction: (EditorAction) -> Unit) {
    onAction(EditorAction.SaveJournal)
    onAction(EditorAction.NavigateBack)
}

/**
 * Shares the entry as plain text through the system chooser: "# title\n\ncontent", the title part
 * left out when blank (LinkDropdownLambda3 case 14).
 */
private fun shareJournalText(context: Context, title: String, content: String) {
    val builder = StringBuilder()
    if (!title.isBlank()) {
        builder.append("# ").append(title).append("\n\n")
    }
    val shareIntent = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_TEXT, builder.append(content).toString())
        .setType("text/plain")
    context.startActivity(Intent.createChooser(shareIntent, null))
}
