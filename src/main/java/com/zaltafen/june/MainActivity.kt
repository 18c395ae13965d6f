package com.zaltafen.june

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.zaltafen.june.core.data.sync.SyncNotificationHelper
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.sync.SyncManager
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.JuneApp
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockSessionVM
import com.zaltafen.june.presentation.utils.ExternalIntentProcessor
import com.zaltafen.june.presentation.utils.processIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The single activity. OnCreateCoroutine picks the start route from the launch intent and the
 * app-lock setting; JuneApp shows it. An AppCompatActivity, so the lock screen can host a
 * BiometricPrompt.
 */
class MainActivity : AppCompatActivity() {
    val privacyPreferences by lazy { MainActivityKoinResolver(this, 0).invoke() as PrivacyPreferences }
    val journalPreferences by lazy { MainActivityKoinResolver(this, 1).invoke() as JournalPreferences }
    val lockSessionVM by lazy { MainActivityKoinResolver(this, 3).invoke() as LockSessionVM }
    val externalIntentProcessor by lazy { MainActivityKoinResolver(this, 2).invoke() as ExternalIntentProcessor }

    var isAppLockConfigured = false

    /** A route to open now. */
    var pendingRoute by mutableStateOf<Route?>(null)

    /** A route held until the app is unlocked. */
    var pendingIntentRoute: Route? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = OnCreateCoroutine(this, savedInstanceState, null, 0) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch {
            privacyPreferences.screenPrivacyFlow.collect(MainActivityFlowCollector(this@MainActivity, 0))
        }
        // Sync progress and results as notifications.
        lifecycleScope.launch {
            get<SyncManager>().status
                .collect(MainActivityFlowCollector(SyncNotificationHelper(applicationContext), 8))
        }
        // A shared or opened text becomes a new journal, then opens in the editor (OnCreateCoroutine
        // picks no start route for these intents). Only on a fresh start, not on recreation.
        if (savedInstanceState == null) openExternalIntent(intent)
        setContent {
            JuneApp(pendingRoute = pendingRoute, onPendingRouteConsumed = { pendingRoute = null })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openExternalIntent(intent)
    }

    private fun openExternalIntent(intent: Intent) {
        if (intent.action != Intent.ACTION_SEND && intent.action != Intent.ACTION_VIEW && intent.action != Intent.ACTION_EDIT) return
        lifecycleScope.launch {
            val id = runCatching { externalIntentProcessor.processIntent(intent) }.getOrNull() ?: return@launch
            // A locked app keeps the route until it is unlocked, as for the launch extras.
            val route = Route.Editor(journalId = id)
            if (lockSessionVM.isAppUnlocked.value) pendingRoute = route else pendingIntentRoute = route
        }
    }
}
