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
import com.zaltafen.june.presentation.screens.editor.components.EditorTopAppBar
import com.zaltafen.june.presentation.screens.editor.components.EditorMetadataBar
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.JuneNavHostLambda1
import com.zaltafen.june.presentation.components.font.FontPanel
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.createBundledFontFamily
import com.zaltafen.june.presentation.screens.editor.components.JournalAudioItem
import com.zaltafen.june.presentation.screens.editor.components.JournalItemsPreview
import com.zaltafen.june.presentation.screens.editor.components.dialogs.JournalTagsDialog
import com.zaltafen.june.presentation.screens.editor.components.emoji.JournalEmojiPickerSheet
import java.time.Instant
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import com.zaltafen.june.core.media.color.ExtractedMediaColor
import com.zaltafen.june.core.media.color.ExtractedMediaTheme
import com.zaltafen.june.presentation.components.color.MediaColorExtractor
import com.zaltafen.june.presentation.components.color.ThemePanel
import com.zaltafen.june.presentation.components.journal.MediaOperations
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The editor of one entry: a top bar with back, save and the entry's bookmark/lock/share/delete
 * buttons, a bottom bar (add item, theme, font), the first commit's body (EditorScreenLambda1:
 * items, title, date/time/mood/tags, rich-text content and its toolbar, the font and theme
 * panels) and the editor's modals.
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
    // The body's bottom panels: the font panel (it folds the items and the date row away) and the theme panel.
    val isFontPanelOpen = remember { mutableStateOf(false) }
    val isThemePanelOpen = remember { mutableStateOf(false) }
    // Set while the content has focus; the formatting toolbar shows then.
    val isContentFocused = remember { mutableStateOf(false) }
    val selectedPage = remember { mutableIntStateOf(0) }

    // Drafts and unchanged entries leave at once; anything else asks first (save / discard).
    val onBack = EditorModalsLambda1(keyboardController, focusManager, dialogState, vm, editorState)
    BackHandler(onBack = onBack)
    // With a panel open, back closes the panels first.
    BackHandler(enabled = isFontPanelOpen.value || isThemePanelOpen.value) {
        isFontPanelOpen.value = false
        isThemePanelOpen.value = false
    }
    // The view model's messages (songs added to the library, failures) as toasts.
    LaunchedEffect(vm) { collectEditorUiEvents(vm, context, 0) }

    // The rich-text body; it takes the entry's markdown once the entry has loaded.
    val textState = remember { HyphenTextState(triggers = listOf(TriggerConfig("@", "person"), TriggerConfig("#", "topic"))) }
    val contentFocusRequester = remember { FocusRequester() }
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading && textState.markdown != state.content) textState.setMarkdown(state.content)
    }
    // The song screen: to attach one, edit the entry's song or trim its clip.
    val openSongScreen = { EditorScreenLambda29(state.isLoading, vm.navigator, 1)(null) }
    val mediaOperations = MediaOperations(
        onRemoveMedia = { vm.onAction(EditorAction.RemoveImage(it)) },
        onMediaLongClick = MediaPathHandler(state.isLoading, vm, 1),
        frontMediaPath = state.images.firstOrNull(),
        onItemSheetToggle = DialogVisibilityHandler(state.isLoading, dialogState, 1),
        onRemoveSong = { vm.onAction(EditorAction.RemoveSong) },
        onSongSheetToggle = { openSongScreen() },
        onTrimSong = {
            state.songDetails?.let { vm.onAction(EditorAction.OpenClipTrimmer(it)) }
            openSongScreen()
        },
        onEditJournalSong = {
            vm.onAction(EditorAction.OpenJournalSongEdit)
            openSongScreen()
        },
        onRemoveLocation = RemoveAttachmentHandler(state.isLoading, vm, 1),
        onLocationDialogToggle = DialogVisibilityHandler(state.isLoading, dialogState, 0),
        onRemoveAudio = { vm.onAction(EditorAction.RemoveAudio(it)) },
    )
    val dateTime = Instant.ofEpochMilli(state.dateTime).atZone(ZoneId.systemDefault())
    val dateLabel = dateTime.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy"))
    val timeLabel = dateTime.format(DateTimeFormatter.ofPattern(if (state.timeFormat == TimeFormat.TWENTY_FOUR_HOUR) "HH:mm" else "h:mm a"))

    Scaffold(
        topBar = {
            // The first commit's bar: close, the entry's lock and delete at the left (a binned entry
            // or an open panel shows close alone), save and the options sheet (bookmark, share,
            // export, delete) at the right; the check restores a binned entry or closes the panels.
            val isPanelOpen = isFontPanelOpen.value || isThemePanelOpen.value
            EditorTopAppBar(
                modifier = Modifier, showCloseButton = state.isLocked, showUndoButton = false, showRedoButton = false,
                isSaveButtonEnabled = true, showAudioInput = isPanelOpen, onClose = onBack,
                // Both lock controls lock or unlock the entry (EditorModalsLambda6 kind 2).
                onNavigateAudioInput = EditorModalsLambda6(2) { vm.onAction(it as EditorAction) },
                onNavigateTimeline = EditorModalsLambda6(2) { vm.onAction(it as EditorAction) },
                onUndo = {}, onRedo = {},
                onSave = EditorModalsLambda32(state, isPlus, dialogState, vm::onAction, context, 0),
                showTimelineButton = state.deletedAt != null,
                onShowMenu = HideKeyboardAndOpenSheet(keyboardController, focusManager, dialogState, 1),
                showPrimaryAction = isPanelOpen,
                onPrimaryAction = {
                    if (isPanelOpen) {
                        isFontPanelOpen.value = false
                        isThemePanelOpen.value = false
                    } else {
                        LinkDropdownLambda3(state, vm::onAction)()
                    }
                },
                isSaving = !hasContent(state),
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().navigationBarsPadding().imePadding().padding(horizontal = 8.dp)) {
                IconButton(onClick = HideKeyboardAndOpenSheet(keyboardController, focusManager, dialogState, 0)) {
                    Icon(painterResource(R.drawable.add_circle_24px), stringResource(R.string.add_attachment))
                }
                IconButton(onClick = { isThemePanelOpen.value = true }) {
                    Icon(painterResource(R.drawable.palette_24px), stringResource(R.string.journal_theme))
                }
                IconButton(onClick = { isFontPanelOpen.value = true }) {
                    Icon(painterResource(R.drawable.format_size_24px), stringResource(R.string.journal_font))
                }
            }
        },
    ) { padding ->
        // The body pads its own top; it ends above the bottom bar.
        val barPadding = PaddingValues(bottom = padding.calculateBottomPadding())
        Box(Modifier.padding(barPadding).consumeWindowInsets(barPadding)) {
            EditorScreenLambda1(
                editorState, rememberScrollState(), state.isMarkdownEnabled, textState, textState.activeTrigger,
                { tag: String -> vm.onAction(EditorAction.UpdateTags((state.tags + tag).distinct())) },
                vm, contentFocusRequester, state.isKeyboardAutocorrectEnabled, state.isKeyboardCapitalizationEnabled,
                state.editorLayoutDirection, isFontPanelOpen, mediaOperations, state.isLoading, selectedPage,
                vm.navigator, dateLabel, dateLabel, timeLabel, keyboardController, focusManager, dialogState,
                isThemePanelOpen, isContentFocused, isThemePanelOpen, isFontPanelOpen, isContentFocused, 0,
            )(padding)
        }
    }
    EditorModals(dialogState, state, vm::onAction)
}

