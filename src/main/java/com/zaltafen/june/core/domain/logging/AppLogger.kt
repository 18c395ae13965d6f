package com.zaltafen.june.core.domain.logging

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * App log with per-category switches. Every message goes to logcat (tag "June/<category>/<tag>"); messages of an enabled
 * category are also kept in [logBuffer] (last [MAX_BUFFER] lines) for the in-app console.
 */
object AppLogger {
    enum class Category { BACKUP, BILLING, DATABASE, SYNC }

    private const val MAX_BUFFER = 500

    val enabledCategories: MutableMap<Category, Boolean> = ConcurrentHashMap()

    /** Guarded by the AppLogger object (callers read it inside synchronized(AppLogger)). */
    val logBuffer: MutableList<String> = ArrayList()

    @JvmStatic
    fun isCategoryEnabled(category: Category): Boolean = enabledCategories[category] == true

    @JvmStatic
    fun d(category: Category, tag: String, message: String) {
        Log.d("June/${category.name}/$tag", message)
        keep(category, "D", tag, message)
    }

    @JvmStatic
    fun w(category: Category, tag: String, message: String) {
        Log.w("June/${category.name}/$tag", message)
        keep(category, "W", tag, message)
    }

    @JvmStatic
    fun e(category: Category, tag: String, message: String, throwable: Throwable? = null) {
        Log.e("June/${category.name}/$tag", message, throwable)
        keep(category, "E", tag, if (throwable == null) message else "$message: $throwable")
    }

    private fun keep(category: Category, level: String, tag: String, message: String) {
        if (!isCategoryEnabled(category)) return
        synchronized(this) {
            logBuffer.add("$level/${category.name}/$tag: $message")
            while (logBuffer.size > MAX_BUFFER) logBuffer.removeAt(0)
        }
    }
}
