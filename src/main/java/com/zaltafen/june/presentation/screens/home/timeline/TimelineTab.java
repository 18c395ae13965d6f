/*
 * Five tabs, each pairing a string resource for its label with a drawable resource for its icon,
 * read through getters.
 */
package com.zaltafen.june.presentation.screens.home.timeline;

import com.zaltafen.june.R;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TimelineTab {
    Journals(R.string.journals, R.drawable.list_alt_24px),
    Media(R.string.media, R.drawable.art_track_24px),
    Audio(R.string.audio_notes, R.drawable.mic_24px),
    Music(R.string.music, R.drawable.music_note_24px),
    Map(R.string.map, R.drawable.location_on_24px);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int iconRes;
    private final int labelRes;

    /**
     * Takes the label first, matching each constant's string-then-drawable argument order.
     */
    TimelineTab(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * Returns the shared list in declaration order: Journals, Media, Audio, Music, Map.
     */
    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