/**
 * The entry's items above the title (EditorScreenLambda variant 0): nothing while the entry has
 * none, else a gap and the items pager (JournalItemsPreview) on page [selectedPage]. A tap on a
 * photo opens the items gallery (FontPanelLambda6 case 3), one on an audio note the audio screen
 * (EditorScreenLambda29 variant 0).
 */
@Composable
fun ContentToolbarRow(
    mediaOperations: MediaOperations,
    selectedPage: MutableIntState,
    navigator: AppNavigator,
    editorState: State<EditorState>,
    readOnly: Boolean,
) {
    val state = editorState.value
    if (state.images.isEmpty() && state.audios.isEmpty() && state.songDetails == null && state.location == null) return
    Column(Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(8.dp))
        JournalItemsPreview(
            state.images, state.audios, state.songDetails, state.location, mediaOperations,
            state.processingMediaPaths, state.processingAudioIds, readOnly, selectedPage.intValue,
            onIndexChange = { EditorScreenLambda28(selectedPage, 0)(it) },
            onAudioClick = { EditorScreenLambda29(readOnly, navigator, 0)(it) },
            onPreviewClick = { if (!readOnly) navigator.navigateTo(Route.JournalMedia(editorState.value.journalId ?: "")) },
            theme = state.theme,
        )
    }
}

