/*
 * Writes a PIN app lock into PrivacyPreferences before any activity exists, then launches
 * MainActivity and checks it starts on the PIN gate with the timeline hidden. A wrong PIN leaves
 * the lock session's isAppUnlocked false and the timeline absent. The stored PIN then shows the
 * timeline and sets the flag.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** With a PIN app lock stored, the app starts on the gate; only the right PIN opens it. */
@RunWith(RobolectricTestRunner::class)
class AppLockGateTest {
    /**
     * An empty rule, because the activity is launched by hand after the lock settings are written,
     * not by the rule before the test body.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    private fun enter(pin: String) = pin.forEach { rule.onNodeWithText(it.toString()).performClick() }

    @Test
    fun appStartShowsTheGateAndOnlyTheRightPinUnlocks() {
        val prefs: PrivacyPreferences = GlobalContext.get().get()
        // Lowercase hex SHA-256 of the PIN text, the form passed to setPinHash.
        val hash = MessageDigest.getInstance("SHA-256").digest("123456".toByteArray())
            .joinToString("") { "%02x".format(it) }
        runBlocking {
            prefs.setLockType(LockType.PIN)
            prefs.setPinHash(hash)
            prefs.setAppLock(true)
        }
        // use closes the scenario when the block ends, even if an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Enter PIN")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Timeline").assertDoesNotExist()
            val session: LockSessionVM = GlobalContext.get().get()

            // Six digits, none of them matching the stored PIN's.
            enter("000000")
            rule.waitForIdle()
            assertFalse(session.isAppUnlocked.value)
            rule.onNodeWithText("Timeline").assertDoesNotExist()

            enter("123456")
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Timeline")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(session.isAppUnlocked.value)
        }
    }
}
