/*
 * Backup repeat intervals counted in whole days, convertible to milliseconds.
 */
package com.zaltafen.june.core.domain.model.enums

import java.util.concurrent.TimeUnit

enum class AutoBackupInterval(val days: Long) {
    DAILY(1),
    WEEKLY(7),
    /**
     * MONTHLY is a fixed 30 days.
     */
    MONTHLY(30);

    val repeatIntervalMillis: Long
        get() = TimeUnit.DAYS.toMillis(days)

    companion object {
        // Name lookup ignores case; null or unknown names yield WEEKLY.
        fun fromName(name: String?): AutoBackupInterval {
            return entries.find { it.name.equals(name, ignoreCase = true) } ?: WEEKLY
        }
    }
}
