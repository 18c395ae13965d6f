/*
 * Exercises the settings screens in MainActivity. Each test opens the hub through the AppNavigator
 * from Koin, then checks either on-screen text or a stored value. Stored values are polled through
 * `awaitStored`, which reads preference flows and window state and waits for the main looper
 * between checks. Most tests only tap tiles, rows or search. The update check also starts a
 * StubServer and publishes its URL in the "june.stubs.url" system property before the screen
 * opens. `tearDown` closes the server, clears the property and stops Koin.
 */
package com.zaltafen.june.presentation.screens.settings

import StubServer
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.materialkolor.PaletteStyle
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Resolves a dependency by its reified type from the global Koin context.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Only the update-check test sets this. In every other test it stays null and `tearDown` skips
     * closing it.
     */
    private var stubs: StubServer? = null

    @After
    fun tearDown() {
        stubs?.close()
        // Cleared so that later tests do not see the URL of a server that has been closed.
        System.clearProperty("june.stubs.url")
        stopKoin()
    }

    private fun openSettings() {
        koin<AppNavigator>().navigateTo(Route.Settings)
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Appearance") }
    }

    /**
     * Exact-text existence check that returns a boolean rather than throwing, for use inside
     * `waitUntil`.
     */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Substring match, so text that is part of a longer label still counts.
     */
    private fun exists(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openHubRow(title: String) {
        openSettings()
        // The hub list only composes visible rows. It is scrolled until the titled row exists,
        // then that row is clicked.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(title))
        rule.onNodeWithText(title).performClick()
    }

    /** Preference writes resume on the main looper, so it is idled between the checks. */
    private fun awaitStored(condition: suspend () -> Boolean) {
        // Up to 50 rounds of check, sleep 100 ms and `waitForIdle`, about 5 s. It throws
        // AssertionError if the condition never holds.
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
        // "week" matches the "Start of week" tile. "Appearance" and "Time format" must drop out of
        // the results.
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
        // The starting value is read first, so the test expects a flip and works whichever default
        // is stored.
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
        // A dark theme must turn the light-status-bar appearance off on the activity's window.
        awaitStored { !WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars }
    }

    @Test
    fun screenPrivacyFromPrivacySettingsSecuresTheWindow() {
        openSettings()
        rule.onNodeWithText("Privacy and security").performClick()
        rule.onNodeWithText("Screen privacy").performClick()
        // MainActivity marks the window secure when the stored switch turns on.
        val window = rule.activity.window
        // `and` binds tighter than `!=` here, so this tests whether the FLAG_SECURE bit is set in
        // the window flags.
        awaitStored { window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
    }

    @Test
    fun fontCreditsRowOpensTheCreditsSheet() {
        openHubRow("Font credits")
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Recursive") }
        rule.onNodeWithText("Arrow Type · SIL Open Font License 1.1").assertExists()
    }

    @Test
    fun paletteTileOpensTheThemeSheetWhichStoresThePickedStyle() {
        openSettings()
        rule.onNodeWithText("Appearance").performClick()
        rule.onNodeWithText("Palette style").performScrollTo().performClick()
        rule.waitUntil(5_000) { exists("Vibrant") }
        rule.onNodeWithText("Vibrant").performScrollTo().performClick()
        val prefs = koin<ThemePreferences>()
        awaitStored { prefs.paletteStyle.first() == PaletteStyle.Vibrant }
    }

    @Test
    fun librariesSheetListsAShippedLibraryAndOpensItsLicence() {
        openHubRow("About libraries")
        // The library entry is found by name. Clicking it must show a phrase from its licence
        // text, and its listed version label must be on screen as well.
        rule.waitUntil(5_000) { exists("AboutLibraries Core Library") }
        rule.onNodeWithText("AboutLibraries Core Library").performClick()
        rule.waitUntil(5_000) { exists("TERMS AND CONDITIONS FOR USE") }
        rule.onNodeWithText("v13.2.1").assertExists()
    }

    @Test
    fun changelogFoundBySearchListsTheShippedVersions() {
        openSettings()
        // "history" is not in the Changelog tile's title, so this checks that search matches
        // beyond titles. The opened changelog must list a shipped entry and its version.
        rule.onNodeWithText("Search").performTextInput("history")
        rule.waitUntil(5_000) { exists("Changelog") }
        rule.onNodeWithText("Changelog").performClick()
        rule.waitUntil(5_000) { exists("Timeline with calendar") }
        rule.onNodeWithText("1.0.0").assertExists()
    }

    @Test
    fun updateCheckOffersTheNewerReleaseAndWithoutInternetSaysSo() {
        // The server is built from the "stubs" path, and its `url()` is published before the About
        // row is opened. Its `releases` list is used below to check the download link.
        stubs = StubServer(Path.of("stubs"), 0)
        System.setProperty("june.stubs.url", stubs!!.url())
        openHubRow("Check for updates")
        rule.waitUntil(10_000) { exists("Update available") }
        rule.onNodeWithText("Update check in About.").assertExists()
        rule.onNodeWithText("Download").performClick()
        // Download must start an activity whose data is the URL of the last release the stub
        // server holds.
        assertEquals(stubs!!.releases.last().url(), shadowOf(rule.activity).nextStartedActivity.dataString)

        // With internet disallowed in PrivacyPreferences, a second update check must report "No
        // internet".
        runBlocking { koin<PrivacyPreferences>().setInternetAllowed(false) }
        rule.waitForIdle()
        rule.onNodeWithText("Check for updates").performClick()
        rule.waitUntil(5_000) { exists("No internet") }
    }
}
