/*
 * Robolectric UI tests for attaching a song to entry "j1": by link, from a picked file, through
 * the song library, by trimming a clip, and opening a platform link from the player card. A
 * StubServer over the stubs directory is created with the test object. An order-0 rule puts its
 * address into june.stubs.url before the order-1 rule launches MainActivity, and tearDown closes
 * the server, clears the property and stops Koin. Each test stores the entry and opens the editor,
 * usually goes on to the AddSong route, and saves. It then reads the entry's songDetails back
 * through JournalDao, or the library rows through SongLibraryDao.
 */
package com.zaltafen.june.presentation.screens.editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.data.database.song.SongLibraryDao
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.PlatformLinks
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongSourceType
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import StubServer

/** Songs on an entry: by link (through the stand-in server, stubs/), from a file, the library, the clip, and the song player card's "Listen". */
@RunWith(RobolectricTestRunner::class)
class SongsTest {
    /**
     * Created when the test object is built, so url() is available when the order-0 rule runs.
     */
    private val stubs = StubServer(Path.of("stubs"), 0)

    // Set before the app starts: the song lookups are built with the address it gives when the
    // start's first screen asks for the editor's view model.
    @get:Rule(order = 0)
    val pointAppAtStubs = object : ExternalResource() {
        // Runs before the activity rule because of the rule order values 0 and 1.
        override fun before() {
            System.setProperty("june.stubs.url", stubs.url())
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The stub preview's bytes are the expected content of a downloaded preview and the base
     * content for keptSong files.
     */
    private val preview = File("stubs/media/preview-blue-hour.wav").readBytes()
    private val dao: JournalDao get() = GlobalContext.get().get()
    private val library: SongLibraryDao get() = GlobalContext.get().get()

    @After
    fun tearDown() {
        // Undoes what the test object and the order-0 rule set up, then stops Koin.
        stubs.close()
        System.clearProperty("june.stubs.url")
        stopKoin()
    }

    /**
     * Stores the journal and opens it in the editor, returning once its title is on screen.
     */
    private fun openStored(journal: Journal) {
        runBlocking { GlobalContext.get().get<JournalRepository>().saveJournal(journal) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = journal.id))
        rule.waitUntil(5_000) { rule.onAllNodesWithText(journal.title).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Goes straight to the AddSong route and waits for its "Pick audio file" control.
     */
    private fun openSongScreen() {
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.AddSong)
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Pick audio file").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Every test here uses the entry id "j1"; the `!!` fails if that row is missing.
     */
    private fun storedSong(): SongDetails? = runBlocking { dao.getJournalById("j1")!!.songDetails }

    /**
     * Taps the first "Save" once one shows, then waits up to 10 s for the caller's stored-state
     * check.
     */
    private fun saveAndWait(done: () -> Boolean) {
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Save").onFirst().performClick()
        rule.waitUntil(10_000) { done() }
    }

    /** A song whose preview is a file already kept on the device. */
    private fun keptSong(title: String): SongDetails {
        // The title's bytes are appended to the preview, so each kept song's file content differs
        // by title.
        val file = File(rule.activity.filesDir, "kept_$title.m4a").apply { writeBytes(preview + title.toByteArray()) }
        return SongDetails(title = title, artistName = "Nina", localPreviewPath = file.path)
    }

    @Test
    fun songFetchedByLinkIsAttachedWithItsLinksAndPreview() {
        openStored(Journal(id = "j1", title = "Porto"))
        openSongScreen()
        rule.onNodeWithText("Song link").performTextInput("https://open.spotify.com/track/4bluehour0000000000000?si=shared")
        rule.onNodeWithContentDescription("Fetch song").performClick()
        // The song's title shows only after the lookup through the stub server has answered.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Blue Hour").fetchSemanticsNodes().isNotEmpty() }

        saveAndWait { storedSong() != null }
        val song = storedSong()!!
        assertEquals("Nina Vale", song.artistName)
        assertEquals("Dawn Songs", song.albumName)
        assertEquals("https://music.apple.com/us/album/dawn-songs/1001?i=1002", song.links.appleMusic)
        // The preview and cover must be stored as local copies whose bytes match the stub files.
        assertArrayEquals(preview, File(song.localPreviewPath!!).readBytes())
        assertArrayEquals(File("stubs/media/cover-blue-hour.png").readBytes(), File(song.localThumbnailPath!!).readBytes())
    }

    @Test
    fun pickedAudioFileIsAttachedAsLocalSong() {
        val picked = Uri.parse("content://media.test/audio/walk.mp3")
        // Byte i is i mod 13, so the pattern repeats every 13 bytes, e.g. byte 13 is 0 and byte 14
        // is 1.
        val bytes = ByteArray(2048) { (it % 13).toByte() }
        // The shadow content resolver returns these bytes when the app opens the picked URI.
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(bytes) }
        openStored(Journal(id = "j1", title = "Porto"))
        openSongScreen()
        rule.onNodeWithText("Pick audio file").performClick()
        // The picker launch is captured rather than run. The test checks it asks for audio and
        // then hands back the URI as a successful result.
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals("audio/*", request.intent.type)
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))

        saveAndWait { storedSong() != null }
        val song = storedSong()!!
        assertEquals(SongSourceType.LOCAL_FILE, song.sourceType)
        // The title comes from the file name "walk.mp3" without its extension.
        assertEquals("walk", song.title)
        assertArrayEquals(bytes, File(song.localPreviewPath!!).readBytes())
    }

