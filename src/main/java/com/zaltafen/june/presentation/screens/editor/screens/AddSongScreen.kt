/*
 * Runs the song flow over the editor as a small state machine inside one composable. currentStep
 * picks between the library list, the clip trimmer and the edit form, and all working data lives
 * in remembered MutableStates passed down to the step views and action helpers. The screen's own
 * code sends song changes to EditorVM as EditorAction values and reads the results back from
 * vm.state. Back, from the system or the toolbar, returns to the library step before it leaves the
 * screen. LibraryStep, SongRow, AddButton and EditSongForm only render and forward callbacks.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.JuneActionSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongScope
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongViewLambda4
import com.zaltafen.june.presentation.screens.editor.components.song.TrimmerStepView
import com.zaltafen.june.presentation.screens.editor.songKey
import java.io.File
import java.util.UUID

/**
 * The song screen over the editor, written at source level (the first commit's AddSongScreen is
 * composer-level, AddSongScreenLambda7 and friends stay unbuilt). Steps (AddSongStep): Library —
 * paste a song link or pick an audio file, the entry's song, the library and the entries' songs
 * that are not in it; Trimmer — pick the clip; Edit / EditJournal — title, artist, album, genre and
 * cover of a library song or of the entry's song only. A finished fetch or import returns to the
 * editor with the song attached.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddSongScreen(navigator: AppNavigator, vm: EditorVM) {
    // The collected state triggers a recomposition for each new EditorState; state is the snapshot
    // used for this pass.
    val editorState = vm.state.collectAsState()
    val state = editorState.value
    val context = LocalContext.current
    // The first step is picked once, when the screen enters the composition; remember has no key,
    // so later state changes don't pick it again. When both flags hold, the trimmer wins.
    val currentStep = remember {
        mutableStateOf(
            when {
                // The editor's song item asked for the clip trimmer (OpenClipTrimmer).
                state.clipTrimmerSong != null -> AddSongStep.Trimmer
                // EditJournal is used only when there are song details to load into the form;
                // otherwise the screen opens on the library.
                state.journalEditSongPending && state.songDetails != null -> AddSongStep.EditJournal
                else -> AddSongStep.Library
            },
        )
    }
    val link = remember { mutableStateOf("") }
    // Seeded from clipTrimmerSong so a screen that opens straight on the trimmer already has its
    // song.
    val activeTrimmerSong = remember { mutableStateOf(state.clipTrimmerSong) }
    // The song the edit form works on; while it is null, the edit branch renders nothing.
    val activeEditingSong = remember { mutableStateOf<SongDetails?>(null) }
    val editTitle = remember { mutableStateOf("") }
    val editArtist = remember { mutableStateOf("") }
    val editAlbum = remember { mutableStateOf("") }
    val editGenre = remember { mutableStateOf("") }
    // Path of a newly picked local cover; null until a cover is picked or startEdit sets it.
    val editArtPath = remember { mutableStateOf<String?>(null) }
    // Marks the cover as removed, so a save clears both the local path and the thumbnail URL.
    val isArtRemoved = remember { mutableStateOf(false) }
    // A non-null value shows the removal confirmation sheet at the bottom of this composable.
    val songToRemove = remember { mutableStateOf<SongDetails?>(null) }
    // OpenTrimmerAction reads the editor state through a MutableState.
    val stateHolder = remember { mutableStateOf(state) }
    // Written on every composition, so helpers holding stateHolder read the newest state, not the
    // one captured when they were made.
    stateHolder.value = state
    // Set when a fetch or import starts here (AddSongScreenEffect case 0).
    val fetchStarted = remember { mutableStateOf(false) }

    // Each UI event from the VM shows as a short toast; keyed on vm, so the collector lives as
    // long as this screen keeps the same VM.
    LaunchedEffect(vm) {
        vm.uiEvent.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    // Restarts each time isFetchingSong flips. Once a fetch started here has ended, the flag is
    // cleared, and the screen closes only on success. Example: a failed fetch has isError true, so
    // the screen stays on the library step showing the error text.
    LaunchedEffect(state.isFetchingSong) {
        AddSongScreenEffect(0, anyState(stateHolder), anyState(fetchStarted))(this)
        if (!state.isFetchingSong && fetchStarted.value) {
            fetchStarted.value = false
            if (state.songFetchProgress?.isError != true && state.songDetails != null) navigator.navigateBack()
        }
    }
    // Runs during composition. When the journal edit step is showing with no song loaded yet, it
    // fills the form from the entry's song. After startEdit, activeEditingSong is non-null, so
    // this fires only once per edit.
    if (state.journalEditSongPending && currentStep.value == AddSongStep.EditJournal && activeEditingSong.value == null) {
        state.songDetails?.let { startEdit(it, activeEditingSong, editTitle, editArtist, editAlbum, editGenre, editArtPath, isArtRemoved, currentStep, AddSongStep.EditJournal) }
    }

    // GetContent returns null when the user cancels, and a cancel sends nothing.
    val audioLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) vm.onAction(EditorAction.AttachLocalSong(uri))
    }
    // A cover that can't be copied leaves the previous cover as it was; a good copy also clears
    // the removed flag, so the new cover is saved.
    val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            copyCover(context, uri)?.let {
                editArtPath.value = it
                isArtRemoved.value = false
            }
        }
    }

    // Shared by the system back handler and the toolbar arrow. Leaving EditJournal sends
    // DismissJournalSongEdit, and clearing activeEditingSong makes the next edit load the form
    // again.
    val backToLibrary = {
        if (currentStep.value == AddSongStep.Trimmer) {
            `AddSongScreenKt$$ExternalSyntheticLambda2`(vm, anyState(activeTrimmerSong), anyState(currentStep))()
        }
        if (currentStep.value == AddSongStep.EditJournal) vm.onAction(EditorAction.DismissJournalSongEdit)
        activeEditingSong.value = null
        currentStep.value = AddSongStep.Library
    }
    // Enabled only away from the library step; on the library step, system back falls through to
    // normal navigation and leaves the screen.
    BackHandler(enabled = currentStep.value != AddSongStep.Library, onBack = backToLibrary)

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        when (currentStep.value) {
                            // Only the library title comes from resources; the trimmer and edit
                            // titles are literal strings.
                            AddSongStep.Library -> stringResource(R.string.songs)
                            AddSongStep.Trimmer -> "Trim clip"
                            else -> "Edit song"
                        },
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { if (currentStep.value == AddSongStep.Library) navigator.navigateBack() else backToLibrary() }) {
                        Icon(painterResource(R.drawable.arrow_back_24px), stringResource(R.string.action_back))
                    }
                },
            )
        },
    ) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding)
        // A Trimmer or edit step whose song state is null shows an empty body.
        when (currentStep.value) {
            // onFetch trims the link and ignores a blank one. onChoose gets true from the entry's
            // own row and false from the rows of songs taken from entries. onEditJournal sends
            // OpenJournalSongEdit before it loads the form.
            AddSongStep.Library -> LibraryStep(
                modifier = modifier,
                state = state,
                librarySongItem = LibrarySongItem(
                    state.librarySongs, stateHolder, vm, editTitle, editArtist, editAlbum, editGenre,
                    editArtPath, isArtRemoved, activeTrimmerSong, currentStep, activeEditingSong,
                ),
                link = link,
                onFetch = {
                    if (link.value.isNotBlank()) vm.onAction(EditorAction.FetchSong(link.value.trim()))
                },
                onPickFile = LaunchPickerAction(audioLauncher as ManagedActivityResultLauncher<Any?, *>, 0),
                onChoose = { item, isAttached ->
                    OpenTrimmerAction(isAttached, item, vm, stateHolder, activeTrimmerSong, currentStep)()
                },
                onEditJournal = { item ->
                    vm.onAction(EditorAction.OpenJournalSongEdit)
                    startEdit(item, activeEditingSong, editTitle, editArtist, editAlbum, editGenre, editArtPath, isArtRemoved, currentStep, AddSongStep.EditJournal)
                },
                onAddToLibrary = { vm.onAction(EditorAction.AddSongToLibrary(it)) },
                onAddAll = { vm.onAction(EditorAction.AddAllSongsToLibrary(it)) },
                onRemoveFromEntry = { vm.onAction(EditorAction.RemoveSong) },
            )
            // After the clip is saved, the step is reset and the whole screen is left, not just
            // the trimmer.
            AddSongStep.Trimmer -> activeTrimmerSong.value?.let { song ->
                TrimmerStepView(modifier = modifier, songDetails = song) { details, start, end ->
                    vm.onAction(EditorAction.SaveClip(start, end, details))
                    activeTrimmerSong.value = null
                    currentStep.value = AddSongStep.Library
                    navigator.navigateBack()
                }
            }
            else -> activeEditingSong.value?.let { song ->
                val scope = if (currentStep.value == AddSongStep.Edit) EditSongScope.Library else EditSongScope.JournalOnly
                // Library edits show the remove button; journal edits don't. The shown cover is
                // hidden once it is marked removed. On save, fields are trimmed and a blank album
                // or genre is stored as null. Example: album "  " becomes null. A removed cover
                // clears localThumbnailPath and thumbnailUrl; otherwise the song keeps its URL and
                // takes editArtPath as its local cover.
                EditSongForm(
                    modifier = modifier,
                    song = song,
                    scope = scope,
                    title = editTitle,
                    artist = editArtist,
                    album = editAlbum,
                    genre = editGenre,
                    artPath = editArtPath.value.takeUnless { isArtRemoved.value },
                    onPickCover = EditSongViewLambda4(true, coverLauncher as ManagedActivityResultLauncher<Any?, *>, 0),
                    onRemoveCover = {
                        isArtRemoved.value = true
                        editArtPath.value = null
                    },
                    onSave = {
                        val updated = song.copy(
                            title = editTitle.value.trim(),
                            artistName = editArtist.value.trim(),
                            albumName = editAlbum.value.trim().ifEmpty { null },
                            genre = editGenre.value.trim().ifEmpty { null },
                            localThumbnailPath = if (isArtRemoved.value) null else editArtPath.value,
                            thumbnailUrl = if (isArtRemoved.value) null else song.thumbnailUrl,
                        )
                        // A library save sends the original and the edited song; a journal save
                        // only the edited one (SaveSongMetaAction).
                        if (scope == EditSongScope.Library) {
                            // SaveLibrarySongMeta gets the unedited song first and then the copy
                            // with the form's changes.
                            vm.onAction(EditorAction.SaveLibrarySongMeta(song, updated))
                        } else {
                            vm.onAction(EditorAction.SaveJournalSongMeta(updated))
                        }
                        activeEditingSong.value = null
                        currentStep.value = AddSongStep.Library
                    },
                    onRemoveFromLibrary = { songToRemove.value = song },
                )
            }
        }
    }

    // Shown while a song is pending removal; dismissing clears the pending song, and confirming
    // also drops the song being edited.
    songToRemove.value?.let {
        JuneActionSheet(
            onDismiss = { songToRemove.value = null },
            title = "Remove Song?",
            description = "Are you sure you want to remove this song from your library?",
            icon = R.drawable.delete_24px,
            isDestructive = true,
            onConfirm = {
                `AddSongScreenKt$$ExternalSyntheticLambda2`(anyState(songToRemove), vm, anyState(currentStep))()
                activeEditingSong.value = null
            },
            confirmText = stringResource(R.string.action_remove),
        )
    }
}

/**
 * Loads item into the form states through EditSongStartAction, then opens the given step.
 */
