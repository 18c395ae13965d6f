/*
 * Turns on SYNC logging through the developer options under About, logs a line in that category,
 * and expects the console log screen to list it. A wait on the logger's own enabled flag sits
 * between the toggle and the log call, so the line is not written before the category is on.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsoleLogsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun exists(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun lineLoggedWithSyncLoggingOnShowsInConsoleLogs() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.AboutSettings)
        rule.waitUntil(5_000) { exists("Developer options") }
        rule.onNodeWithText("Developer options").performClick()
        rule.waitUntil(5_000) { exists("Sync") }
        rule.onNodeWithText("Sync").performClick()
        // The switch is clicked on the UI but the flag may be set later, so this waits up to 5 s
        // on the logger itself.
        rule.waitUntil(5_000) { AppLogger.isCategoryEnabled(AppLogger.Category.SYNC) }
        AppLogger.d(AppLogger.Category.SYNC, "ConsoleTest", "hello console")
        rule.onNodeWithText("Console logs").performClick()
        // A line is shown as level letter, category and tag joined by slashes, then the message:
        // d, SYNC and ConsoleTest give "D/SYNC/ConsoleTest: hello console".
        rule.waitUntil(5_000) { exists("D/SYNC/ConsoleTest: hello console") }
    }
}
