/*
 * Holds one static, raw-typed set of the full names of four Fonts entries, built once when the
 * class loads, so callers can check a font's full name by membership.
 */
package com.zaltafen.june.core.utils;

import com.zaltafen.june.core.domain.model.enums.Fonts;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class FontUtils {

  /** Full names of the fonts that are variable fonts. */
  public static final Set variableFontNames =
      ArraysKt.toSet(
          new String[] {
            Fonts.GOOGLE_SANS_FLEX.getFullName(),
            Fonts.ROBOTO_FLEX.getFullName(),
            Fonts.RECURSIVE.getFullName(),
            Fonts.SHANTELL_SANS.getFullName()
          });
}
