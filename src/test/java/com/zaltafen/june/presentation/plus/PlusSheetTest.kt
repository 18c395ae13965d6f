/*
 * Checks how the Plus paywall gates a Plus-only app font. Each gated test first writes the paid
 * flag straight into the Koin-held BillingHandlerImpl's _isPlus, then navigates, so the font
 * screen reads that flag rather than a store. Unpaid, saving the font opens the Plus sheet, and
 * its purchase reports that no store is connected. Paid, the font reaches FontPreferences and the
 * sheet never shows; a third test opens the sheet from the settings top bar.
 */
package com.zaltafen.june.presentation.plus

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zaltafen.june.MainActivity
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.model.enums.FontType
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlusSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Uses onAllNodes so that absence returns false instead of throwing.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The app's billing handler set as given (tests only). */
    private fun setPlus(paid: Boolean) {
        // Writes the flag directly. Each test calls this before navigating, so the screens start
        // out with the chosen value.
        GlobalContext.get().get<BillingHandlerImpl>()._isPlus.value = paid
    }

    /** Unpaid, a Plus-only app font opens the Plus sheet; its purchase cannot complete. */
    @Test
    fun gatedFontOpensPlusSheetWhosePurchaseCannotComplete() {
        setPlus(false)
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Fonts(FontType.APP))
        rule.waitUntil(5_000) { shows("Recursive") }
        // performScrollTo brings the font row into view before the click.
        rule.onNodeWithText("Recursive").performScrollTo().performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(5_000) { shows("June Plus") }
        // The purchase button is scrolled into view inside the sheet before it is pressed.
        rule.onNodeWithText("Unlock Plus").performScrollTo().performClick()
        rule.waitUntil(5_000) { shows("Purchase unavailable: no store is connected to this build.") }
    }

    /** Paid through the app's billing handler, the Plus-only font is saved without the Plus sheet. */
    @Test
    fun paidGatedFontSavesWithoutPlusSheet() {
        setPlus(true)
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Fonts(FontType.APP))
        rule.waitUntil(5_000) { shows("Recursive") }
        rule.onNodeWithText("Recursive").performScrollTo().performClick()
        rule.onNodeWithText("Save").performClick()
        val fonts = GlobalContext.get().get<FontPreferences>()
        // Polls up to 50 times, each round sleeping 100 ms and then waiting for idle, until the
        // stored app font is Recursive.
        repeat(50) {
            // Because repeat is inline, this return leaves the whole test, not just one round. At
            // that point the Plus sheet must not be showing.
            if (runBlocking { fonts.appFont.first() } == "Recursive") return assertFalse(shows("June Plus"))
            Thread.sleep(100)
            rule.waitForIdle()
        }
        // Reached only when no round saw the font stored.
        throw AssertionError("app font not stored")
    }

    /** The settings top bar's Plus button opens the Plus sheet. */
    @Test
    fun settingsPlusButtonOpensPlusSheet() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Settings)
        // Waits for the Plus icon by content description before clicking it.
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("Plus")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("Plus")).performClick()
        rule.waitUntil(5_000) { shows("June Plus") }
    }
}
