/*
 * Robolectric UI tests that drive the whole app through its editor and check what the editor
 * stores for an entry's theme and font. Each test stores a journal through the Koin-provided
 * JournalRepository, navigates to Route.Editor with its id, waits for the title to show, then taps
 * through the editor's panels. Each then polls the repository row until the expected field
 * appears, advancing the main looper where the save runs on a delay. The last test also starts a
 * StubServer and publishes its address as a system property for the font download, removing both
 * afterwards. tearDown stops Koin, clearing the global context that every GlobalContext.get() call
 * here reads.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.zaltafen.june.MainActivity
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import StubServer
import com.zaltafen.june.presentation.components.font.GoogleFontsDownloader
import java.io.File
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class EditorPlusSaveTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * True when at least one node's text matches. It reads the node list instead of asserting, so
     * it can serve as a waitUntil condition without throwing while the node is still absent.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Unpaid, saving an entry with its own theme shows the Plus gate; "save with default" drops the theme. */
    @Test
    fun plusStylingUnpaidShowsGateAndSavesWithDefaultTheme() {
        // Writes the billing handler's flag directly to false before the entry is stored or
        // opened, so the editor runs as an unpaid user.
        GlobalContext.get().get<BillingHandlerImpl>()._isPlus.value = false
        val repo = GlobalContext.get().get<JournalRepository>()
        // The stored entry carries a non-null theme, which is what makes the save show the Plus
        // gate.
        runBlocking { repo.saveJournal(Journal(id = "t1", title = "Themed day", content = "text", theme = JournalTheme(0xFF3366CC.toInt()))) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "t1"))
        rule.waitUntil(5_000) { shows("Themed day") }
        // Several nodes can carry the text "Save"; the first one is tapped.
        rule.onAllNodes(hasText("Save")).onFirst().performClick()
        rule.waitUntil(5_000) { shows("Plus styling in use") }
        rule.onNodeWithText("Default theme").performClick()
        // Polls up to 50 times, sleeping 100 ms and letting Compose go idle between reads. The
        // test returns as soon as the stored theme is null and fails only after all rounds are
        // spent. The `!!` also fails the test if the row has gone.
        repeat(50) {
            if (runBlocking { repo.getJournalById("t1")!!.theme } == null) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("theme still stored")
    }

    /** A theme turned on in the entry's theme panel is stored with the entry. */
    @Test
    fun themeChosenInThemePanelIsStoredInTheRow() {
        // The entry is stored without a theme, so the panel starts on "Default theme" until that
        // is tapped.
        val repo = GlobalContext.get().get<JournalRepository>()
        runBlocking { repo.saveJournal(Journal(id = "t2", title = "Plain day", content = "text")) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "t2"))
        rule.waitUntil(5_000) { shows("Plain day") }
        rule.onNodeWithContentDescription("Journal theme").performClick()
        rule.waitUntil(5_000) { shows("Default theme") }
        rule.onNodeWithText("Default theme").performClick()
        rule.waitUntil(5_000) { shows("Custom theme") }
        // Advances the main looper's clock by 6 s, past the 5 s autosave delay, so the delayed
        // save runs before the row is polled.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        repeat(50) {
            if (runBlocking { repo.getJournalById("t2")!!.theme } != null) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("theme not stored")
    }

    /** A bundled font chosen in the entry's font panel is stored with the entry and chosen again on reopening. */
    @Test
    fun fontChosenInFontPanelIsStoredAndShownOnReopen() {
        val repo = GlobalContext.get().get<JournalRepository>()
        runBlocking { repo.saveJournal(Journal(id = "f1", title = "Plain day", content = "text")) }
        val navigator = GlobalContext.get().get<AppNavigator>()
        navigator.navigateTo(Route.Editor(journalId = "f1"))
        rule.waitUntil(5_000) { shows("Plain day") }
        rule.onNodeWithContentDescription("Journal font").performClick()
        rule.waitUntil(5_000) { shows("Roboto Flex") }
        // Before the entry has a stored font, the panel offers no "Axes" entry.
        assert(!shows("Axes"))
        rule.onNodeWithText("Roboto Flex").performClick()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // The stored font name must equal the label tapped in the panel, "Roboto Flex".
        rule.waitUntil(5_000) { runBlocking { repo.getJournalById("f1")!!.font } == "Roboto Flex" }

        // Navigating to the same entry again reloads it. "Axes" must now appear, showing that the
        // stored font was read back.
        navigator.navigateTo(Route.Editor(journalId = "f1"))
        rule.waitUntil(5_000) { shows("Plain day") }
        rule.onNodeWithContentDescription("Journal font").performClick()
        rule.waitUntil(5_000) { shows("Axes") }

        // Roboto Flex's figure height starts at its default, inside the slider's range.
        rule.onNodeWithText("Axes").performClick()
        rule.waitUntil(5_000) { shows("Parametric axes") }
        // Tapped through its action: the floating tab bar lies over the pill at the panel's end.
        rule.onNodeWithText("Parametric axes").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { shows("Figure height") }
        // Matches nodes whose range info has current value 738 within 560 to 788. Exactly one such
        // slider must exist.
        val figureHeight = rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(738f, 560f..788f))).fetchSemanticsNodes()
        assertEquals(1, figureHeight.size)
    }

    /** With the stubs server up, a Google font chosen in the font panel is downloaded and stored with the entry. */
    @Test
    fun googleFontChosenInFontPanelIsDownloadedAndStored() {
        // The server's url() is put into the june.stubs.url property before the font is picked.
        // The finally block closes the server and clears the property even when the test fails.
        val stubs = StubServer(Path.of("stubs"), 0)
        System.setProperty("june.stubs.url", stubs.url())
        try {
            val repo = GlobalContext.get().get<JournalRepository>()
            runBlocking { repo.saveJournal(Journal(id = "g1", title = "Plain day", content = "text")) }
            GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "g1"))
            rule.waitUntil(5_000) { shows("Plain day") }
            rule.onNodeWithContentDescription("Journal font").performClick()
            rule.waitUntil(5_000) { shows("Inter") }
            rule.onNodeWithText("Inter").performClick()
            // Polls up to 100 times. Each round sleeps 100 ms, advances the main looper by 1 s so
            // delayed work can run, and waits for idle. Once "Inter" is stored, the downloaded
            // font file must match the stub's Inter.ttf byte for byte.
            repeat(100) {
                if (runBlocking { repo.getJournalById("g1")!!.font } == "Inter") {
                    assert(GoogleFontsDownloader.fontFile("Inter").readBytes().contentEquals(File("stubs/fonts/Inter.ttf").readBytes()))
                    return
                }
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                rule.waitForIdle()
            }
            throw AssertionError("font not stored")
        } finally {
            stubs.close()
            System.clearProperty("june.stubs.url")
        }
    }
}
