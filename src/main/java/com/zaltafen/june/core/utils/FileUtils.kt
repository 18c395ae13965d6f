package com.zaltafen.june.core.utils

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * Date helpers shared by the screens. Epoch milliseconds are read in the device time zone.
 */
object FileUtils {

    /**
     * The emoji in [text] (trimmed), or null when the text is blank or starts with a letter or a
     * digit, i.e. is a word such as a mood label rather than an emoji.
     */
    fun fromText(text: String?): String? {
        val trimmed = text?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        val first = trimmed.codePointAt(0)
        return if (Character.isLetterOrDigit(first)) null else trimmed
    }

    /** The display name the content provider gives for [uri], or null when it has none. */
    fun getDisplayName(context: android.content.Context, uri: android.net.Uri): String? =
        runCatching {
            context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment

    /** The calendar date of [millis] in the device time zone. */
    fun toLocalDate(millis: Long): LocalDate =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Epoch millis of [date] (today when null) at [time]; a null time takes the current time of
     * day, so a new entry on a past day keeps the hour it was written.
     */
    fun combineDateAndTime(date: LocalDate?, time: LocalTime?): Long =
        LocalDateTime.of(date ?: LocalDate.now(), time ?: LocalTime.now())
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

    /** Day of month of [millis], e.g. "7". */
    fun toDayOfMonth(millis: Long): String = toLocalDate(millis).dayOfMonth.toString()

    /** Short month name of [millis] in the default locale, e.g. "Mar". */
    fun toShortMonth(millis: Long): String =
        toLocalDate(millis).month.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /**
     * The cells of a month grid whose weeks start on [startOfWeek] (Sunday when null): null cells
     * before the first day, then every day of the month, then nulls up to a full week, so the size
     * is a multiple of 7 (35 or 42 for most months, 28 for a February that starts the week).
     */
    fun getDaysInMonthGrid(month: YearMonth, startOfWeek: DayOfWeek?): List<LocalDate?> {
        val firstDay = startOfWeek ?: DayOfWeek.SUNDAY
        val leading = (month.atDay(1).dayOfWeek.value - firstDay.value + 7) % 7
        val cells = ArrayList<LocalDate?>()
        repeat(leading) { cells.add(null) }
        for (day in 1..month.lengthOfMonth()) cells.add(month.atDay(day))
        while (cells.size % 7 != 0) cells.add(null)
        return cells
    }

    /** [millis] as a player timestamp: "m:ss", or "h:mm:ss" from one hour on; negatives give "0:00". */
    fun toAudioTimestamp(millis: Long): String {
        val totalSeconds = millis.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }
}
