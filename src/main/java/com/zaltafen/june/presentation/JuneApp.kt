package com.zaltafen.june.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import com.zaltafen.june.MainActivityFlowCollector
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.getAppThemeFlow
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.presentation.navigation.JuneNavHost
import com.zaltafen.june.presentation.navigation.JuneNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.theme.JuneTheme
import org.koin.compose.koinInject

/**
 * The root of the UI: the theme around the nav host. The back stack starts as [Home]; intents sent
 * through the navigator are applied to it, and a route held by the activity (from the launch
 * intent, once unlocked) is opened on top.
 */
@Composable
fun JuneApp(
    pendingRoute: Route?,
    onPendingRouteConsumed: () -> Unit,
    appTheme: AppTheme = AppTheme(),
) {
    val navigator = koinInject<JuneNavigator>()
    // The back stack starts with Home as its only entry.
    val backStack = remember { mutableStateListOf<Route>(Route.Home) }
    LaunchedEffect(navigator) {
        navigator.navigationActions.collect(MainActivityFlowCollector(backStack, 9))
    }
    LaunchedEffect(pendingRoute) {
        if (pendingRoute != null) {
            navigator.navigateTo(pendingRoute)
            onPendingRouteConsumed()
        }
    }
    // Not built yet: MainVM (it needs SyncManager) hands the theme over in its AppState. Until then
    // the theme is read straight from the theme and font preferences, starting from appTheme.
    val themePrefs = koinInject<ThemePreferences>()
    val fontPrefs = koinInject<FontPreferences>()
    val theme by remember(themePrefs, fontPrefs) { getAppThemeFlow(themePrefs, fontPrefs) }.collectAsState(appTheme)
    JuneTheme(theme) {
        JuneNavHost(backStack = backStack, onBack = navigator::navigateBack)
    }
}
