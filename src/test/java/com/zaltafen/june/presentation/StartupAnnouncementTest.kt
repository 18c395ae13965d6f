/*
 * Runs the app under Robolectric against a StubServer built on the stubs path, whose URL reaches
 * the app through the june.stubs.url system property; the property must be set before the activity
 * launches. The first launch waits for the announcement, taps its action, and waits for the map
 * settings screen while the announcement goes away. The test then reads the dismissed id from the
 * Koin-held privacy preferences, and a second launch checks that the announcement stays hidden.
 */
package com.zaltafen.june.presentation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import StubServer

/** The start-up announcement from the stand-in server (stubs/): shown, acted on, and still dismissed after a restart. */
@RunWith(RobolectricTestRunner::class)
class StartupAnnouncementTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val stubs = StubServer(Path.of("stubs"), 0)

    @After
    fun tearDown() {
        // Teardown closes the server, clears the property so later tests don't pick up this URL,
        // and stops Koin so the next test's app start gets a fresh global context.
        stubs.close()
        System.clearProperty("june.stubs.url")
        stopKoin()
    }

    /**
     * Uses onAllNodes so that when the title is absent this returns false instead of failing an
     * assertion.
     */
    private fun shown() = rule.onAllNodesWithText("Maps with your own key").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun announcementShowsItsActionOpensTheScreenAndItsDismissalLastsAcrossARestart() {
        System.setProperty("june.stubs.url", stubs.url())
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { shown() }
            rule.onNodeWithText("Open map settings").performClick()
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Map style").fetchSemanticsNodes().isNotEmpty() }
            rule.waitUntil(5_000) { !shown() }
        }
        // Read after the first scenario has closed, from the Koin context that is still running;
        // first() takes the flow's current value.
        val dismissed = runBlocking { GlobalContext.get().get<PrivacyPreferences>().getLastAnnouncementDismissedId().first() }
        assertEquals("map-keys-2026-12", dismissed)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForIdle()
            // Time for the start's fetch from the server.
            Thread.sleep(1_000)
            rule.waitForIdle()
            // Only the absence of the title is checked, after the fetch has had time to finish.
            assertFalse(shown())
        }
    }
}
