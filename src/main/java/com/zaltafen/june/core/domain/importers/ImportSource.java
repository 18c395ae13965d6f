/*
 * Lists the journaling apps whose exports can be imported, each with the name shown to users.
 * detect works out which of them produced a given file from its name or its contents.
 */
package com.zaltafen.june.core.domain.importers;

import android.content.Context;
import android.net.Uri;

import com.zaltafen.june.core.data.importers.FormatSniffer;
import com.zaltafen.june.core.utils.FileUtils;

import java.io.InputStream;
import java.util.Locale;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ImportSource {
    DailyYou("Daily You"),
    Diarium("Diarium"),
    DayOne("Day One"),
    StoryPad("StoryPad");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;

    private ImportSource(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The app an export file came from: the file name's extension first (.diag/.diary, .sp), then
     * the content (FormatSniffer). Null when neither tells, or the file cannot be read.
     */
    public static ImportSource detect(Context context, Uri uri) {
        String name = FileUtils.INSTANCE.getDisplayName(context, uri);
        // A missing display name becomes empty, so no extension matches and only the contents
        // decide; for example "Backup.DIARY" lowers to "backup.diary" and gives Diarium.
        String lowerName = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (lowerName.endsWith(".diag") || lowerName.endsWith(".diary")) {
            return Diarium;
        }
        if (lowerName.endsWith(".sp")) {
            return StoryPad;
        }
        // try-with-resources closes the stream; a null stream or any failure while reading gives
        // null instead of an exception.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input == null ? null : FormatSniffer.sniff(input, lowerName);
        } catch (Exception e) {
            return null;
        }
    }

}
