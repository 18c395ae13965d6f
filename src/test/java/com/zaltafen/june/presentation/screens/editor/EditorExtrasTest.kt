/*
 * Exercises editor features other than typing: date, tags, mood emoji, sharing, photos and
 * location. Each test stores an entry, opens it in the editor through AppNavigator, acts on the
 * UI, and presses the first Save. It then polls storage until the change lands, reading back
 * through the JournalDao or the JournalRepository, both resolved from Koin. Robolectric shadows
 * grant permissions, answer content URIs, deliver picker results, set a last known GPS fix and
 * capture started intents. Several text checks depend on the default locale's date formats.
 */
package com.zaltafen.june.presentation.screens.editor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Editor jobs beyond writing text: date/time, tags, mood, share, media, location. */
@RunWith(RobolectricTestRunner::class)
class EditorExtrasTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Resolved from the current Koin context on every access, not when the test class is
     * constructed.
     */
    private val dao: JournalDao get() = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Epoch millis in the default zone. Expected values are built the same way, so they compare
     * equal to what the app stores.
     */
    private fun millis(dateTime: LocalDateTime) = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Stores an entry and opens it in the editor. */
    private fun openStored(journal: Journal) {
        runBlocking { GlobalContext.get().get<JournalRepository>().saveJournal(journal) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = journal.id))
        // Waits until the title shows, as the sign that the editor has loaded the entry.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(journal.title).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun storedTags(id: String): Set<String> =
        runBlocking { GlobalContext.get().get<JournalRepository>().getJournalById(id)!!.tags.toSet() }

    private fun saveAndWait(done: () -> Boolean) {
        // The first node reading Save is taken as the editor's save action.
        rule.onAllNodesWithText("Save").onFirst().performClick()
        // Every save check here shares this 15-second timeout.
        rule.waitUntil(15_000) { done() }
    }

    @Test
    fun pickedDateIsSavedKeepingTheTime() {
        openStored(Journal(id = "j1", title = "Porto", dateTime = millis(LocalDateTime.of(2026, 3, 15, 9, 30))))
        // Tapping the header's short day-first date opens the date picker.
        rule.onNodeWithText("Sun, 15 Mar 2026").performClick()
        // substring = true because the day cell's text holds more than this phrase.
        rule.onNodeWithText("March 10", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Tue, 10 Mar 2026").assertExists()

        // The expected value keeps the stored 9:30 and changes only the day, so the picker must
        // not reset the time of day.
        val expected = millis(LocalDateTime.of(2026, 3, 10, 9, 30))
        saveAndWait { runBlocking { dao.getJournalById("j1")!!.dateTime } == expected }
    }

    @Test
    fun typedPersonAndSuggestedTopicAreSavedAsTags() {
        // A second entry already tagged #work, so typing #w has an existing tag to suggest.
        runBlocking { GlobalContext.get().get<JournalRepository>().saveJournal(Journal(id = "old", title = "Old", tags = listOf("#work"))) }
        openStored(Journal(id = "j1", title = "Porto"))
        rule.onNodeWithContentDescription("Tags").performClick()
        rule.onNodeWithText("Search or create tags...").performTextInput("@anna")
        // The IME action on the typed text commits @anna as a new tag.
        rule.onNodeWithText("@anna").performImeAction()
        rule.onNodeWithText("Search or create tags...").performTextInput("#w")
        // Waits for the suggestion before clicking it.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("#work").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("#work").performClick()

        // Both tags are expected: @anna typed as new, and #work reused from the other entry.
        saveAndWait { storedTags("j1") == setOf("@anna", "#work") }
    }

    /** A person typed in the text offers its chip in the toolbar; the chip tags the entry. */
    @Test
    fun mentionChipTypedInTheTextTagsTheEntry() {
        openStored(Journal(id = "j1", title = "Porto"))
        rule.onNodeWithText("Start writing").performTextInput("Lunch with @anna")
        // An exact match finds only the toolbar chip, because the body holds the longer sentence.
        rule.onNodeWithText("@anna").performClick()

        saveAndWait { storedTags("j1") == setOf("@anna") }
    }

    @Test
    fun pickedMoodEmojiIsSavedAndRemembered() {
        openStored(Journal(id = "j1", title = "Porto"))
        rule.onNodeWithContentDescription("Add emoji").performClick()
        rule.onNodeWithText("😊").performClick()
        rule.onNodeWithText("OK").performClick()

        saveAndWait { runBlocking { dao.getJournalById("j1")!!.emoji } == "😊" }
        // Recent picks are kept in emoji_prefs under recent_emojis as a JSON array string; a
        // single pick gives a one-item array.
        val recents = rule.activity.getSharedPreferences("emoji_prefs", Context.MODE_PRIVATE).getString("recent_emojis", null)
        assertEquals("[\"😊\"]", recents)
    }

    @Test
    fun shareSendsTitleAndContentAsText() {
        openStored(Journal(id = "j1", title = "Porto", content = "Bridges"))
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Share").performClick()

        // The chooser is read with no wait, and the send intent sits inside it as EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the title as a Markdown heading, a blank line, then the content.
        assertEquals("# Porto\n\nBridges", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pickedPhotoIsCopiedIntoMediaAndListed() {
        val picked = Uri.parse("content://media.test/picked/1")
        // A real 40x30 PNG encoded through Android's Bitmap, so the copied file has content to
        // check.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The shadow content resolver answers the picked URI with the PNG bytes.
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        openStored(Journal(id = "j1", title = "Porto"))

        rule.onNodeWithContentDescription("Add attachment").performClick()
        rule.onNodeWithText("Media").performClick()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        // Delivers the picked URI as the media picker's successful result.
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The copy runs in the background, its spinner showing; the entry is saved once it is done.
        rule.waitUntil(15_000) { File(rule.activity.filesDir, "media").list()?.isNotEmpty() == true }
        // No indeterminate progress node left means the copy's spinner is gone.
        rule.waitUntil(15_000) { rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }

        // An absolute path in the stored images means the copied file, not the picked URI, was
        // saved.
        saveAndWait { runBlocking { dao.getJournalById("j1")!!.images }.any { it.startsWith("/") } }
        val images = runBlocking { GlobalContext.get().get<JournalRepository>().getJournalById("j1")!!.images }
        val file = File(images.single())
        assertEquals(File(rule.activity.filesDir, "media"), file.parentFile)
        assertTrue(file.length() > 0)
    }

    @Test
    fun currentPositionIsAttachedWithATypedName() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A last known GPS fix with these coordinates, which are asserted back unchanged after
        // save.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.14; longitude = -8.61; time = 1L }
        // The shadow location manager hands this fix out as the last known GPS location.
        shadowOf(rule.activity.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        openStored(Journal(id = "j1", title = "Porto"))

        rule.onNodeWithContentDescription("Add attachment").performClick()
        rule.onNodeWithText("Location").performClick()
        // Scrolled into view before the click, as is Confirm location below.
        rule.onNodeWithContentDescription("Current location").performScrollTo().performClick()
        rule.onNodeWithText("Place name").performTextInput("Ribeira")
        rule.onNodeWithText("Confirm location").performScrollTo().performClick()
        rule.onNodeWithText("Ribeira").assertExists()

        saveAndWait { storedLocation() != null }
        // The stored location is the fix's coordinates plus the typed place name.
        assertEquals(JournalLocation(41.14, -8.61, "Ribeira"), storedLocation())
    }

    @Test
    fun photoInTheItemsPagerOpensTheGalleryWhichRemovesThePlace() {
        // Only the path is built; no file is written there. Its name serves as the thumbnail's
        // content description.
        val photo = File(rule.activity.filesDir, "media/harbour.jpg").path
        openStored(Journal(id = "j1", title = "Porto", images = listOf(photo), location = JournalLocation(41.14, -8.61, "Ribeira")))

        rule.onNodeWithContentDescription("harbour.jpg").performClick()
        // Waits for the gallery, recognised by its Media text.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Media").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Ribeira").assertExists()
        // The gallery's single Remove button drops the place, and the test waits until its name is
        // gone.
        rule.onNodeWithContentDescription("Remove").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Ribeira").fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Reads the location stored for entry j1 through the repository.
     */
    private fun storedLocation() = runBlocking { GlobalContext.get().get<JournalRepository>().getJournalById("j1")!!.location }
}
