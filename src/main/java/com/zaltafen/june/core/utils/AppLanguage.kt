package com.zaltafen.june.core.utils

data class AppLanguage(
    val code: String,            // Language code
    val nativeName: String,      // Name in the language itself
    val englishName: String,     // Name in English
    val isRtl: Boolean           // Right-to-left script
) {
    /**
     * Shows the native name alone when the English name is blank or matches it ignoring case,
     * otherwise e.g. "Français (French)".
     */
    val displayName: String
        get() = if (englishName.isBlank() || englishName.equals(nativeName, ignoreCase = true)) {
            nativeName
        } else {
            "$nativeName ($englishName)"
        }
}
