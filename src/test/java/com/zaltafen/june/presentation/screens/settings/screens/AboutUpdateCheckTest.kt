package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.nio.file.Path
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import StubServer

/** About's update check against the stand-in server (stubs/): a newer release, then up to date. */
@RunWith(RobolectricTestRunner::class)
class AboutUpdateCheckTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val stubs = StubServer(Path.of("stubs"), 0)

    // Set once the app has started (the check reads it when About first asks for the checker).
    @Before
    fun pointAppAtStubs() {
        System.setProperty("june.stubs.url", stubs.url())
    }

    @After
    fun tearDown() {
        stubs.close()
        System.clearProperty("june.stubs.url")
        stopKoin()
    }

    private fun exists(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun newerReleaseIsOfferedThenTheInstalledOneIsUpToDate() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.AboutSettings)
        rule.waitUntil(5_000) { exists("Check for updates") }
        rule.onNodeWithText("Check for updates").performClick()
        rule.waitUntil(10_000) { exists("Update available") }
        rule.onNodeWithText("v1.1.0", substring = true).assertExists()
        rule.onNodeWithText("Download").performClick()

        // v1.1.0 withdrawn: the latest release is v1.0.0, the installed version.
        stubs.releases.removeAt(stubs.releases.lastIndex)
        rule.onNodeWithText("Check for updates").performClick()
        rule.waitUntil(10_000) { exists("June is up to date") }
    }
}
