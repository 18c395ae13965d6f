package com.zaltafen.june.core.utils

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

object FileUtils {
    /** The calendar day of [epochMillis] in the device time zone. */
    fun toLocalDate(epochMillis: Long): LocalDate =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()

    /** [millis] as a player timestamp: "m:ss", or "h:mm:ss" from one hour on; negatives give "0:00". */
    fun toAudioTimestamp(millis: Long): String {
        val totalSeconds = millis.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }

    /**
     * [date] at [time] in the device time zone, in epoch millis; without a time, the current time
     * of day is used. Null when there is no date.
     */
    fun combineDateAndTime(date: LocalDate?, time: LocalTime?): Long? =
        date?.atTime(time ?: LocalTime.now())?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
}
