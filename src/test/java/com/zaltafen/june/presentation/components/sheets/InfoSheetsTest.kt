/*
 * Stores entries in the Koin repository dated noon on the first of the current month, so they fall
 * within the Timeline's current month. Timeline tabs are opened by tapping the Timeline label and
 * then the tab's text. Long presses on song and audio cards open their info sheets, which are
 * checked by text only. The last test navigates to sync and backup settings and follows the import
 * flow up to the document-picker request, which it reads from the shadow activity.
 */
package com.zaltafen.june.presentation.components.sheets

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.PlatformLinks
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The song and audio info sheets of the Timeline (long press), and the app import sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class InfoSheetsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private val repo: JournalRepository get() = GlobalContext.get().get()
    /**
     * Computed once per test instance: noon on the first of this month, as epoch millis in the
     * default zone.
     */
    private val thisMonth = LocalDate.now().withDayOfMonth(1).atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun openTimelineTab(tab: String) {
        rule.onNodeWithText("Timeline").performClick()
        // hasText without substring matches the tab's exact label, and onNode requires exactly one
        // such node.
        rule.onNode(hasText(tab)).performClick()
    }

    @Test
    fun songInfoSheetListsTheSongAndItsListenLinks() {
        // Only one platform link is filled in. The sheet is expected to show that platform's
        // label.
        val song = SongDetails(title = "Harbour Lights", artistName = "Nina", links = PlatformLinks(spotify = "https://open.spotify.com/track/abc"))
        runBlocking { repo.saveJournal(Journal(id = "j1", title = "Evening", songDetails = song, dateTime = thisMonth)) }
        openTimelineTab("Music")
        waitFor("Harbour Lights")

        // A long press on the song card opens its info sheet.
        rule.onNode(hasText("Harbour Lights")).performTouchInput { longClick() }

        waitFor("Listen")
        rule.onNodeWithText("Details").assertExists()
        rule.onNodeWithText("Spotify").assertExists()
        rule.onNodeWithText("Not backed up").assertExists()
    }

    @Test
    fun audioInfoSheetOpensOnTheNotesDate() {
        // A 2048-byte file is written so the note's path points at a real file.
        val file = File(rule.activity.filesDir, "note.m4a").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // createdAt is the same instant as the entry's dateTime. The sheet's date text is expected
        // to match that instant formatted by FileUtils.toExifDateTimeDisplay.
        val audio = JournalAudio(id = "a1", path = file.path, durationMs = 4_000, title = "Morning note", createdAt = thisMonth)
        runBlocking { repo.saveJournal(Journal(id = "j1", title = "Walk", audios = listOf(audio), dateTime = thisMonth)) }
        openTimelineTab("Audio notes")
        waitFor("Walk")

        // The card shows the entry's title (the docked player below repeats it).
        rule.onAllNodes(hasText("Walk")).onFirst().performTouchInput { longClick() }

        // The sheet opens on the note's date (the card itself shows its time only).
        waitFor(FileUtils.toExifDateTimeDisplay(thisMonth))
    }

    @Test
    fun importOtherAppsShowsTheSupportedAppsBeforeThePicker() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.SyncBackupSettings)
        waitFor("Import other apps")
        rule.onNodeWithText("Import other apps").performClick()

        // Waits for the list of supported apps and checks a second name in it before asking for a
        // file.
        waitFor("Day One")
        rule.onNodeWithText("Diarium").assertExists()
        rule.onNodeWithText("Choose file").performClick()

        var picker: Intent? = null
        // The same polling as in the export test. Import asks for ACTION_OPEN_DOCUMENT, since it
        // reads an existing file.
        repeat(50) { if (picker == null) { rule.waitForIdle(); picker = shadowOf(rule.activity).nextStartedActivityForResult?.intent } }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker!!.action)
    }
}
