/*
 * Names four syncable content categories, each holding the string resource id of its display
 * title, while getEntries hands out the one EnumEntries list built at class load.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components;

import com.zaltafen.june.R;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SyncCategory {
   JOURNALS(R.string.journals),
   MEDIA(R.string.media),
   AUDIOS(R.string.audios),
   SONGS(R.string.music);

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final int titleRes;

   private SyncCategory(int titleRes) {
      this.titleRes = titleRes;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final int getTitleRes() {
      return this.titleRes;
   }
}
