/*
 * Robolectric UI test for the editor's mood picker. It stores entry "j1", opens it, types "broken
 * heart" into the picker's search, taps the emoji found, confirms with OK and saves. It then polls
 * the repository for up to 15 s until that emoji is stored on the entry.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The mood picker's search: typed words find an emoji outside the shown category. */
@RunWith(RobolectricTestRunner::class)
class EmojiSearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchedEmojiIsSaved() {
        val repository = GlobalContext.get().get<JournalRepository>()
        runBlocking { repository.saveJournal(Journal(id = "j1", title = "Porto")) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "j1"))
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Porto").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithContentDescription("Add emoji").performClick()
        // The last node that accepts text input is taken as the picker's search field.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("broken heart")
        rule.onNodeWithText("💔").performClick()
        rule.onNodeWithText("OK").performClick()

        rule.onAllNodesWithText("Save")[0].performClick()
        // The wait ends once the stored emoji equals the one tapped.
        rule.waitUntil(15_000) { runBlocking { repository.getJournalById("j1")!!.emoji } == "💔" }
    }
}
