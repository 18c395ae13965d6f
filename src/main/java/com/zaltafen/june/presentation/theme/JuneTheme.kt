package com.zaltafen.june.presentation.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.core.view.WindowCompat
import com.materialkolor.DynamicMaterialTheme
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.createBundledFontFamily
import com.zaltafen.june.core.utils.createGoogleFontFamily
import com.zaltafen.june.core.domain.model.enums.ThemeMode

/** The app theme settings that JuneTheme was given; the defaults outside a provider. */
val LocalAppTheme = staticCompositionLocalOf { AppTheme() }

/** Whether the Privacy setting allows the internet; true outside a provider. */
val LocalInternetAllowed = staticCompositionLocalOf { true }

/**
 * Resolves dark mode and a seed colour from appTheme, then wraps content in DynamicMaterialTheme
 * with the app font's typography.
 */
@Composable
fun JuneTheme(appTheme: AppTheme, content: @Composable () -> Unit) {
    val dark = when (appTheme.themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
        // Status and navigation bar icons follow the resolved mode.
        SideEffect {
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = !dark
                isAppearanceLightNavigationBars = !dark
            }
        }
    }
    // The wallpaper colour is the seed only on API 31 and above with Material You on.
    val seedColor = if (appTheme.materialTheme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        colorResource(android.R.color.system_accent1_500)
    } else {
        Color(appTheme.seedColor)
    }
    DynamicMaterialTheme(
        seedColor = seedColor,
        isDark = dark,
        isAmoled = appTheme.withAmoled,
        style = appTheme.style,
        typography = provideTypography(1.0f, appTheme.appFont, appTheme.appFontVariation),
        content = { CompositionLocalProvider(LocalAppTheme provides appTheme, content = content) },
    )
}

/**
 * The Material type scale in [fontName] with its axis values, sizes times [scale]: a bundled font
 * (res/font), else a downloaded Google font; the system font for a blank name, "System" or a
 * Google font not downloaded.
 */
@Composable
fun provideTypography(scale: Float = 1.0f, fontName: String, variationConfig: FontVariationConfig?): Typography =
    remember(scale, fontName, variationConfig) {
        val bundled = Fonts.entries.find { it.fullName == fontName }
        val family = when {
            bundled != null -> createBundledFontFamily(bundled, variationConfig)
            fontName.isBlank() || fontName.equals("System", ignoreCase = true) -> null
            else -> createGoogleFontFamily(fontName)
        }
        fun TextStyle.inFont() = copy(
            fontFamily = family ?: fontFamily,
            fontSize = fontSize * scale,
            lineHeight = lineHeight * scale,
        )
        with(Typography()) {
            Typography(
                displayLarge.inFont(), displayMedium.inFont(), displaySmall.inFont(),
                headlineLarge.inFont(), headlineMedium.inFont(), headlineSmall.inFont(),
                titleLarge.inFont(), titleMedium.inFont(), titleSmall.inFont(),
                bodyLarge.inFont(), bodyMedium.inFont(), bodySmall.inFont(),
                labelLarge.inFont(), labelMedium.inFont(), labelSmall.inFont(),
            )
        }
    }
