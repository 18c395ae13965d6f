/*
 * Holds, as one immutable value, everything the journal editor screen shows and tracks: the
 * entry's text, media, tags and timestamps, its status flags, song fetching and importing
 * progress, font and theme choices, and user settings. It has no behaviour of its own, and every
 * field is a read-only val, so a change means building a new instance through the generated copy
 * function. Nullable fields stand for data that is absent, such as journalId, emoji, updatedAt,
 * clipTrimmerSong or pendingStagedSong.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongFetchProgress
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import java.time.DayOfWeek

/**
 * As a data class, two states with equal fields compare equal through the generated equals, and
 * copy replaces only the fields it is given. Font, font variation and theme each appear twice, as
 * current and initial values, so both are held at once and can be compared. The Set fields hold
 * song keys, media paths and audio ids without duplicates, so asking whether one is in progress is
 * a membership check.
 */
data class EditorState(
    val journalId: String?,
    val title: String,
    val content: String,
    val emoji: String?,
    val images: List<String>,
    val location: JournalLocation?,
    val songDetails: SongDetails?,
    val audios: List<JournalAudio>,
    val tags: List<String>,
    val tagSuggestions: List<String>,
    // ── Timestamps ──────────────────────────────────────────────────
    val createdAt: Long,
    val updatedAt: Long?,
    val dateTime: Long,
    // ── Flags & status ──────────────────────────────────────────────
    val isBookmarked: Boolean,
    val isLocked: Boolean,
    val isArchived: Boolean,
    val isLoading: Boolean,
    val isDirty: Boolean,
    val isDraft: Boolean,
    // ── Song fetch ──────────────────────────────────────────────────
    val isFetchingSong: Boolean,
    val songFetchProgress: SongFetchProgress?,
    val deletedAt: Long?,
    val syncedAt: Long?,
    val cloudId: String?,
    val startOfWeek: DayOfWeek,
    val timeFormat: TimeFormat,
    val isMarkdownEnabled: Boolean,
    val isKeyboardAutocorrectEnabled: Boolean,
    val isKeyboardCapitalizationEnabled: Boolean,
    val editorLayoutDirection: EditorLayoutDirection,
    val librarySongs: List<SongDetails>,
    val unimportedJournalSongs: List<SongDetails>,
    val importingSongKeys: Set<String>,
    val clipTrimmerSong: SongDetails?,
    val pendingStagedSong: SongDetails?,
    val journalEditSongPending: Boolean,
    val processingMediaPaths: Set<String>,
    val processingAudioIds: Set<String>,
    // ── Font ────────────────────────────────────────────────────────
    val font: String?,
    val fontVariation: FontVariationConfig?,
    val initialFont: String?,
    val initialFontVariation: FontVariationConfig?,
    // ── Theme ────────────────────────────────────────────────────────
    val theme: JournalTheme?,
    val initialTheme: JournalTheme?,
    // ── Settings the view model collects (EditorVMCollector) ─────────
    val autoSync: Boolean,
    val keepAwake: Boolean,
    val pageFeedbackEnabled: Boolean,
    val userEmojis: List<String>
)
