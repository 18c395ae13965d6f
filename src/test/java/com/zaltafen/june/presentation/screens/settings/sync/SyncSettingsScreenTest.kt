package com.zaltafen.june.presentation.screens.settings.sync

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.data.sync.LocalWebDavServer
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sync settings screen against a WebDAV server started on this machine. */
@RunWith(RobolectricTestRunner::class)
class SyncSettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val server = LocalWebDavServer("ana", "secret")

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    private fun scrollTo(tagOrText: String, byTag: Boolean = true) {
        rule.onNode(hasScrollAction()).performScrollToNode(if (byTag) hasTestTag(tagOrText) else hasText(tagOrText))
    }

    /** Waits for work on other threads (the server calls) and lets the main looper run meanwhile. */
    private fun waitFor(millis: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Condition not met in $millis ms" }
            Thread.sleep(50)
            rule.waitForIdle()
        }
    }

    @Test
    fun wrongPasswordFailsTheTestThenEnablingSyncUploadsTheJournals() {
        runBlocking { GlobalContext.get().get<JournalRepository>().saveJournal(Journal(id = "j1", title = "Lisbon")) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.SyncSettings)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Enable cloud sync")).fetchSemanticsNodes().isNotEmpty() }

        scrollTo("sync_url")
        rule.onNodeWithTag("sync_url").performTextInput(server.url)
        rule.onNodeWithTag("sync_user").performTextInput("ana")
        scrollTo("sync_password")
        rule.onNodeWithTag("sync_password").performTextInput("nope")
        scrollTo("Test connection", byTag = false)
        rule.onNodeWithText("Test connection").performClick()
        waitFor(5_000) { ShadowToast.getTextOfLatestToast()?.contains("401") == true }

        rule.onNodeWithTag("sync_password").performTextReplacement("secret")
        rule.onNodeWithText("Test connection").performClick()
        waitFor(5_000) { ShadowToast.getTextOfLatestToast() == "Connection successful" }

        scrollTo("Enable cloud sync", byTag = false)
        rule.onNodeWithText("Enable cloud sync").performClick()
        waitFor(10_000) { "/dav/June/journals/j1.json" in server.files.keys && "/dav/June/manifest.json" in server.files.keys }
        scrollTo("sync_status")
        waitFor(5_000) { rule.onAllNodes(hasText("Up to date")).fetchSemanticsNodes().isNotEmpty() }
        // The result is also posted as a notification that opens the sync settings.
        val manager = rule.activity.getSystemService(NotificationManager::class.java)
        waitFor(5_000) {
            shadowOf(manager).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Sync complete" }
        }
    }
}
