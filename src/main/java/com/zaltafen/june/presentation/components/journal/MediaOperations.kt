package com.zaltafen.june.presentation.components.journal

/**
 * The callbacks a journal's media and item cards call (the first commit's class is missing; the
 * members are the ones its callers use). The first four are positional in the callers:
 * (onClick, onRemoveMedia, onItemSheetToggle, onLongClick).
 */
data class MediaOperations(
    /** A tap on a photo or video; gets its path. */
    val onClick: (String) -> Unit = {},
    /** Removes the photo or video at the path from the entry. */
    val onRemoveMedia: (String) -> Unit = {},
    /** Opens (true) or closes the add-item sheet. */
    val onItemSheetToggle: (Boolean) -> Unit = {},
    /** A long press on an item when it has no menu; gets its path. */
    val onLongClick: ((String) -> Unit)? = null,
    /** Makes the photo or video at the path the entry's cover (moves it to the front). */
    val onMediaLongClick: ((String) -> Unit)? = null,
    /** The entry's cover (its first photo or video). */
    val frontMediaPath: String? = null,
    val onRemoveSong: () -> Unit = {},
    val onSongSheetToggle: (Boolean) -> Unit = {},
    val onTrimSong: () -> Unit = {},
    val onEditJournalSong: () -> Unit = {},
    val onRemoveLocation: () -> Unit = {},
    val onLocationDialogToggle: (Boolean) -> Unit = {},
    /** A tap on an audio note; gets its id. */
    val onAudioClick: (String) -> Unit = {},
    /** Removes the audio note with the id. */
    val onRemoveAudio: (String) -> Unit = {},
)
