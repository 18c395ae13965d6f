/*
 * Names three kinds of sync change: upload, download and deletion; $ENTRIES builds their
 * EnumEntries list once, at class load.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ChangeType {
   UPLOAD,
   DOWNLOAD,
   DELETION;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
