package com.zaltafen.june.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import com.zaltafen.june.MainActivityFlowCollector
import com.zaltafen.june.core.domain.model.AppTheme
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
    JuneTheme(appTheme) {
        JuneNavHost(backStack = backStack, onBack = navigator::navigateBack)
    }
}
