package com.zaltafen.june.core.utils

import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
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
     * Hash stored for a lock pattern: lowercase hex SHA-256 of the dot indices (0-8, row-major)
     * written one after another, e.g. [0, 4, 8] hashes "048".
     */
    fun hashPattern(pattern: List<*>): String =
        MessageDigest.getInstance("SHA-256").digest(pattern.joinToString("").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** Hash stored for a recovery answer: lowercase hex SHA-256 of the answer as typed. */
    fun hashAnswer(answer: String): String =
        MessageDigest.getInstance("SHA-256").digest(answer.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
