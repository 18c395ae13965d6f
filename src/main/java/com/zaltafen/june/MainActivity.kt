package com.zaltafen.june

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
        setContent {
            JuneApp(pendingRoute = pendingRoute, onPendingRouteConsumed = { pendingRoute = null })
        }
    }
}
