/*
 * Maps each AnnouncementActionType ordinal to a switch case number: WEB_URL to 1, IN_APP_ROUTE to
 * 2. The try blocks let the table load even if a constant is missing at runtime.
 */
package com.zaltafen.june.presentation.utils;

public abstract class AnnouncementUtilsKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AnnouncementActionType.values().length];
        try {
            mapping[AnnouncementActionType.WEB_URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnouncementActionType.IN_APP_ROUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