/** The title field (EditorScreenLambda14): each edit goes to the view model as ChangeTitle. */
@Composable
fun EditorTitleField(
    capitalize: Boolean,
    autoCorrect: Boolean,
    vm: EditorVM,
    readOnly: Boolean,
    textStyle: TextStyle,
    editorState: State<EditorState>,
) {
    TextField(
        value = editorState.value.title,
        onValueChange = { vm.onAction(EditorAction.ChangeTitle(it)) },
        modifier = Modifier.fillMaxWidth(),
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = {
            Text(
                stringResource(R.string.add_title),
                style = textStyle,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
            )
        },
        keyboardOptions = KeyboardOptions(
            capitalization = if (capitalize) KeyboardCapitalization.Sentences else KeyboardCapitalization.None,
            autoCorrectEnabled = autoCorrect,
        ),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * Date and time at the left (each opens the date/time picker on its tab), the mood emoji and the
 * tags at the right, through the first commit's EditorMetadataBar (EditorScreenLambda15 variant
 * 0). [name] is the short date label, [enableMediaFeatures] the date and [mediaPrompts] the time,
 * as the body names them.
 */
@Composable
fun EditorFooter(
    name: String,
    enableMediaFeatures: String,
    mediaPrompts: String,
    isEditable: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    committedTagInfo: EditorDialogState,
    fontState: State<EditorState>,
) {
    EditorMetadataBar(
        dateLabelCompact = name,
        dateLabel = enableMediaFeatures,
        timeLabel = mediaPrompts,
        moodEmoji = fontState.value.emoji,
        tagCount = fontState.value.tags.size,
        onDateClick = { EditorScreenLambda24(isEditable, keyboardController, focusManager, committedTagInfo, 1)() },
        onTimeClick = { EditorScreenLambda24(isEditable, keyboardController, focusManager, committedTagInfo, 2)() },
        onEmojiClick = { EditorScreenLambda24(isEditable, keyboardController, focusManager, committedTagInfo, 0)() },
        onTagsClick = { EditorScreenLambda24(isEditable, keyboardController, focusManager, committedTagInfo, 3)() },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    )
}

/** The entry's font (EditorScreenLambda19 variant 0): a font sets its default axes, an axis keeps the font. */
@Composable
fun ExpandedEditorPanel(vm: EditorVM, editorState: State<EditorState>) {
    Surface(color = MaterialTheme.colorScheme.surfaceContainer) {
        FontPanel(
            selectedFont = editorState.value.font,
            variationConfig = editorState.value.fontVariation,
            onVariationChange = FontAndTagHandler(vm, editorState, 0),
            onSelectFont = JuneNavHostLambda1(vm, 3),
            fullscreen = true,
            bottomBarHeight = 360.dp,
        )
    }
}

/**
 * The entry's theme panel: the ThemePanel over the entry's theme, offering the colours and theme
 * variants taken from its song art and photos (MediaColorExtractor); a change is sent as
 * SetJournalTheme and stored with the entry (theme JSON in the row). The three flags are the
 * body's panel states; the panel reads none of them.
 */
@Composable
fun EditorModalPanel(
    vm: EditorVM,
    modalState: MutableState<Boolean>,
    editorState: State<EditorState>,
    modalSecondaryState: MutableState<Boolean>,
    mentionsViewModel: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val state = editorState.value
    val songArt = state.songDetails?.let { it.localThumbnailPath ?: it.thumbnailUrl }
    var mediaColors by remember { mutableStateOf(emptyList<ExtractedMediaColor>()) }
    var mediaThemes by remember { mutableStateOf(emptyList<ExtractedMediaTheme>()) }
    LaunchedEffect(songArt, state.images) {
        mediaColors = MediaColorExtractor.extractColors(context, songArt, state.images)
        mediaThemes = MediaColorExtractor.extractThemes(context, songArt, state.images)
    }
    Surface(color = MaterialTheme.colorScheme.surfaceContainer) {
        ThemePanel(
            theme = state.theme,
            mediaColors = mediaColors,
            mediaThemes = mediaThemes,
            onThemeChange = { vm.onAction(EditorAction.SetJournalTheme(it)) },
            bottomPadding = 360.dp,
        )
    }
}