private fun startEdit(
    item: SongDetails,
    activeEditingSong: MutableState<SongDetails?>,
    editTitle: MutableState<String>,
    editArtist: MutableState<String>,
    editAlbum: MutableState<String>,
    editGenre: MutableState<String>,
    editArtPath: MutableState<String?>,
    isArtRemoved: MutableState<Boolean>,
    currentStep: MutableState<AddSongStep>,
    step: AddSongStep,
) {
    EditSongStartAction(item, activeEditingSong, editTitle, editArtist, editAlbum, editGenre, editArtPath, isArtRemoved, currentStep)()
    // Set after the action runs, so the caller's step is the one that holds whatever the action
    // wrote to currentStep.
    currentStep.value = step
}

/** The first commit's step actions take their states untyped. */
@Suppress("UNCHECKED_CAST")
private fun anyState(state: MutableState<*>): MutableState<Any?> = state as MutableState<Any?>

/** Copies a picked cover image into filesDir/songs; null when it cannot be read. */
private fun copyCover(context: Context, uri: Uri): String? = runCatching {
    // Covers go to filesDir/songs, made if missing, under a random UUID name, so two picks never
    // overwrite each other; the name always ends in .jpg.
    val file = File(File(context.filesDir, "songs").apply { mkdirs() }, "cover_${UUID.randomUUID()}.jpg")
    // A null stream makes the !! throw, and runCatching then returns null; use closes both streams
    // on success and on failure.
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file.path
}.getOrNull()

