/*
 * Picks Roboto Flex as the app font from the appearance settings and saves it, then checks two
 * things together. The font preference must read "Roboto Flex", and the "App Font" text on screen
 * must be laid out with the roboto_flex font resource. Both are polled, since the save and the
 * theme update land asynchronously.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zaltafen.june.MainActivity
import com.zaltafen.june.R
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
        // Scrolled into view first, as the row may sit below the visible part of the list.
        rule.onNodeWithText("App Font").performScrollTo().performClick()
        rule.waitUntil(5_000) { exists("Roboto Flex") }
        rule.onNodeWithText("Roboto Flex").performClick()
        rule.waitUntil(5_000) { exists("Save") }
        rule.onNodeWithText("Save").performClick()
        val prefs = GlobalContext.get().get<FontPreferences>()
        // Up to 50 rounds of 100 ms, about 5 s; the test returns as soon as both checks pass in
        // the same round.
        repeat(50) {
            // Stored, and the theme sets the app's texts in it.
            if (runBlocking { prefs.appFont.first() } == "Roboto Flex" && fontResOf("App Font") == R.font.roboto_flex) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        // Reached only when no round saw both the stored name and the applied font.
        throw AssertionError("app font not stored or not applied")
    }

    /**
     * Asks the first node with this text for its text layout through the GetTextLayoutResult
     * semantics action, which fills the list, then reads the font family of the laid-out style.
     * Returns the resource id of the family's first font, or null when the family is not a font
     * list or that font is not a resource font.
     */
    private fun fontResOf(text: String): Int? {
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        val family = layouts.first().layoutInput.style.fontFamily as? FontListFontFamily
        return (family?.fonts?.first() as? ResourceFont)?.resId
    }
}
