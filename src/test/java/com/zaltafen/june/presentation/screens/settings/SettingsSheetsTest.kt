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
import com.materialkolor.PaletteStyle
import com.zaltafen.june.MainActivity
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

/** The settings sheets: app theme, open-source libraries, changelog and the update check. */
@RunWith(RobolectricTestRunner::class)
class SettingsSheetsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private var stubs: StubServer? = null

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @After
    fun tearDown() {
        stubs?.close()
        System.clearProperty("june.stubs.url")
        stopKoin()
    }

    private fun exists(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openHubRow(title: String) {
        koin<AppNavigator>().navigateTo(Route.Settings)
        rule.waitUntil(5_000) { exists("Appearance") }
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(title))
        rule.onNodeWithText(title).performClick()
    }

    @Test
    fun paletteTileOpensTheThemeSheetWhichStoresThePickedStyle() {
        koin<AppNavigator>().navigateTo(Route.AppearanceSettings)
        rule.waitUntil(5_000) { exists("Palette style") }
        rule.onNodeWithText("Palette style").performClick()
        rule.waitUntil(5_000) { exists("Vibrant") }
        rule.onNodeWithText("Vibrant").performScrollTo().performClick()
        val prefs = koin<ThemePreferences>()
        // Preference writes resume on the main looper, so it is idled between the checks.
        repeat(50) {
            if (runBlocking { prefs.paletteStyle.first() } == PaletteStyle.Vibrant) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("Vibrant not stored")
    }

    @Test
    fun librariesSheetListsAShippedLibraryAndOpensItsLicence() {
        openHubRow("About libraries")
        rule.waitUntil(5_000) { exists("AboutLibraries Core Library") }
        rule.onNodeWithText("AboutLibraries Core Library").performClick()
        rule.waitUntil(5_000) { exists("TERMS AND CONDITIONS FOR USE") }
        rule.onNodeWithText("v13.2.1").assertExists()
    }

    @Test
    fun changelogFoundBySearchListsTheShippedVersions() {
        koin<AppNavigator>().navigateTo(Route.Settings)
        rule.waitUntil(5_000) { exists("Appearance") }
        rule.onNodeWithText("Search").performTextInput("history")
        rule.waitUntil(5_000) { exists("Changelog") }
        rule.onNodeWithText("Changelog").performClick()
        rule.waitUntil(5_000) { exists("Timeline with calendar") }
        rule.onNodeWithText("1.0.0").assertExists()
    }

    @Test
    fun updateCheckOffersTheNewerReleaseAndWithoutInternetSaysSo() {
        stubs = StubServer(Path.of("stubs"), 0)
        System.setProperty("june.stubs.url", stubs!!.url())
        openHubRow("Check for updates")
        rule.waitUntil(10_000) { exists("Update available") }
        rule.onNodeWithText("Update check in About.").assertExists()
        rule.onNodeWithText("Download").performClick()
        assertEquals(stubs!!.releases.last().url(), shadowOf(rule.activity).nextStartedActivity.dataString)

        runBlocking { koin<PrivacyPreferences>().setInternetAllowed(false) }
        rule.waitForIdle()
        rule.onNodeWithText("Check for updates").performClick()
        rule.waitUntil(5_000) { exists("No internet") }
    }
}
