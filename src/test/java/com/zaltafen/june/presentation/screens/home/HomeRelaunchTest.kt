/*
 * Robolectric test that MainActivity, launched a second time after the first launch is closed,
 * still shows a journal saved between the two launches. It uses an empty compose rule because the
 * test launches each activity itself with ActivityScenario. tearDown stops Koin.
 */
package com.zaltafen.june.presentation.screens.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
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

@RunWith(RobolectricTestRunner::class)
class HomeRelaunchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun feedStillUpdatesAfterTheActivityIsFinishedAndStartedAgain() {
        // use closes this first scenario once Compose is idle, finishing the activity before the
        // journal is saved.
        ActivityScenario.launch(MainActivity::class.java).use { rule.waitForIdle() }
        val repo: JournalRepository = GlobalContext.get().get()
        // The journal is saved while no activity is running, dated now.
        runBlocking { repo.saveJournal(Journal(id = "", title = "After relaunch", content = "x", dateTime = System.currentTimeMillis())) }
        // The second launch must show the entry within 5 s.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(5_000) { rule.onAllNodesWithText("After relaunch").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
