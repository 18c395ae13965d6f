package com.zaltafen.june.presentation

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import com.zaltafen.june.MainActivity
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.MainActivityFlowCollector
import com.zaltafen.june.MainVM
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.zaltafen.june.presentation.navigation.JuneNavHost
import com.zaltafen.june.presentation.navigation.JuneNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.plus.JunePlusPaywallScreen
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockGate
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockSessionVM
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockTarget
import com.zaltafen.june.presentation.theme.DynamicThemeColors
import com.zaltafen.june.presentation.theme.JuneTheme
import com.zaltafen.june.presentation.theme.LocalAppColors
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.LocalContext
import com.zaltafen.june.presentation.components.sheets.WhatsNewSheet
import com.zaltafen.june.presentation.utils.StartupManager
import kotlinx.coroutines.launch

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
    // MainVM hands the theme over in its AppState, starting from appTheme until it has loaded.
    val mainVM = koinViewModel<MainVM> { parametersOf(appTheme) }
    val appState by mainVM.state.collectAsState()
    val theme = appState.theme
    // The Privacy setting "internet allowed", for the screens that read LocalInternetAllowed.
    val internetAllowed = appState.internetAllowed
    // Until the session is unlocked the app lock gate stands in for the nav host; with no app
    // lock the gate unlocks at once.
    val lockSessionVM = koinInject<LockSessionVM>()
    val isAppUnlocked by lockSessionVM.isAppUnlocked.collectAsState()
    val activity = LocalActivity.current
    // One Plus sheet for the app: gated features call LocalPlusSheetController.show; LocalIsPlus
    // follows the app's billing handler.
    val plusSheetController = remember { PlusSheetController() }
    val isPlus by koinInject<BillingHandlerImpl>().isPlus.collectAsState()
    // The General setting "force left-to-right layout" keeps the layout LTR in any language.
    val journalPreferences = koinInject<JournalPreferences>()
    val forceLtr by journalPreferences.isForceLtrAppLayout().collectAsState(initial = false)
    val layoutDirection = if (forceLtr) LayoutDirection.Ltr else LocalLayoutDirection.current
    // The start-up sheet: the newest announcement and what changed in this version. An
    // announcement's action runs and then both are dismissed; closing the sheet dismisses both.
    val startupManager = koinViewModel<StartupManager>()
    val announcement by startupManager.announcement.collectAsState()
    val whatsChanged = startupManager.whatsChanged.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val uriHandler = remember(context) { AndroidUriHandler(context) }
    JuneTheme(theme) {
        CompositionLocalProvider(
            LocalInternetAllowed provides internetAllowed,
            LocalAppColors provides DynamicThemeColors(MaterialTheme.colorScheme),
            LocalPlusSheetController provides plusSheetController,
            LocalIsPlus provides isPlus,
            LocalLayoutDirection provides layoutDirection,
        ) {
            if (isAppUnlocked) {
                JuneNavHost(backStack = backStack, onBack = navigator::navigateBack)
            } else {
                LockGate(
                    target = LockTarget.APP,
                    showBackButton = false,
                    onUnlocked = {
                        lockSessionVM._isAppUnlocked.value = true
                        // The route held by the activity while locked is opened now.
                        (activity as? MainActivity)?.let { mainActivity ->
                            mainActivity.pendingIntentRoute?.let { mainActivity.pendingRoute = it }
                            mainActivity.pendingIntentRoute = null
                        }
                    },
                    onBack = { activity?.finish() },
                )
            }
            if (isAppUnlocked && (announcement != null || whatsChanged.value != null)) {
                WhatsNewSheet(
                    announcement = announcement,
                    versionEntry = whatsChanged.value,
                    onAnnouncementAction = { entry ->
                        scope.launch {
                            startupManager.dismissAnnouncementAndWhatsChanged(entry, navigator, uriHandler, plusSheetController, whatsChanged)
                        }
                    },
                    onClose = {
                        scope.launch {
                            announcement?.let { startupManager.dismissAnnouncement(it.id) }
                            whatsChanged.value?.let { startupManager.dismissWhatsChanged(it.version) }
                        }
                    },
                )
            }
            if (plusSheetController.isVisible) {
                JunePlusPaywallScreen(plusSheetController)
            }
        }
    }
}
