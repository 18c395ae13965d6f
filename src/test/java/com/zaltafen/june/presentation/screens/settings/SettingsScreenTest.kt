package com.zaltafen.june.presentation.screens.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    private fun openSettings() {
        koin<AppNavigator>().navigateTo(Route.Settings)
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Appearance") }
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Preference writes resume on the main looper, so it is idled between the checks. */
    private fun awaitStored(condition: suspend () -> Boolean) {
        repeat(50) {
            if (runBlocking { condition() }) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("not reached in 5 s")
    }

    @Test
    fun searchNarrowsTheTiles() {
        openSettings()
        rule.onNodeWithText("Search").performTextInput("week")
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Start of week") }
        rule.onNodeWithText("Appearance").assertDoesNotExist()
        rule.onNodeWithText("Time format").assertDoesNotExist()
    }

    @Test
    fun timeFormatChosenInGeneralSettingsIsStored() {
        openSettings()
        rule.onNodeWithText("General").performClick()
        rule.onNodeWithText("24 Hr").performClick()
        val prefs = koin<JournalPreferences>()
        awaitStored { prefs.timeFormat().first() == TimeFormat.TWENTY_FOUR_HOUR }
    }

    @Test
    fun videoCompressionToggledInEditorSettingsIsStored() {
        val prefs = koin<JournalPreferences>()
        val before = runBlocking { prefs.videoCompression.first() }
        openSettings()
        rule.onNodeWithText("Editor").performClick()
        rule.onNodeWithText("Compress videos").performScrollTo().performClick()
        awaitStored { prefs.videoCompression.first() == !before }
    }

    @Test
    fun darkThemeChosenInAppearanceIsStored() {
        openSettings()
        rule.onNodeWithText("Appearance").performClick()
        rule.onNodeWithText("Dark").performClick()
        val prefs = koin<ThemePreferences>()
        awaitStored { prefs.appTheme.first() == ThemeMode.DARK }
        // The app theme follows: JuneTheme turns the status bar icons light for a dark theme.
        val window = rule.activity.window
        awaitStored { !WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars }
    }

    @Test
    fun screenPrivacyFromPrivacySettingsSecuresTheWindow() {
        openSettings()
        rule.onNodeWithText("Privacy and security").performClick()
        rule.onNodeWithText("Screen privacy").performClick()
        // MainActivity marks the window secure when the stored switch turns on.
        val window = rule.activity.window
        awaitStored { window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
    }

    @Test
    fun fontCreditsRowOpensTheCreditsSheet() {
        openSettings()
        rule.onNodeWithText("Font credits").performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Recursive") }
        rule.onNodeWithText("Arrow Type · SIL Open Font License 1.1").assertExists()
    }
}
