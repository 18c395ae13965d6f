/*
 * Saves one journal through the repository taken from the global Koin context, then drives that
 * entry's long-press options sheet in MainActivity. Bookmark must reach storage. Delete must first
 * show a confirmation and leave the row untouched; only the second Delete tap may mark it deleted,
 * after which the feed shows its empty state. Every storage read goes through the local `stored()`
 * helper, which drains the main looper before fetching the row.
 */
package com.zaltafen.june.presentation.screens.home.journals

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class JournalOptionsSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun longPressSheetBookmarksAndDeletesAfterConfirmation() {
        val repo: JournalRepository = GlobalContext.get().get()
        // The id passed in is empty and the id returned by `saveJournal` is the one kept. Every
        // later lookup therefore uses the id the repository assigned.
        val id = runBlocking { repo.saveJournal(Journal(id = "", title = "Harbour walk", content = "Grey sea")) }
        // The view model's writes finish on the main looper.
        fun stored() = shadowOf(Looper.getMainLooper()).idle().let { runBlocking { repo.getJournalById(id)!! } }

        // The feed fills in asynchronously, so this polls for up to 10 s.
        // `onAllNodes…fetchSemanticsNodes` is used because it returns an empty list instead of
        // failing while nothing matches.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Harbour walk").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Harbour walk").performTouchInput { longClick() }
        rule.onNodeWithText("Bookmark").performClick()
        rule.waitUntil(5_000) { stored().isBookmarked }

        rule.onNodeWithText("Delete").performClick()
        // Nothing is deleted before the confirm step.
        rule.onNodeWithText("You are about to delete").assertExists()
        check(!stored().isDeleted)
        // `onNodeWithText` fails when more than one node matches. This second "Delete" tap
        // therefore only works once the confirmation's button is the single "Delete" on screen.
        rule.onNodeWithText("Delete").performClick()
        // The row is still returned by `getJournalById` after deletion, now flagged `isDeleted`,
        // which is why `stored()` can keep reading it.
        rule.waitUntil(5_000) { stored().isDeleted }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("No entries").fetchSemanticsNodes().isNotEmpty() }
    }
}
