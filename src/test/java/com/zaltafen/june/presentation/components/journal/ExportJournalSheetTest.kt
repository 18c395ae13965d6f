/*
 * Stores one entry through the Koin repository, long-presses its card to open the export sheet,
 * picks the ZIP option and confirms. It then polls Robolectric's shadow activity for the next
 * activity started for result. The request must be a create-document request whose suggested title
 * is the entry title with a .zip ending.
 */
package com.zaltafen.june.presentation.components.journal

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One entry's export sheet: the chosen option decides which file the picker is asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ExportJournalSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun zipChoiceAsksForThePackageFile() {
        // The entry is later found only by its title and never by its id.
        runBlocking { GlobalContext.get().get<JournalRepository>().saveJournal(Journal(id = "", title = "Harbour walk", content = "Grey sea")) }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Harbour walk").fetchSemanticsNodes().isNotEmpty() }
        // A long press on the entry's card brings up the menu that holds Export.
        rule.onNodeWithText("Harbour walk").performTouchInput { longClick() }
        rule.onNodeWithText("Export").performClick()

        rule.waitUntil(5_000) { rule.onAllNodesWithText("Export as ZIP package").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Export as ZIP package").performClick()
        // After ZIP is chosen, more than one node can read Export. Combining hasClickAction with
        // onLast picks the last clickable one.
        rule.onAllNodes(hasText("Export") and hasClickAction()).onLast().performClick()

        var picker: Intent? = null
        // Up to 50 rounds of waitForIdle, stopping once a started intent appears, because the
        // picker may be requested only after further work. If none appears, the !! below fails the
        // test.
        repeat(50) { if (picker == null) { rule.waitForIdle(); picker = shadowOf(rule.activity).nextStartedActivityForResult?.intent } }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker!!.action)
        // The suggested file name is the entry title plus .zip.
        assertEquals("Harbour walk.zip", picker!!.getStringExtra(Intent.EXTRA_TITLE))
    }
}
