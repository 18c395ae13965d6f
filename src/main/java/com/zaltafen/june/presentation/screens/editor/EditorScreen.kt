package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import java.io.File
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddItemSheet
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddLocationDialog
import com.zaltafen.june.presentation.screens.editor.components.dialogs.JunePlusSaveDialog
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController
import android.widget.Toast
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.zaltafen.hyphen.model.TriggerConfig
import com.zaltafen.hyphen.ui.link.LinkDropdownLambda3
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbar
import com.zaltafen.june.presentation.screens.editor.components.JournalContentEditor
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.components.JuneDateTimePicker
import com.zaltafen.june.presentation.components.JuneDateTimePickerMode
import com.zaltafen.june.presentation.screens.editor.components.EditorTopAppBarSaveContent
import com.zaltafen.june.presentation.screens.editor.components.EditorMetadataBar
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.JuneNavHostLambda1
import com.zaltafen.june.presentation.components.font.FontPanel
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.createBundledFontFamily
import com.zaltafen.june.presentation.screens.editor.components.JournalAudioItem
import com.zaltafen.june.presentation.screens.editor.components.song.EditorSongCard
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
    val context = LocalContext.current
    val isPlus = LocalIsPlus.current
    var showThemeSheet by remember { mutableStateOf(false) }
    var showFontPanel by remember { mutableStateOf(false) }

    // Drafts and unchanged entries leave at once; anything else asks first (save / discard).
    val onBack = EditorModalsLambda1(keyboardController, focusManager, dialogState, vm, editorState)
    BackHandler(onBack = onBack)
    // The view model's messages (songs added to the library, failures) as toasts.
    LaunchedEffect(vm) { collectEditorUiEvents(vm, context, 0) }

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
                    IconButton(onClick = { LinkDropdownLambda3(context, 14, Journal(id = state.journalId ?: "", title = state.title, content = state.content))() }) {
                        Icon(painterResource(R.drawable.share_24px), stringResource(R.string.action_share))
                    }
                    // A binned entry is offered a restore, any other a delete.
                    IconButton(onClick = { LinkDropdownLambda3(state, vm::onAction)() }) {
                        if (state.deletedAt != null) {
                            Icon(painterResource(R.drawable.restore_from_trash_24px), stringResource(R.string.action_restore))
                        } else {
                            Icon(painterResource(R.drawable.delete_24px), stringResource(R.string.action_delete))
                        }
                    }
                    Button(
                        onClick = EditorModalsLambda32(state, isPlus, dialogState, vm::onAction, context, 0),
                        enabled = hasContent(state),
                        modifier = Modifier.padding(end = 8.dp).height(38.dp),
                    ) {
                        EditorTopAppBarSaveContent(showCheckIcon = false, isSaving = false)
                    }
                },
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().navigationBarsPadding().imePadding().padding(horizontal = 8.dp)) {
                IconButton(onClick = HideKeyboardAndOpenSheet(keyboardController, focusManager, dialogState, 0)) {
                    Icon(painterResource(R.drawable.add_circle_24px), stringResource(R.string.add_attachment))
                }
                IconButton(onClick = { showThemeSheet = true }) {
                    Icon(painterResource(R.drawable.palette_24px), stringResource(R.string.journal_theme))
                }
                IconButton(onClick = { showFontPanel = true }) {
                    Icon(painterResource(R.drawable.format_size_24px), stringResource(R.string.journal_font))
                }
            }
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
            if (state.images.isNotEmpty()) {
                EditorMediaRow(
                    images = state.images,
                    processing = state.processingMediaPaths,
                    onRemove = { vm.onAction(EditorAction.RemoveImage(it)) },
                    onMoveToFront = MediaPathHandler(state.isLoading, vm, 1),
                    // A tap opens the entry's items gallery (FontPanelLambda6 case 3).
                    onClick = { vm.navigator.navigateTo(Route.JournalMedia(editorState.value.journalId ?: "")) },
                )
            }
            if (state.audios.isNotEmpty()) {
                // A tap opens the note in the audio screen (EditorScreenLambda29 variant 0).
                JournalAudioItem(
                    audios = state.audios,
                    onAudioClick = { EditorScreenLambda29(state.isLoading, vm.navigator, 0)(it) },
                    onRemoveAudio = { vm.onAction(EditorAction.RemoveAudio(it)) },
                    theme = state.theme,
                    processingIds = state.processingAudioIds,
                )
            }
            state.songDetails?.let { song ->
                // The entry's song: a tap opens the song screen (EditorScreenLambda29 variant 1).
                EditorSongCard(
                    details = song,
                    onOpen = { EditorScreenLambda29(state.isLoading, vm.navigator, 1)(null) },
                    onRemove = { vm.onAction(EditorAction.RemoveSong) },
                )
            }
            state.location?.let { location ->
                // The attached place; tapping it opens the location dialog, the cross removes it.
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                    TextButton(
                        onClick = { DialogVisibilityHandler(state.isLoading, dialogState, 0)(true) },
                        modifier = Modifier.padding(horizontal = 8.dp),
                    ) {
                        Icon(painterResource(R.drawable.location_on_24px), null, Modifier.padding(end = 4.dp).size(18.dp))
                        Text(
                            location.name ?: String.format(java.util.Locale.US, "%.5f, %.5f", location.latitude, location.longitude),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    IconButton(onClick = RemoveAttachmentHandler(state.isLoading, vm, 1)) {
                        Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove), Modifier.size(18.dp))
                    }
                }
            }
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
                overrideFontFamily = Fonts.entries.find { it.fullName == state.font }?.let { createBundledFontFamily(it, state.fontVariation) },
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
    if (showThemeSheet) {
        EditorThemeSheet(state, vm::onAction) { showThemeSheet = false }
    }
    // The entry's font (EditorScreenLambda19's panel): a font sets its default axes, an axis keeps the font.
    if (showFontPanel) {
        ModalBottomSheet(onDismissRequest = { showFontPanel = false }) {
            FontPanel(
                selectedFont = state.font,
                variationConfig = state.fontVariation,
                onVariationChange = FontAndTagHandler(vm, editorState, 0),
                onSelectFont = JuneNavHostLambda1(vm, 3),
                fullscreen = true,
                bottomBarHeight = 360.dp,
            )
        }
    }
}

