package com.zaltafen.june.presentation.screens.editor

import android.net.Uri
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails

/**
 * Sealed, so a `when` over EditorAction with no else branch must list every case, and adding an
 * action makes such handlers fail to compile until they cover it.
 */
sealed interface EditorAction {
    data object NavigateBack : EditorAction
    data object Refresh : EditorAction
    data object SaveJournal : EditorAction
    data object DeleteJournal : EditorAction
    data object ToggleLock : EditorAction
    data object ToggleBookmark : EditorAction
    data object DiscardChanges : EditorAction
    data object RestoreJournal : EditorAction
    /** Writes the entry as it stands, keeping its draft flag (the exit sheet's save). */
    data object AutoSave : EditorAction
    data class SetDraft(val isDraft: Boolean) : EditorAction
    data class ChangeTitle(val title: String) : EditorAction
    data class ChangeContent(val content: String) : EditorAction
    /**
     * Null is an accepted value here, so handlers must deal with it.
     */
    data class ChangeEmoji(val emoji: String?) : EditorAction
    data class ChangeDateTime(val dateTime: Long) : EditorAction
    data class AddImage(val uri: String) : EditorAction
    data class RemoveImage(val uri: String) : EditorAction
    /**
     * The old image is named by URI but its replacement by path, so the two strings are not the
     * same kind.
     */
    data class ReplaceImage(val oldUri: String, val newPath: String) : EditorAction
    data class MoveImageToFront(val uri: String) : EditorAction
    data object RemoveLocation : EditorAction
    data class SetLocation(val location: JournalLocation) : EditorAction
    data class SearchTags(val query: String) : EditorAction
    data class UpdateTags(val tags: List<String>) : EditorAction
    data class SetMediaProcessing(val path: String, val isProcessing: Boolean) : EditorAction
    data class SetJournalTheme(val theme: JournalTheme?) : EditorAction
    data class SetJournalFont(val fontName: String?, val variation: FontVariationConfig?) : EditorAction

    data object OpenJournalSongEdit : EditorAction
    data object DismissJournalSongEdit : EditorAction
    data object RemoveSong : EditorAction

    data class FetchSong(val url: String) : EditorAction
    data class AddSongToLibrary(val song: SongDetails) : EditorAction
    data class AddAllSongsToLibrary(val songs: List<SongDetails>) : EditorAction
    data object DismissClipTrimmer : EditorAction
    data class OpenClipTrimmer(val songDetails: SongDetails) : EditorAction
    /**
     * endMs is nullable while startMs is not, so a clip can be saved with only its start set.
     */
    data class SaveClip(val startMs: Long, val endMs: Long?, val songDetails: SongDetails) : EditorAction
    data class AttachLocalSong(val uri: Uri) : EditorAction

    data class SaveJournalSongMeta(val updated: SongDetails) : EditorAction
    /**
     * Carries both the original and updated details, unlike SaveJournalSongMeta, which sends only
     * the updated one.
     */
    data class SaveLibrarySongMeta(val original: SongDetails, val updated: SongDetails) : EditorAction
    data class RemoveLibrarySong(val song: SongDetails) : EditorAction
    data class ImportAudio(val uri: Uri, val placeholderAudio: JournalAudio) : EditorAction
    data class AddAudio(val audio: JournalAudio) : EditorAction
    data class RemoveAudio(val id: String) : EditorAction
    data class UpdateAudioTitle(val id: String, val title: String) : EditorAction
    /**
     * Carries the whole list in its new order rather than one moved item.
     */
    data class ReorderAudios(val audios: List<JournalAudio>) : EditorAction
}
