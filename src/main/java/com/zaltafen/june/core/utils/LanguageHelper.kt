package com.zaltafen.june.core.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The per-app language: the languages offered, the current one (an empty code follows the
 * system) and setting it through AppCompatDelegate.setApplicationLocales.
 */
object LanguageHelper {
    /** "" = the system language. */
    val languages: List<AppLanguage> = listOf(
        AppLanguage("", "System default", "", false),
        AppLanguage("en", "English", "English", false),
        AppLanguage("de", "Deutsch", "German", false),
        AppLanguage("es", "Español", "Spanish", false),
        AppLanguage("fr", "Français", "French", false),
        AppLanguage("it", "Italiano", "Italian", false),
        AppLanguage("pt", "Português", "Portuguese", false),
        AppLanguage("ru", "Русский", "Russian", false),
        AppLanguage("tr", "Türkçe", "Turkish", false),
        AppLanguage("ar", "العربية", "Arabic", true),
        AppLanguage("fa", "فارسی", "Persian", true),
        AppLanguage("he", "עברית", "Hebrew", true),
        AppLanguage("hi", "हिन्दी", "Hindi", false),
        AppLanguage("ja", "日本語", "Japanese", false),
        AppLanguage("zh", "中文", "Chinese", false),
    )

    /** The code of the chosen app language, "" when the app follows the system. */
    fun getCurrentLanguageCode(): String =
        AppCompatDelegate.getApplicationLocales().get(0)?.language.orEmpty()

    fun setLanguage(code: String) {
        AppCompatDelegate.setApplicationLocales(
            if (code.isEmpty()) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(code),
        )
    }

    /** The native name of the app language, or of the system language when none is chosen. */
    fun getCurrentLanguageNativeName(context: Context): String {
        val code = getCurrentLanguageCode()
        languages.firstOrNull { it.code == code && code.isNotEmpty() }?.let { return it.nativeName }
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        return locale.getDisplayName(locale)
    }

    fun isCurrentLocaleRtl(): Boolean {
        val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
        return android.text.TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL
    }
}