/**
 * One LazyColumn holds the link and file controls, the entry's song, the library and the songs
 * from entries that are not yet in the library.
 */
@Composable
private fun LibraryStep(
    modifier: Modifier,
    state: EditorState,
    librarySongItem: LibrarySongItem,
    link: MutableState<String>,
    onFetch: () -> Unit,
    onPickFile: () -> Unit,
    onChoose: (SongDetails, Boolean) -> Unit,
    onEditJournal: (SongDetails) -> Unit,
    onAddToLibrary: (SongDetails) -> Unit,
    onAddAll: (List<SongDetails>) -> Unit,
    onRemoveFromEntry: () -> Unit,
) {
    // Keys of library songs, so the entry row offers "add to library" only for a song not already
    // there.
    val libraryKeys = state.librarySongs.map(::songKey).toSet()
    LazyColumn(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        item {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = link.value,
                        onValueChange = { link.value = it },
                        modifier = Modifier.weight(1f),
                        enabled = !state.isFetchingSong,
                        label = { Text("Song link") },
                        placeholder = { Text("Paste a link from Spotify, Apple Music, YouTube…") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { onFetch() }),
                    )
                    // The spinner takes the button's place while a fetch runs.
                    IconButton(onClick = onFetch, enabled = !state.isFetchingSong && link.value.isNotBlank()) {
                        // The spinner replaces the fetch icon while a fetch runs, and the button
                        // is disabled meanwhile.
                        if (state.isFetchingSong) {
                            CircularProgressIndicator(Modifier.size(20.dp))
                        } else {
                            Icon(painterResource(R.drawable.check_24px), "Fetch song")
                        }
                    }
                }
                // Shown while fetch progress exists; an error message takes the label's place and
                // the error colour.
                state.songFetchProgress?.let { progress ->
                    LinearProgressIndicator(progress = { progress.fraction }, modifier = Modifier.fillMaxWidth())
                    Text(
                        progress.errorMessage ?: progress.label,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (progress.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // Picking a file is blocked during a link fetch, so only one import runs at a time
                // from this screen.
                OutlinedButton(onClick = onPickFile, enabled = !state.isFetchingSong, modifier = Modifier.fillMaxWidth()) {
                    Icon(painterResource(R.drawable.music_note_add_24px), null, Modifier.padding(end = 8.dp))
                    Text("Pick audio file")
                }
            }
        }
        // The entry section appears only when the entry has a song; its row is drawn as selected.
        state.songDetails?.let { attached ->
            item { SectionTitle("On this entry") }
            item {
                SongRow(
                    song = attached,
                    isSelected = true,
                    onClick = { onChoose(attached, true) },
                ) {
                    // Hidden once songKey finds the song in the library.
                    if (songKey(attached) !in libraryKeys) {
                        AddButton(attached, state, onAddToLibrary)
                    }
                    IconButton(onClick = { onEditJournal(attached) }) {
                        Icon(painterResource(R.drawable.edit_24px), "Edit song")
                    }
                    IconButton(onClick = onRemoveFromEntry) {
                        Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove))
                    }
                }
            }
        }
        // Each library row key joins title, artist and the local preview path, else the preview
        // URL, else an empty string.
        if (state.librarySongs.isNotEmpty()) {
            item { SectionTitle("Library") }
            // Each row chooses (trimmer), edits or removes its song (LibrarySongItem).
            items(state.librarySongs.size, key = { "lib_" + state.librarySongs[it].let { s -> s.title + "_" + s.artistName + "_" + (s.localPreviewPath ?: s.previewUrl ?: "") } }) { index ->
                librarySongItem.invoke(this, index)
            }
        }
        // Songs from entries that are not in the library; "Add all" sends the whole list in one
        // action.
        if (state.unimportedJournalSongs.isNotEmpty()) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SectionTitle("From your entries", Modifier.weight(1f))
                    TextButton(onClick = { onAddAll(state.unimportedJournalSongs) }, modifier = Modifier.padding(end = 8.dp)) {
                        Text("Add all")
                    }
                }
            }
            // Keys here use only title and artist, with a prefix kept apart from the library keys.
            items(state.unimportedJournalSongs, key = { "unimported_" + it.title + "_" + it.artistName }) { item ->
                SongRow(song = item, isSelected = false, onClick = { onChoose(item, false) }) {
                    AddButton(item, state, onAddToLibrary)
                }
            }
        }
    }
}

