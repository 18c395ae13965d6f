package com.zaltafen.june.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TagUtils {

  /**
   * Composes the final tag list by:
   * - adding the user's memory topic, stripped of one leading '@' and one leading '#'
   * - normalizing system tags into topics
   *
   * @param userInput Optional user given memory topic
   * @param systemTags Extracted system tags
   * @return Deduplicated tag list, in first-seen order
   */
  public static List<String> normalizeTags(
      String userInput, List<String> systemTags) {

    List<String> finalTags = new ArrayList<>();
    // A null or blank userInput adds nothing. systemTags is iterated below, so it must not be
    // null.
    if (userInput != null && !StringsKt.isBlank(userInput)) {
      // Only one '@' and then one '#' are removed: "@#trip" gives "trip", but "#@trip" gives
      // "@trip".
      String normalizedMemory =
          StringsKt.trim(
                  StringsKt.removePrefix(
                      StringsKt.removePrefix(StringsKt.trim(userInput).toString(), "@"), "#"))
              .toString();
      if (!StringsKt.isBlank(normalizedMemory)) {
        // The user topic is capped at 25 chars and gets no '#' prefix, so "trip" and a system
        // "#trip" both survive deduplication.
        finalTags.add(
            normalizedMemory.length() > 25 ? normalizedMemory.substring(0, 25) : normalizedMemory);
      }
    }

    for (String tag : systemTags) {
      String topic = normalizeToTopic(tag);
      if (topic != null) finalTags.add(topic);
    }

    // Deduplicate, keeping first-seen order
    return CollectionsKt.toList(CollectionsKt.toMutableSet(finalTags));
  }

  /**
   * Converts a raw string into a normalized tag: '@' mentions keep their '@', everything else
   * becomes a '#' topic. Line breaks and tabs are removed. Truncates to max 25 chars. Returns null
   * for null or blank input.
   */
  public static String normalizeToTopic(String input) {
    if (input == null || StringsKt.isBlank(input)) return null;

    String clean = StringsKt.trim(input).toString();
    clean = Pattern.compile("[\\n\\r\\t]").matcher(clean).replaceAll("");

    if (StringsKt.isBlank(clean)) return null;

    String result;
    // A lone "@" or "#" is not blank, so it returns "@" or "#" rather than null.
    if (clean.startsWith("@")) {
      String raw = StringsKt.trim(StringsKt.removePrefix(clean, "@")).toString();
      // Repeated markers collapse: "@@@bob" gives "@bob".
      String cleaned = StringsKt.trimStart(raw, '@');
      result = "@" + cleaned;
    } else if (clean.startsWith("#")) {
      String raw = StringsKt.trim(StringsKt.removePrefix(clean, "#")).toString();
      String cleaned = StringsKt.trimStart(raw, '#');
      result = "#" + cleaned;
    } else {
      // A plain word gains a '#': "trip" gives "#trip".
      result = "#" + clean;
    }

    // The 25-char cap includes the prefix, leaving at most 24 chars of text.
    return result.length() > 25 ? result.substring(0, 25) : result;
  }
}