/**
 * The entry's photos and videos as thumbnails, the cover first. Each has a remove button; a long
 * press makes it the cover. An item still being imported shows a progress ring.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EditorMediaRow(
    images: List<String>,
    processing: Set<String>,
    onRemove: (String) -> Unit,
    onMoveToFront: (String) -> Unit,
    onClick: () -> Unit = {},
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(images, key = { it }) { path ->
            Box(
                Modifier.size(96.dp).clip(RoundedCornerShape(12.dp))
                    .combinedClickable(onClick = onClick, onLongClick = { onMoveToFront(path) }),
            ) {
                // Imported files are stored by absolute path; a picker uri is loaded as it is.
                AsyncImage(
                    model = if (path.startsWith("/")) File(path) else path,
                    contentDescription = path.substringAfterLast('/'),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant),
                )
                if (path in processing) {
                    CircularProgressIndicator(Modifier.align(androidx.compose.ui.Alignment.Center).size(32.dp))
                }
                IconButton(onClick = { onRemove(path) }, modifier = Modifier.align(androidx.compose.ui.Alignment.TopEnd).size(32.dp)) {
                    Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove), Modifier.size(18.dp))
                }
            }
        }
    }
}

/**
 * Date and time at the left (each opens the date/time picker on its tab), the mood emoji and the
 * tags at the right, through the first commit's EditorMetadataBar.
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
    EditorMetadataBar(
        dateLabelCompact = null,
        dateLabel = dateTime.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy")),
        timeLabel = dateTime.format(DateTimeFormatter.ofPattern(timePattern)),
        moodEmoji = state.emoji,
        tagCount = state.tags.size,
        onDateClick = onDateClick,
        onTimeClick = onTimeClick,
        onEmojiClick = onEmojiClick,
        onTagsClick = onTagsClick,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    )
}
