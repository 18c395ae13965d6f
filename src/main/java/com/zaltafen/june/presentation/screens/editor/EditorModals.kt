/*
 * Renders the editor's modal surfaces: camera choice, save-on-exit prompt, upgrade prompt,
 * date-time picker, location, add-item, emoji, tags, export and options sheets. Each is driven by
 * a flag or field on the shared EditorDialogState, and each reports the user's choice back as an
 * EditorAction through onAction. Picked or captured media all goes through processImportedMedia.
 * It adds the raw uri at once, marks it as processing, then swaps in the processed result from a
 * coroutine and clears the mark. Capture launchers need a FileProvider uri stored in state before
 * launch, so their result callbacks know which file was written. Media settings come from
 * JournalPreferences flows, with the given defaults used until the flows emit.
 */
package com.zaltafen.june.presentation.screens.editor

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.components.JuneDialog
import com.zaltafen.june.presentation.components.journal.ExportJournalSheet
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddItemSheet
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddLocationDialog
import com.zaltafen.june.presentation.screens.editor.components.dialogs.JournalTagsDialog
import com.zaltafen.june.presentation.screens.editor.components.emoji.JournalEmojiPickerSheet
import kotlinx.coroutines.launch

/**
 * Most surfaces below are composed only while their flag on dialogState is true.
 * ExportJournalSheet is the exception: it is always composed and is handed journalToExport, which
 * may be null.
 */