@Composable
private fun AddButton(song: SongDetails, state: EditorState, onAddToLibrary: (SongDetails) -> Unit) {
    // A spinner replaces the button while this song's key is being imported, so the same song
    // can't be sent twice.
    if (songKey(song) in state.importingSongKeys) {
        CircularProgressIndicator(Modifier.padding(12.dp).size(24.dp))
    } else {
        IconButton(onClick = { onAddToLibrary(song) }) {
            Icon(painterResource(R.drawable.music_note_add_24px), "Add to library")
        }
    }
}

@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(text, style = MaterialTheme.typography.titleSmall, modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

@Composable
private fun SongRow(
    song: SongDetails,
    isSelected: Boolean,
    onClick: () -> Unit,
    actions: @Composable () -> Unit,
) {
    // The outer padding sits outside the clip, so rows keep an 8dp side margin. The clip rounds
    // the background, and the inner 8dp padding sits inside the coloured area.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .let { it.then(Modifier.padding(8.dp)) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A local thumbnail file wins over the remote URL; with neither, the grey background
        // shows.
        AsyncImage(
            model = song.localThumbnailPath?.let { File(it) } ?: song.thumbnailUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
        )
        // The title button takes all leftover width, so the action buttons stay at the row's end.
        TextButton(onClick = onClick, modifier = Modifier.weight(1f)) {
            Column(Modifier.fillMaxWidth()) {
                Text(song.title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(song.artistName, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // The caller's action buttons go after the text, in the order the caller gives them.
        actions()
    }
}

/** The song form at source level (EditSongView): cover, title, artist, album, genre, save. */
@Composable
private fun EditSongForm(
    modifier: Modifier,
    song: SongDetails,
    scope: EditSongScope,
    title: MutableState<String>,
    artist: MutableState<String>,
    album: MutableState<String>,
    genre: MutableState<String>,
    artPath: String?,
    onPickCover: () -> Unit,
    onRemoveCover: () -> Unit,
    onSave: () -> Unit,
    onRemoveFromLibrary: () -> Unit,
) {
    // Scrolls so the fields and buttons stay reachable when the keyboard takes space.
    Column(
        modifier.verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A local artPath is shown as a file. Without one, the URL is used only if the song
            // has no local thumbnail. Example: after removing a song's local cover, artPath is
            // null and localThumbnailPath is set, so the model is null and only the grey
            // background shows.
            AsyncImage(
                model = artPath?.let { File(it) } ?: song.thumbnailUrl.takeIf { artPath != null || song.localThumbnailPath == null },
                contentDescription = "Cover",
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(96.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
            )
            Column(Modifier.padding(start = 12.dp)) {
                TextButton(onClick = onPickCover) { Text("Change cover") }
                // Removing is offered only while a local cover path is shown.
                if (artPath != null) TextButton(onClick = onRemoveCover) { Text("Remove cover") }
            }
        }
        // The four fields write straight into the screen's states; trimming happens only on save.
        OutlinedTextField(title.value, { title.value = it }, Modifier.fillMaxWidth(), label = { Text("Title") }, singleLine = true)
        OutlinedTextField(artist.value, { artist.value = it }, Modifier.fillMaxWidth(), label = { Text("Artist") }, singleLine = true)
        OutlinedTextField(album.value, { album.value = it }, Modifier.fillMaxWidth(), label = { Text("Album") }, singleLine = true)
        OutlinedTextField(genre.value, { genre.value = it }, Modifier.fillMaxWidth(), label = { Text("Genre") }, singleLine = true)
        // Save stays disabled while the title is blank, so a saved song always has a title.
        Button(onClick = onSave, enabled = title.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_save))
        }
        // Only library edits can remove the song from the library; journal-only edits can't.
        if (scope == EditSongScope.Library) {
            OutlinedButton(onClick = onRemoveFromLibrary, modifier = Modifier.fillMaxWidth()) {
                Text("Remove from library")
            }
        }
    }
}
