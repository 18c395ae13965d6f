/*
 * Lists four app bar styles; ENTRIES caches them in declaration order through values().
 */
package com.zaltafen.june.presentation.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum JuneAppBarType {
  Small,
  CenterAligned,
  Medium,
  Large;

  private static final EnumEntries<JuneAppBarType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
