package com.zaltafen.june.presentation.screens.settings.screens.sync.components;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

enum ChangeType {
   UPLOAD,
   DOWNLOAD,
   DELETION;

   /**
    * The entry list is built once from values() when the class loads.
    */
   private static final EnumEntries $ENTRIES = UnsignedKt.enumEntries(values());
}