    @Test
    fun songAddedToLibraryAndEditedIsStoredInSongLibrary() {
        openStored(Journal(id = "j1", title = "Porto", songDetails = keptSong("Tide")))
        openSongScreen()
        // Several nodes may carry this description; the first is used.
        rule.onAllNodesWithContentDescription("Add to library").onFirst().performClick()
        rule.waitUntil(5_000) { runBlocking { library.getAll() }.size == 1 }

        rule.waitUntil(5_000) { rule.onAllNodesWithText("Library").fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo brings the control into view before the click.
        rule.onNodeWithContentDescription("Edit library song").performScrollTo().performClick()
        rule.onNodeWithText("Title").performTextClearance()
        rule.onNodeWithText("Title").performTextInput("High Tide")
        rule.onNodeWithText("Genre").performTextInput("Folk")
        rule.onNodeWithText("Save").performScrollTo().performClick()

        rule.waitUntil(5_000) { runBlocking { library.getAll() }.single().title == "High Tide" }
        val row = runBlocking { library.getAll() }.single()
        assertEquals("Folk", row.genre)
        // The library row must point at the same local file as the entry's song.
        assertEquals(storedSong()?.localPreviewPath, row.localPath)

        rule.onNodeWithContentDescription("Remove from library").performScrollTo().performClick()
        rule.waitUntil(5_000) { runBlocking { library.getAll() }.isEmpty() }
    }

    @Test
    fun trimmedClipBoundsAreSavedOnTheEntry() {
        openStored(Journal(id = "j1", title = "Porto", songDetails = keptSong("Tide")))
        openSongScreen()
        // Tapping the entry's song "Tide" opens the clip editor with its "Save clip" button.
        rule.onAllNodesWithText("Tide").onFirst().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Save clip").fetchSemanticsNodes().isNotEmpty() }
        // The swipe moves the clip window, so its start must end up above zero.
        rule.onNodeWithContentDescription("Clip scrubber").performTouchInput { swipeLeft() }
        rule.onNodeWithText("Save clip").performClick()

        saveAndWait { storedSong()?.clipEndMs != null }
        val song = storedSong()!!
        assertTrue("start moved: ${song.clipStartMs}", song.clipStartMs > 0)
        // Whatever the start, the clip spans exactly 15 000 ms.
        assertEquals(15_000L, song.clipEndMs!! - song.clipStartMs)
    }

    @Test
    fun listenOnOpensThePlatformLink() {
        val song = SongDetails(
            title = "Blue Hour", artistName = "Nina",
            links = PlatformLinks(spotify = "https://open.spotify.com/track/abc", appleMusic = "https://music.apple.com/us/album/x?i=9"),
        )
        openStored(Journal(id = "j1", title = "Porto", songDetails = song))
        // The editor's song player card lists its Spotify and Apple Music links under "Listen".
        rule.onNodeWithText("Listen").performClick()
        rule.onNodeWithText("Apple Music").performClick()

        // The tap must start a VIEW intent carrying exactly the song's Apple Music link.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://music.apple.com/us/album/x?i=9", intent.dataString)
    }
}
