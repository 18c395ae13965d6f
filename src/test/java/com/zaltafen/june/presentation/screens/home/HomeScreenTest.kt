/*
 * Launches MainActivity under Robolectric and checks that the home screen's "Timeline" tab label
 * is on screen until the "Search" action is clicked, after which it must be gone. Koin is stopped
 * after each test.
 */
package com.zaltafen.june.presentation.screens.home

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The app starts a global Koin context with each launch, and starting Koin while one is still
     * active fails. Stopping it here lets the next test's launch start a fresh one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun homeShowsTabsAndSearchHidesThem() {
        rule.onNodeWithText("Timeline").assertExists()
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNodeWithText("Timeline").assertDoesNotExist()
    }
}
