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
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.utils.MapProviderUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Map settings against a style server on this machine (MockWebServer) that accepts one key: the
 * MapTiler key is saved, fails its test, then a good key passes and makes MapTiler the provider.
 * The map preview itself can't render here (no MapLibre native library), the screen still shows.
 */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val server = MockWebServer()
    private val savedBases = MapProviderUtils.baseUrls.toMap()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl?.queryParameter("key") == "good-key") MockResponse().setBody("{}")
                else MockResponse().setResponseCode(403)
        }
        server.start()
        val base = server.url("/").toString().trimEnd('/')
        MapStyleProvider.entries.forEach { MapProviderUtils.baseUrls[it] = base }
    }

    @After
    fun tearDown() {
        MapProviderUtils.baseUrls.putAll(savedBases)
        server.shutdown()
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

        rule.onNode(hasSetTextAction()).performTextReplacement("good-key")
        rule.onNodeWithText("Test key").performClick()
        waitFor("good key saved and verified") {
            prefs.getMaptilerKey().first() == "good-key" && prefs.isMapProviderVerified(MapStyleProvider.MAPTILER).first()
        }
        val paths = List(server.requestCount) { server.takeRequest().path }
        assertEquals("/maps/streets-v2/style.json?key=good-key", paths.last())

        // Theme accents are Plus: unpaid, the switch opens the Plus sheet and stores nothing.
        GlobalContext.get().get<BillingHandlerImpl>()._isPlus.value = false
        val accentBefore = runBlocking { prefs.isMapThemeAccentEnabled().first() }
        scrollTo("Theme accent colours")
        rule.onNodeWithText("Theme accent colours").performClick()
        rule.waitForIdle()
        assertEquals(accentBefore, runBlocking { prefs.isMapThemeAccentEnabled().first() })

        val base = server.url("/").toString().trimEnd('/')
        runBlocking {
            assertEquals("$base/maps/streets-v2-dark/style.json?key=good-key", MapProviderUtils.getStyleUrl(MapStyleProvider.MAPTILER, true))
            assertEquals("$base/gl/positron-gl-style/style.json", MapProviderUtils.getStyleUrl(MapStyleProvider.CARTO, false))
            assertEquals("$base/styles/dark", MapProviderUtils.getStyleUrl(MapStyleProvider.OPENMAP, true))
            // No Stadia key stored: the style falls back to CARTO's.
            assertEquals("$base/gl/dark-matter-gl-style/style.json", MapProviderUtils.getStyleUrl(MapStyleProvider.STADIA, true))
        }
    }
}
