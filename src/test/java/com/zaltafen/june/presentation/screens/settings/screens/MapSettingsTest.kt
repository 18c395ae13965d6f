package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.utils.MapProviderUtils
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
import java.nio.file.Path

/**
 * Map settings against the stand-in server (stubs/), which accepts the keys its catalogue lists:
 * the MapTiler key is saved, fails its test, then a listed key passes and makes MapTiler the provider.
 * The map preview itself can't render here (no MapLibre native library), the screen still shows.
 */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val stubs = StubServer(Path.of("stubs"), 0).also { System.setProperty("june.stubs.url", it.url()) }
    private val goodKey = "june-demo-maptiler-key"

    @After
    fun tearDown() {
        stubs.close()
        System.clearProperty("june.stubs.url")
        stopKoin()
    }

    private fun exists(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(what: String, check: suspend () -> Boolean) {
        repeat(50) {
            rule.waitForIdle()
            if (runBlocking { check() }) return
            Thread.sleep(100)
        }
        throw AssertionError(what)
    }

    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    @Test
    fun mapTilerKeyIsSavedTestedAndUsedInTheStyleUrl() {
        val prefs = GlobalContext.get().get<JournalPreferences>()
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.MapSettings)
        rule.waitUntil(5_000) { exists("Map style") }
        scrollTo("MapTiler")
        rule.onNodeWithText("MapTiler").performClick()
        waitFor("MapTiler chosen") { prefs.mapStyleProvider().first() == MapStyleProvider.MAPTILER }

        scrollTo("Test key")
        rule.onNode(hasSetTextAction()).performTextReplacement("bad-key")
        rule.onNodeWithText("Save").performClick()
        waitFor("key saved") { prefs.getMaptilerKey().first() == "bad-key" }
        rule.onNodeWithText("Test key").performClick()
        rule.waitUntil(5_000) { exists("Key test failed") }
        assertFalse(runBlocking { prefs.isMapProviderVerified(MapStyleProvider.MAPTILER).first() })

        rule.onNode(hasSetTextAction()).performTextReplacement(goodKey)
        rule.onNodeWithText("Test key").performClick()
        waitFor("good key saved and verified") {
            prefs.getMaptilerKey().first() == goodKey && prefs.isMapProviderVerified(MapStyleProvider.MAPTILER).first()
        }

        // Theme accents are Plus: unpaid, the switch opens the Plus sheet and stores nothing.
        val accentBefore = runBlocking { prefs.isMapThemeAccentEnabled().first() }
        scrollTo("Theme accent colours")
        rule.onNodeWithText("Theme accent colours").performClick()
        rule.waitForIdle()
        assertEquals(accentBefore, runBlocking { prefs.isMapThemeAccentEnabled().first() })

        val base = "${stubs.url()}/map"
        runBlocking {
            assertEquals("$base/maptiler/maps/streets-v2-dark/style.json?key=$goodKey", MapProviderUtils.getStyleUrl(MapStyleProvider.MAPTILER, true))
            assertEquals("$base/carto/gl/positron-gl-style/style.json", MapProviderUtils.getStyleUrl(MapStyleProvider.CARTO, false))
            assertEquals("$base/openmap/styles/dark", MapProviderUtils.getStyleUrl(MapStyleProvider.OPENMAP, true))
            // No Stadia key stored: the style falls back to CARTO's.
            assertEquals("$base/carto/gl/dark-matter-gl-style/style.json", MapProviderUtils.getStyleUrl(MapStyleProvider.STADIA, true))
        }
    }
}
