package com.zaltafen.june.presentation.components;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

/**
 * Constant order fixes ordinals and ENTRIES order. Reordering changes both.
 */
public enum JuneAppBarType {
  Small,
  CenterAligned,
  Medium,
  Large;

  private static final EnumEntries<JuneAppBarType> ENTRIES = UnsignedKt.enumEntries(values());
}
