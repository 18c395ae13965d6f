package com.zaltafen.june.core.utils;

import java.util.function.IntPredicate;

/**
 * Predicate that accepts surrogate chars and code points of type OTHER_SYMBOL (28), the kinds of
 * characters that make up emoji.
 */
public final class EmojiCharacterFilter implements IntPredicate {
  @Override
  public final boolean test(int codepoint) {
    // Narrowing keeps only the low 16 bits for the surrogate check.
    char c = (char) codepoint;
    return Character.isSurrogate(c) || Character.getType(codepoint) == Character.OTHER_SYMBOL;
  }
}
