package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.repository.SongRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.time.DayOfWeek
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The editor of one journal entry, built by Koin with the [Route.Editor] it was opened for (null
 * opens a new entry). An entry with a journalId is loaded from the repository; without one a new
 * entry starts at the route's dateTime (now when null) with the route's tags.
 *
 * Every edit marks the state dirty and feeds [_saveTrigger]; 5 s after the last edit the state is
 * written (autosave). A new entry is autosaved as a draft row, a stored entry keeps its draft flag.
 * [EditorAction.SaveJournal] writes the entry as a published journal, [EditorAction.DiscardChanges]
 * puts back the journal as it was when the editor opened (a new entry's autosaved row is deleted).
 * All writes and the final navigateBack run one after another under one lock, so a save sent just
 * before leaving is written before the editor closes.
 */
@OptIn(FlowPreview::class)
class EditorVM(
    editor: Route.Editor?,
    // The order of the first commit's Koin definition (JuneModulesLambda1 case 12).
    internal val savedStateHandle: SavedStateHandle,
    internal val context: Context,
    internal val journalRepo: JournalRepository,
    internal val journalPrefs: JournalPreferences,
    internal val songRepo: SongRepository,
    internal val navigator: AppNavigator,
    internal val billingHandler: BillingHandlerImpl,
) : ViewModel() {

    internal val _state = MutableStateFlow(newEntryState(editor))
    val state: StateFlow<EditorState> = _state.asStateFlow()

    /** Each edit sends the new state here; only the last one of a 5 s burst is saved. */
    internal val _saveTrigger = MutableSharedFlow<EditorState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** One-off messages for the screen (a toast each). */
    internal val _uiEvent = Channel<String>(Channel.BUFFERED)
    val uiEvent: Flow<String> = _uiEvent.receiveAsFlow()

    /** The entry as stored now; null while a new entry has not been written yet. */
    internal var existingJournal: Journal? = null

    /** The entry as it was stored when the editor opened; null for a new entry. */
    private var originalJournal: Journal? = null

    private val writeLock = Mutex()

    private var tagSearchJob: Job? = null

    /** Audio files written in this session (recorded or imported); a discard deletes them. */
    internal val sessionCreatedAudioPaths = mutableSetOf<String>()

    init {
        // The settings, the song lists and the 5 s autosave (EditorVMLaunch kinds 0-7).
        for (kind in 0..7) viewModelScope.launch { EditorVMLaunch(this@EditorVM, kind).run() }
        viewModelScope.launch {
            journalPrefs.isKeyboardAutocorrectEnabled().collect { enabled ->
                _state.update { it.copy(isKeyboardAutocorrectEnabled = enabled) }
            }
        }
        viewModelScope.launch {
            journalPrefs.isKeyboardCapitalizationEnabled().collect { enabled ->
                _state.update { it.copy(isKeyboardCapitalizationEnabled = enabled) }
            }
        }
        viewModelScope.launch {
            journalPrefs.isMarkdownEnabled().collect { enabled -> _state.update { it.copy(isMarkdownEnabled = enabled) } }
        }
        val journalId = editor?.journalId
        if (journalId != null) {
            viewModelScope.launch { load(journalId) }
        }
    }

    /** A text edit from the editor's body; the same as ChangeContent. */
    fun onContentChange(content: String) = onAction(EditorAction.ChangeContent(content))

    fun onAction(action: EditorAction) {
        when (action) {
            is EditorAction.ChangeTitle -> edit { it.copy(title = action.title) }
            is EditorAction.ChangeContent -> edit { it.copy(content = action.content) }
            is EditorAction.ChangeEmoji -> edit { it.copy(emoji = action.emoji) }
            is EditorAction.ChangeDateTime -> edit { it.copy(dateTime = action.dateTime) }
            is EditorAction.UpdateTags -> edit { it.copy(tags = action.tags) }
            // New media goes to the end; the first image is the entry's cover.
            is EditorAction.AddImage -> edit { if (action.uri in it.images) it else it.copy(images = it.images + action.uri) }
            is EditorAction.RemoveImage -> edit { it.copy(images = it.images - action.uri) }
            is EditorAction.ReplaceImage -> edit { state ->
                state.copy(images = state.images.map { if (it == action.oldUri) action.newPath else it }.distinct())
            }
            is EditorAction.MoveImageToFront -> edit { state ->
                if (action.uri in state.images) state.copy(images = listOf(action.uri) + (state.images - action.uri)) else state
            }
            is EditorAction.SetLocation -> edit { it.copy(location = action.location) }
            EditorAction.RemoveLocation -> edit { it.copy(location = null) }
            is EditorAction.SetMediaProcessing -> _state.update {
                it.copy(
                    processingMediaPaths = if (action.isProcessing) it.processingMediaPaths + action.path
                    else it.processingMediaPaths - action.path,
                )
            }
            is EditorAction.SearchTags -> {
                // Each search replaces the last one.
                tagSearchJob?.cancel()
                tagSearchJob = viewModelScope.launch { EditorVMOnAction16(this@EditorVM, action, 0)() }
            }
            EditorAction.SaveJournal -> viewModelScope.launch { save() }
            EditorAction.DiscardChanges -> viewModelScope.launch { discard() }
            EditorAction.NavigateBack -> viewModelScope.launch { leave() }
            EditorAction.Refresh -> {
                val journalId = _state.value.journalId
                if (journalId != null) viewModelScope.launch { load(journalId) }
            }
            EditorAction.ToggleBookmark -> viewModelScope.launch { writeLock.withLock { toggleBookmark() } }
            EditorAction.ToggleLock -> viewModelScope.launch { writeLock.withLock { toggleLock() } }
            // Both leave the editor, whether or not the entry was ever stored.
            EditorAction.DeleteJournal -> viewModelScope.launch { writeLock.withLock { EditorVMLaunch(this@EditorVM, 8).run() } }
            EditorAction.RestoreJournal -> viewModelScope.launch { writeLock.withLock { EditorVMLaunch(this@EditorVM, 9).run() } }
            EditorAction.AutoSave -> viewModelScope.launch {
                persist(_state.value)
                if (existingJournal != null) _state.update { it.copy(isDirty = false) }
            }
            // Audio notes: a recorded note arrives with its file; an imported one shows at once as
            // a placeholder (marked as processing) until its copy is stored (EditorVMOnActionImportAudio).
            is EditorAction.AddAudio -> {
                sessionCreatedAudioPaths.add(action.audio.path)
                edit { it.copy(audios = it.audios.filterNot { a -> a.id == action.audio.id } + action.audio) }
            }
            is EditorAction.ImportAudio -> {
                val placeholder = action.placeholderAudio
                _state.update { it.copy(processingAudioIds = it.processingAudioIds + placeholder.id) }
                edit { it.copy(audios = it.audios + placeholder) }
                viewModelScope.launch {
                    importAudio(action, placeholder)
                    _state.update { it.copy(processingAudioIds = it.processingAudioIds - placeholder.id) }
                }
            }
            is EditorAction.RemoveAudio -> {
                val removed = _state.value.audios.find { it.id == action.id }
                edit { state -> state.copy(audios = state.audios.filterNot { it.id == action.id }) }
                // Only a file made in this session goes at once; a stored note's file stays until
                // the entry is saved without it (a discard puts it back).
                if (removed != null && sessionCreatedAudioPaths.remove(removed.path)) java.io.File(removed.path).delete()
            }
            is EditorAction.UpdateAudioTitle -> edit { state ->
                state.copy(audios = state.audios.map { if (it.id == action.id) it.copy(title = action.title) else it })
            }
            is EditorAction.ReorderAudios -> edit { it.copy(audios = action.audios) }
            is EditorAction.FetchSong, is EditorAction.AttachLocalSong, EditorAction.RemoveSong,
            is EditorAction.AddSongToLibrary, is EditorAction.AddAllSongsToLibrary,
            is EditorAction.RemoveLibrarySong, is EditorAction.SaveLibrarySongMeta,
            is EditorAction.SaveJournalSongMeta, is EditorAction.OpenClipTrimmer,
            EditorAction.DismissClipTrimmer, is EditorAction.SaveClip,
            EditorAction.OpenJournalSongEdit, EditorAction.DismissJournalSongEdit -> onSongAction(action)
            // Per-entry theme and font; a null resets to the app's.
            is EditorAction.SetJournalTheme -> edit { it.copy(theme = action.theme) }
            is EditorAction.SetJournalFont -> edit { it.copy(font = action.fontName, fontVariation = action.variation) }
            else -> Unit
        }
    }

    /** An edit made by the action helpers in other files (same as [edit]). */
    internal fun updateState(change: (EditorState) -> EditorState) = edit(change)

    internal fun edit(change: (EditorState) -> EditorState) {
        _state.update { change(it).copy(isDirty = true) }
        _saveTrigger.tryEmit(_state.value)
    }

    private suspend fun load(journalId: String) {
        _state.update { it.copy(isLoading = true) }
        val journal = writeLock.withLock { journalRepo.getJournalById(journalId) }
        if (journal == null) {
            _state.update { it.copy(isLoading = false) }
            return
        }
        if (existingJournal == null) originalJournal = journal
        existingJournal = journal
        _state.update {
            it.copy(
                journalId = journal.id,
                title = journal.title,
                content = journal.content,
                emoji = journal.emoji,
                images = journal.images,
                location = journal.location,
                songDetails = journal.songDetails,
                audios = journal.audios,
                tags = journal.tags,
                createdAt = journal.createdAt,
                updatedAt = journal.updatedAt,
                dateTime = journal.dateTime,
                isBookmarked = journal.isBookmarked,
                isLocked = journal.isLocked,
                isArchived = journal.isArchived,
                isLoading = false,
                isDirty = false,
                isDraft = journal.isDraft,
                deletedAt = journal.deletedAt,
                syncedAt = journal.syncedAt,
                cloudId = journal.cloudId,
                font = journal.font,
                fontVariation = journal.fontVariation,
                initialFont = journal.font,
                initialFontVariation = journal.fontVariation,
                theme = journal.theme,
                initialTheme = journal.theme,
            )
        }
    }

    /**
     * Writes [state] as the entry's row and its tags. A new entry is written as a draft unless
     * [isDraft] says otherwise; a stored one keeps its flag. Returns at once if nothing is to be
     * kept: a new entry with no content.
     */
    internal suspend fun persist(state: EditorState, isDraft: Boolean? = null) = writeLock.withLock {
        // An autosave that a save or discard has overtaken writes nothing.
        if (isDraft == null && !_state.value.isDirty) return@withLock
        val stored = existingJournal
        if (stored == null && !hasContent(state)) return@withLock
        val journal = Journal(
            id = stored?.id ?: "",
            title = state.title,
            content = state.content,
            emoji = state.emoji,
            images = state.images,
            location = state.location,
            songDetails = state.songDetails,
            audios = state.audios,
            tags = state.tags,
            createdAt = state.createdAt,
            updatedAt = System.currentTimeMillis(),
            dateTime = state.dateTime,
            isBookmarked = state.isBookmarked,
            isArchived = state.isArchived,
            isDraft = isDraft ?: stored?.isDraft ?: true,
            isLocked = state.isLocked,
            theme = state.theme,
            font = state.font,
            fontVariation = state.fontVariation,
            deletedAt = stored?.deletedAt,
            syncedAt = stored?.syncedAt,
            cloudId = stored?.cloudId,
        )
        val id = journalRepo.saveJournal(journal)
        existingJournal = journal.copy(id = id)
        _state.update { it.copy(journalId = id, updatedAt = journal.updatedAt) }
    }

    /** Writes the entry as a published journal (drafts included) and marks it clean. */
    private suspend fun save() {
        persist(_state.value, isDraft = false)
        if (existingJournal != null) {
            _state.update { it.copy(isDirty = false, isDraft = false) }
        }
    }

    /** Puts back the entry as it was when the editor opened. */
    private suspend fun discard() {
        writeLock.withLock {
            val original = originalJournal
            val stored = existingJournal
            if (original != null) {
                if (stored != original) journalRepo.saveJournal(original)
            } else if (stored != null) {
                journalRepo.hardDeleteJournal(stored.id)
            }
            existingJournal = original
            val kept = original?.audios.orEmpty().map { it.path }.toSet()
            sessionCreatedAudioPaths.filterNot { it in kept }.forEach { java.io.File(it).delete() }
            sessionCreatedAudioPaths.clear()
            _state.update { it.copy(isDirty = false) }
        }
    }

    /**
     * Leaves the editor after every pending write. A draft leaves without asking, so its unsaved
     * changes are written (still as a draft) first.
     */
    private suspend fun leave() {
        val state = _state.value
        if (state.isDirty && state.isDraft) persist(state)
        writeLock.withLock { }
        navigator.navigateBack()
    }
}

/** Whether the entry holds anything worth keeping. */
internal fun hasContent(state: EditorState): Boolean =
    state.title.isNotBlank() ||
        state.content.isNotBlank() ||
        state.emoji != null ||
        state.images.isNotEmpty() ||
        state.songDetails != null ||
        state.audios.isNotEmpty() ||
        state.location != null

private fun newEntryState(editor: Route.Editor?): EditorState {
    val now = System.currentTimeMillis()
    return EditorState(
        journalId = editor?.journalId,
        title = "",
        content = "",
        emoji = null,
        images = emptyList(),
        location = null,
        songDetails = null,
        audios = emptyList(),
        tags = editor?.tags ?: emptyList(),
        tagSuggestions = emptyList(),
        createdAt = now,
        updatedAt = null,
        dateTime = editor?.dateTime ?: now,
        isBookmarked = false,
        isLocked = false,
        isArchived = false,
        // A stored entry shows as loading until its row is read.
        isLoading = editor?.journalId != null,
        isDirty = false,
        isDraft = false,
        isFetchingSong = false,
        songFetchProgress = null,
        deletedAt = null,
        syncedAt = null,
        cloudId = null,
        startOfWeek = DayOfWeek.MONDAY,
        timeFormat = TimeFormat.TWELVE_HOUR,
        isMarkdownEnabled = true,
        isKeyboardAutocorrectEnabled = true,
        isKeyboardCapitalizationEnabled = true,
        editorLayoutDirection = EditorLayoutDirection.AUTO,
        librarySongs = emptyList(),
        unimportedJournalSongs = emptyList(),
        importingSongKeys = emptySet(),
        clipTrimmerSong = null,
        pendingStagedSong = null,
        journalEditSongPending = false,
        processingMediaPaths = emptySet(),
        processingAudioIds = emptySet(),
        font = null,
        fontVariation = null,
        initialFont = null,
        initialFontVariation = null,
        theme = null,
        initialTheme = null,
        autoSync = false,
        keepAwake = false,
        pageFeedbackEnabled = false,
        userEmojis = emptyList(),
    )
}
