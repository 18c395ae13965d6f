package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Setting a custom PIN with a recovery answer turns the app lock on with their hashes. */
@RunWith(RobolectricTestRunner::class)
class LockSetupTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun enter(pin: String) = pin.forEach { rule.onNodeWithText(it.toString()).performClick() }

    @Test
    fun customPinWithRecoveryAnswerTurnsTheAppLockOn() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.AppLockSettings)
        waitForText("Custom PIN")
        rule.onNodeWithText("Custom PIN").performClick()
        waitForText("Enter PIN")
        enter("246810")
        waitForText("Confirm")
        enter("246810")
        waitForText("Recovery question")
        rule.onNode(hasSetTextAction()).performTextInput("Dune")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // Saving goes back from the recovery screen.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Recovery question")).fetchSemanticsNodes().isEmpty() }

        // Back on the lock settings, the PIN row shows the stored setting (UI waits only: a
        // blocking read on the main thread can hold up the writes).
        GlobalContext.get().get<AppNavigator>().navigateBack()
        rule.waitUntil(5_000) {
            rule.onAllNodes(hasText("Custom PIN") and isSelected()).fetchSemanticsNodes().isNotEmpty()
        }
        val prefs: PrivacyPreferences = GlobalContext.get().get()
        assertTrue(runBlocking { prefs.appLockFlow.first() })
        val pinHash = MessageDigest.getInstance("SHA-256").digest("246810".toByteArray())
            .joinToString("") { "%02x".format(it) }
        runBlocking {
            assertEquals(LockType.PIN, prefs.lockType.first())
            assertEquals(pinHash, prefs.pin.first())
            assertEquals(FileUtils.hashAnswer("Dune"), prefs.recoveryAnswer.first())
            assertEquals("What is your motto?", prefs.recoveryQuestion.first())
        }
    }

    /** A password lock is Plus: unpaid, a confirmed password opens the Plus sheet and is not stored. */
    @Test
    fun customPasswordConfirmedOpensThePlusGate() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.AppLockSettings)
        waitForText("Custom password")
        rule.onNodeWithText("Custom password").performClick()
        waitForText("Enter password")
        rule.onNode(hasSetTextAction()).performTextInput("river")
        rule.onNode(hasSetTextAction()).performImeAction()
        waitForText("Confirm")
        rule.onNode(hasSetTextAction()).performTextInput("river")
        rule.onNode(hasSetTextAction()).performImeAction()
        waitForText("June Plus")
        val prefs = GlobalContext.get().get<PrivacyPreferences>()
        assertEquals(null, runBlocking { prefs.password.first() })
    }
}
