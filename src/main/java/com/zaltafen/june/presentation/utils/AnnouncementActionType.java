/*
 * Declares the two announcement action types. The static block wraps both constants, WEB_URL
 * first, in a Kotlin EnumEntries list.
 */
package com.zaltafen.june.presentation.utils;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AnnouncementActionType {
    WEB_URL,
    IN_APP_ROUTE;

    /**
     * Holds the constants in declaration order, matching their ordinals 0 and 1.
     */
    private static final EnumEntries<AnnouncementActionType> entries;

    static {
        AnnouncementActionType announcementActionType = WEB_URL;
        AnnouncementActionType announcementActionType2 = IN_APP_ROUTE;
        AnnouncementActionType[] announcementActionTypeArr = new AnnouncementActionType[]{announcementActionType, announcementActionType2};
        entries = EnumEntriesKt.enumEntries(announcementActionTypeArr);
    }
}
