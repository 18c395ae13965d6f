package com.zaltafen.june.presentation.screens.editor

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.zaltafen.hyphen.model.TriggerConfig
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbar
import com.zaltafen.june.presentation.screens.editor.components.JournalContentEditor
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.screens.editor.components.EditorTopAppBarSaveContent
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The editor of one entry: a top bar with back, save and the entry's bookmark/lock/delete buttons,
 * the date and time, the title field and the content field, and the exit sheet.
 *
 * Written at source level; the first commit's composer-level pieces (EditorScaffoldContent,
 * EditorScreenLambda*) stay unbuilt. The content is the hyphen rich-text editor (JournalContentEditor)
 * with its formatting toolbar, saved as a markdown string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorScreen(vm: EditorVM) {
    val editorState = vm.state.collectAsState()
    val state = editorState.value
    val dialogState = remember { EditorDialogState() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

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

    // The rich-text body; it takes the entry's markdown once the entry has loaded.
    val textState = remember { HyphenTextState(triggers = listOf(TriggerConfig("@", "person"), TriggerConfig("#", "topic"))) }
    val contentFocusRequester = remember { FocusRequester() }
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading && textState.markdown != state.content) textState.setMarkdown(state.content)
    }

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
            // The entry's mood emoji, when it has one. Not built yet: the emoji picker sheet
            // (JournalEmojiPickerSheet; its emoji data is missing) that sets it.
            state.emoji?.let { emoji ->
                Text(emoji, style = MaterialTheme.typography.headlineMedium, modifier = Modifier.padding(horizontal = 16.dp))
            }
            Text(
                text = formatEntryDateTime(state.dateTime, state.timeFormat),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 16.dp),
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
            // The markdown content: rich text (hyphen editor) or, with markdown off, a plain field.
            JournalContentEditor(
                modifier = Modifier.fillMaxWidth().heightIn(min = 240.dp),
                state = textState,
                text = state.content,
                onFocusChange = {},
                onValueChange = { text ->
                    if (text != editorState.value.content) vm.onAction(EditorAction.ChangeContent(text))
                },
                focusRequester = contentFocusRequester,
                capitalizeSentences = state.isKeyboardCapitalizationEnabled,
                autoCorrect = state.isKeyboardAutocorrectEnabled,
                isReadOnly = state.isLoading,
                isRichText = state.isMarkdownEnabled,
                layoutDirection = state.editorLayoutDirection,
                overrideFontFamily = null,
                isLoading = state.isLoading,
            )
            // Room to scroll the text above the formatting bar.
            Spacer(Modifier.height(56.dp))
        }
        // The formatting bar sits at the bottom of the page, above the keyboard.
        if (state.isMarkdownEnabled && !state.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding).consumeWindowInsets(padding).imePadding(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Surface(color = MaterialTheme.colorScheme.surfaceContainer) { EditorToolbar(textState) }
            }
        }
    }
    EditorModals(dialogState, state, vm::onAction)
}

/**
 * The editor's modals; only the exit sheet is built. The first commit's EditorModals.kt (camera,
 * media import, date picker, location, tags, emoji, export and options sheets) stays unbuilt.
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

/** "Wed, 16 Dec 2026 · 4:31 AM" (or 04:31 with the 24-hour format), in the device time zone. */
private fun formatEntryDateTime(millis: Long, timeFormat: TimeFormat): String {
    val dateTime = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
    val time = if (timeFormat == TimeFormat.TWENTY_FOUR_HOUR) "HH:mm" else "h:mm a"
    return dateTime.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy · $time"))
}
