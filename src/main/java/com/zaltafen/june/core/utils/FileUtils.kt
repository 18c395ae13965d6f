package com.zaltafen.june.core.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

object FileUtils {
    /** The calendar day of [epochMillis] in the device time zone. */
    fun toLocalDate(epochMillis: Long): LocalDate =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()
}
