/*
 * Opens General settings in MainActivity through the AppNavigator from Koin and opens the language
 * sheet. It scrolls that sheet's list to the French entry and picks it. The check is on
 * AppCompat's application locales rather than on screen text.
 */
package com.zaltafen.june.presentation.screens.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.core.os.LocaleListCompat
import com.zaltafen.june.MainActivity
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
class LanguageSettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() {
        // Application locales set through AppCompatDelegate outlive the activity. Resetting them
        // to the empty list keeps the French choice from carrying into later tests.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        stopKoin()
    }

    /** A language picked in the General settings' language sheet becomes the app locale. */
    @Test
    fun chosenLanguageSetsTheAppLocales() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.GeneralSettings)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Language")).fetchSemanticsNodes().isNotEmpty() }
        // The row may be below the fold, so it is scrolled into view before the click.
        rule.onNodeWithText("Language").performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Français (French)")).fetchSemanticsNodes().isNotEmpty() }
        // The sheet's list only composes visible items. Scrolling the single container that has a
        // scroll-to-node action brings the French entry into the tree so it can be clicked.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Français (French)"))
        rule.onNodeWithText("Français (French)").performClick()
        // Waits until the application locale list reads exactly "fr".
        rule.waitUntil(5_000) { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "fr" }
    }
}
