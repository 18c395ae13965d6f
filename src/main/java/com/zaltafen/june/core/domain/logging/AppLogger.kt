package com.zaltafen.june.core.domain.logging

import android.util.Log

/**
 * App log, per category, written to logcat with the tag "June/<category>/<tag>".
 */
object AppLogger {
    enum class Category { BACKUP, BILLING, DATABASE, SYNC }

    @JvmStatic
    fun isCategoryEnabled(category: Category): Boolean = true

    @JvmStatic
    fun d(category: Category, tag: String, message: String) {
        if (isCategoryEnabled(category)) Log.d("June/${category.name}/$tag", message)
    }

    @JvmStatic
    fun w(category: Category, tag: String, message: String) {
        if (isCategoryEnabled(category)) Log.w("June/${category.name}/$tag", message)
    }

    @JvmStatic
    fun e(category: Category, tag: String, message: String, throwable: Throwable? = null) {
        if (isCategoryEnabled(category)) Log.e("June/${category.name}/$tag", message, throwable)
    }
}