@Composable
fun EditorModals(
    dialogState: EditorDialogState,
    state: EditorState,
    onAction: (EditorAction) -> Unit,
) {
    val timeFormat = state.timeFormat
    val context = androidx.compose.ui.platform.LocalContext.current
    val navigator = org.koin.compose.koinInject<AppNavigator>()
    val preferences = org.koin.compose.koinInject<JournalPreferences>()
    // isPlusUser decides whether a draft with content can be saved straight from the exit prompt
    // or must go through the upgrade dialog first.
    val isPlusUser = com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus.current
    val plusController = com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController.current
    // These values stay at their initial arguments (false, 80, false, 1080) until each preference
    // flow emits, so media imported in that window uses them.
    val autoTitleEnabled by preferences.aiAutoTitleEnabled.collectAsStateWithLifecycle(initialValue = false)
    val editorBackgroundQuality by preferences.editorBackgroundQuality.collectAsStateWithLifecycle(80)
    val isEditorBackgroundLossless by preferences.isEditorBackgroundLossless().collectAsStateWithLifecycle(false)
    val editorBackgroundSize by preferences.editorBackgroundSize.collectAsStateWithLifecycle(1080)
    val scope = rememberCoroutineScope()
    // Keyed on context so the same application Resources object is reused across recompositions
    // for the emoji preload.
    val resources = remember(context) { context.applicationContext.resources }
    val noIntentMsg =
        stringResource(R.string.entry_saved_default_theme)

    // The Unit key runs the preload once each time EditorModals enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        com.zaltafen.june.presentation.screens.editor.components.emoji.preloadEmojis(resources)
    }

    // isVideo is null for picker imports, where the type is not known here, false for camera
    // photos and true for recorded videos.
    fun processImportedMedia(
        uri: Uri,
        isVideo: Boolean?,
    ) {
        val uriString = uri.toString()
        // The raw uri is added first so the item appears immediately; ReplaceImage later finds it
        // by this same uriString.
        onAction(EditorAction.AddImage(uriString))
        // Set processing state
        onAction(EditorAction.SetMediaProcessing(path = uriString, isProcessing = true))

        // The job belongs to this composable's remembered scope and is cancelled when EditorModals
        // leaves composition.
        scope.launch {
            val processed =
                com.zaltafen.june.core.utils.FileUtils.processLocalImage(
                    context = context,
                    uri = uri,
                    isVideo = isVideo,
                    autoTitleEnabled = autoTitleEnabled,
                    backgroundQuality = editorBackgroundQuality,
                    isLossless = isEditorBackgroundLossless,
                    maxSize = editorBackgroundSize.coerceAtLeast(100),
                )
            // On a null result the raw uri stays in the list, and the processing mark below is
            // still cleared.
            if (processed != null) {
                onAction(EditorAction.ReplaceImage(uriString, processed))
            }
            // Clear processing state
            onAction(EditorAction.SetMediaProcessing(path = uriString, isProcessing = false))
        }
    }

    // Import via PickMultipleVisualMedia
    val importImagesLauncher =
        androidx.activity.compose.rememberLauncherForActivityResult(
            contract =
                androidx.activity.result.contract.ActivityResultContracts
                    .PickMultipleVisualMedia(),
        ) { uris ->
            uris.forEach { uri ->
                processImportedMedia(uri, null)
            }
        }

    // Kept in remembered state so the uri set before launching survives recomposition until the
    // launcher's result callback reads it.
    var tempCameraUri by remember { mutableStateOf<android.net.Uri?>(null) }
    var tempVideoUri by remember { mutableStateOf<android.net.Uri?>(null) }

    val cameraLauncher =
        androidx.activity.compose.rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.TakePicture(),
        ) { success ->
            if (success && tempCameraUri != null) {
                // The photo is handled only when the camera reports success; a cancelled capture
                // leaves the list untouched.
                processImportedMedia(tempCameraUri!!, false)
            }
        }

    val videoLauncher =
        androidx.activity.compose.rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.CaptureVideo(),
        ) { success ->
            if (success && tempVideoUri != null) {
                processImportedMedia(tempVideoUri!!, true)
            }
        }

    // Camera Selection Dialog
    if (dialogState.showCameraSelectionDialog) {
        // The confirm button records a video and the dismiss button takes a photo. Each closes
        // this dialog first, then creates a cache file named with the current millis, so later
        // captures get new names. The FileProvider authority is built as the package name plus
        // ".provider" and has to match a provider declared for the app.
        JuneDialog(
            onDismiss = { dialogState::showCameraSelectionDialog.set(false) },
            title = stringResource(R.string.capture_media),
            icon = R.drawable.add_a_photo_24px,
            confirmButton = {
                TextButton(
                    onClick = {
                        dialogState.showCameraSelectionDialog = false
                        val file =
                            java.io.File(context.cacheDir, "captured_${System.currentTimeMillis()}.mp4")
                        val uri =
                            androidx.core.content.FileProvider.getUriForFile(
                                context,
                                "${context.packageName}.provider",
                                file,
                            )
                        tempVideoUri = uri
                        videoLauncher.launch(uri)
                    },
                ) {
                    Text(text = "Record a Video")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        dialogState.showCameraSelectionDialog = false
                        val file =
                            java.io.File(context.cacheDir, "captured_${System.currentTimeMillis()}.jpg")
                        val uri =
                            androidx.core.content.FileProvider.getUriForFile(
                                context,
                                "${context.packageName}.provider",
                                file,
                            )
                        tempCameraUri = uri
                        cameraLauncher.launch(uri)
                    },
                ) {
                    Text(text = "Take from Camera")
                }
            },
            content = {
                Text(
                    text = "Choose what you'd like to capture",
                )
            },
        )
    }

    // Confirm saves when there is something to save, cancel discards changes, and dismissing only
    // hides the prompt and stays in the editor.
    if (dialogState.showExitDialog) {
        val title: String = stringResource(R.string.save_entry)
        val message: String = stringResource(R.string.save_progress_message)

        val confirmLabel = stringResource(R.string.action_save)
        val dismissLabel = stringResource(R.string.action_discard)

        com.zaltafen.june.presentation.components.JuneActionSheet(
            onDismiss = { dialogState::showExitDialog.set(false) },
            onConfirm = {
                dialogState.showExitDialog = false
                if (state.isDraft) {
                    // A draft with content is saved, an empty draft is discarded.
                    if (state.title.isNotBlank() ||
                        state.content.isNotBlank() ||
                        state.emoji != null ||
                        state.images.isNotEmpty() ||
                        state.songDetails != null ||
                        state.audios.isNotEmpty() ||
                        state.location != null ||
                        state.tags.isNotEmpty()
                    ) {
                        // A draft counts as having content if any one listed field is set. For
                        // example, a draft with only one tag still reaches this branch, and for a
                        // non-Plus user it opens the upgrade dialog instead of leaving.
                        if (!isPlusUser) {
                            dialogState.showPlusSaveDialog = true
                        } else {
                            onAction(EditorAction.AutoSave)
                            // The toast is shown after AutoSave is dispatched and before
                            // navigation, using the application's context resources.
                            android.widget.Toast
                                .makeText(
                                    context,
                                    context.getString(R.string.entry_saved_default_theme),
                                    android.widget.Toast.LENGTH_SHORT,
                                ).show()
                            onAction(EditorAction.NavigateBack)
                        }
                    } else {
                        // Discard empty draft
                        onAction(EditorAction.NavigateBack)
                    }
                } else {
                    // A non-draft entry is saved here and the editor then closes.
                    onAction(EditorAction.AutoSave)
                    // Non-draft entries skip the content check and the Plus gate entirely.
                    onAction(EditorAction.NavigateBack)
                }
            },
            title = title,
            confirmText = confirmLabel,
            icon = R.drawable.file_save_24px,
            description = message,
            confirmIconRes = R.drawable.file_save_24px,
            cancelIconRes = R.drawable.close_24px,
            cancelText = dismissLabel,
            onCancel = { onAction(EditorAction.DiscardChanges); onAction(EditorAction.NavigateBack) },
        )
    }

    // Reached only from the exit prompt when a non-Plus user confirms saving a draft that has
    // content.
    if (dialogState.showPlusSaveDialog) {
        com.zaltafen.june.presentation.screens.editor.components.dialogs.JunePlusSaveDialog(
            onDismissClick = { dialogState::showPlusSaveDialog.set(false) },
            // Unlock opens the Plus sheet with the save pending; the secondary button saves with
            // the default font and theme (EditorModalsLambda1 cases 0 and 3).
            onPrimaryClick = EditorModalsLambda1(dialogState, plusController, state, onAction, context, 0),
            onSecondaryClick = EditorModalsLambda1(dialogState, noIntentMsg, state, onAction, context, 3),
        )
    }

    // The picker opens on the tab given by datePickerInitialTab. It closes only after the new
    // value is dispatched, or on dismiss.
    if (dialogState.showDatePicker) {
        com.zaltafen.june.presentation.components.JuneDateTimePicker(
            initialMillis = state.dateTime,
            mode = com.zaltafen.june.presentation.components.JuneDateTimePickerMode.BOTH,
            weekStartsOn = state.startOfWeek,
            is24Hour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR,
            initialTabIndex = dialogState.datePickerInitialTab,
            onDateTimeSelected = { newDateTime ->
                onAction(EditorAction.ChangeDateTime(newDateTime))
                dialogState.showDatePicker = false
            },
            onDismiss = { dialogState.showDatePicker = false },
        )
    }

    // onSave and onClear only dispatch; this dialog is hidden only through onDismiss.
    if (dialogState.showLocationDialog) {
        AddLocationDialog(
            location = state.location,
            theme = state.theme,
            onSave = { onAction(EditorAction.SetLocation(it)) },
            onClear = { onAction(EditorAction.RemoveLocation) },
            onDismiss = { dialogState.showLocationDialog = false },
        )
    }

    // Camera and location each open their follow-up surface and close this sheet, so two modals
    // are never stacked.
    if (dialogState.showAddItemSheet) {
        AddItemSheet(
            onDismiss = { dialogState.showAddItemSheet = false },
            onCameraClick = {
                dialogState.showCameraSelectionDialog = true
                dialogState.showAddItemSheet = false
            },
            // Photos and videos (LinkDropdownLambda3 case 15).
            onSystemImportClick = { com.zaltafen.hyphen.ui.link.LinkDropdownLambda3(dialogState, 15, importImagesLauncher)() },
            onLocationClick = {
                dialogState.showLocationDialog = true
                dialogState.showAddItemSheet = false
            },
            onAudioClick = EditorModalsLambda12(dialogState, navigator, 0),
            onSongClick = EditorModalsLambda12(dialogState, navigator, 1),
        )
    }

    // Choosing an emoji dispatches it and closes the sheet in one step; dismissing closes it
    // without change.
    if (dialogState.showEmojiPicker) {
        JournalEmojiPickerSheet(
            currentEmoji = state.emoji,
            onEmojiSelected = {
                onAction(EditorAction.ChangeEmoji(it))
                dialogState.showEmojiPicker = false
            },
            onDismiss = { dialogState.showEmojiPicker = false },
        )
    }

    if (dialogState.showTagsDialog) {
        JournalTagsDialog(
            tags = state.tags,
            availableTags = state.tagSuggestions,
            onSearchTags = { onAction(EditorAction.SearchTags(it)) },
            onAddTag = { tag -> tag.trim().let { if (it.isNotBlank() && it !in state.tags) onAction(EditorAction.UpdateTags(state.tags + it)) } },
            onRemoveTag = { onAction(EditorAction.UpdateTags(state.tags - it)) },
            onDismiss = { dialogState.showTagsDialog = false },
        )
    }

    // Setting journalToExport to null is how this sheet is dismissed; the options sheet's onExport
    // is what fills it.
    ExportJournalSheet(
        journal = dialogState.journalToExport,
        onDismiss = { dialogState.journalToExport = null },
    )

    if (dialogState.showOptionsSheet) {
        // Rebuilt only when state changes, so the options, export and share actions all see a
        // snapshot of the current editor contents.
        val journal =
            remember(state) {
                com.zaltafen.june.core.domain.model.Journal(
                    id = state.journalId ?: "",
                    title = state.title,
                    content = state.content,
                    emoji = state.emoji,
                    images = state.images,
                    location = state.location,
                    songDetails = state.songDetails,
                    tags = state.tags,
                    createdAt = state.createdAt,
                    updatedAt = state.updatedAt,
                    dateTime = state.dateTime,
                    isBookmarked = state.isBookmarked,
                    isArchived = state.isArchived,
                    isDraft = state.isDraft,
                    isLocked = state.isLocked,
                    deletedAt = state.deletedAt,
                    syncedAt = state.syncedAt,
                    cloudId = state.cloudId,
                )
            }

        // The time format is passed the same way as to the date picker, so both show 12- or
        // 24-hour times alike.
        JournalOptionsSheet(
            journal = journal,
            is24Hour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR,
            onDismiss = { dialogState.showOptionsSheet = false },
            onDelete = { onAction(EditorAction.DeleteJournal) },
            onBookmark = { onAction(EditorAction.ToggleBookmark) },
            onArchive = { onAction(EditorAction.NavigateBack) },
            onExport = {
                dialogState.showOptionsSheet = false
                dialogState.journalToExport = journal
            },
            // The entry as text to other apps (LinkDropdownLambda3 case 14).
            onShare = { com.zaltafen.hyphen.ui.link.LinkDropdownLambda3(context, 14, journal)() },
        )
    }
}
