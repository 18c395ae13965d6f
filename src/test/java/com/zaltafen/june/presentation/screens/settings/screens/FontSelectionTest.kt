package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.preferences.FontPreferences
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
class FontSelectionTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun exists(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun fontChosenFromAppearanceIsStored() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.AppearanceSettings)
        rule.waitUntil(5_000) { exists("App Font") }
        rule.onNodeWithText("App Font").performScrollTo().performClick()
        rule.waitUntil(5_000) { exists("Roboto Flex") }
        rule.onNodeWithText("Roboto Flex").performClick()
        rule.waitUntil(5_000) { exists("Save") }
        rule.onNodeWithText("Save").performClick()
        val prefs = GlobalContext.get().get<FontPreferences>()
        repeat(50) {
            if (runBlocking { prefs.appFont.first() } == "Roboto Flex") return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("app font not stored")
    }
}
