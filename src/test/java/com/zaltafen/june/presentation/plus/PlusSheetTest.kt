package com.zaltafen.june.presentation.plus

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.enums.FontType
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
class PlusSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Unpaid, a Plus-only app font opens the Plus sheet; its purchase cannot complete. */
    @Test
    fun gatedFontOpensPlusSheetWhosePurchaseCannotComplete() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Fonts(FontType.APP))
        rule.waitUntil(5_000) { shows("Recursive") }
        rule.onNodeWithText("Recursive").performScrollTo().performClick()
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(5_000) { shows("June Plus") }
        rule.onNodeWithText("Unlock Plus").performScrollTo().performClick()
        rule.waitUntil(5_000) { shows("Purchase unavailable: no store is connected to this build.") }
    }
}
