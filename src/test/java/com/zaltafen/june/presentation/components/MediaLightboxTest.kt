/*
 * Drives MainActivity under Robolectric on a 400x1000 dp screen. Entries are stored directly into
 * the Koin-held JournalRepository, and screens are opened through the AppNavigator rather than by
 * taps. Photos are real JPEG files under filesDir/media, so the app reads, measures and rewrites
 * actual bytes. Every wait polls the semantics tree with a timeout instead of asserting at once,
 * because loading, navigation and compression finish later. Teardown stops Koin so each test's
 * activity builds its own graph.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An entry's photos: gallery, lightbox, info sheet, discard, compress and revert, Timeline media. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class MediaLightboxTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * These are getters rather than stored values, so each access is resolved from the global Koin
     * context at use time and not when the test class is constructed.
     */
    private val repo: JournalRepository get() = GlobalContext.get().get()
    private val navigator: AppNavigator get() = GlobalContext.get().get()

    /**
     * A noisy JPEG (hard to compress) of [width]x[height] under filesDir/media, written by the
     * JVM's encoder (Robolectric's legacy graphics only describe what Android's would write).
     */
    private fun photo(name: String, width: Int = 300, height: Int = 200): File {
        // The fixed seed gives every call the same pixel sequence, so two photos of the same size
        // hold the same pixels. The noise keeps JPEG from shrinking the file much, which the
        // compression test relies on.
        val random = Random(7)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // Each pixel gets a random value below 0xFFFFFF. With TYPE_INT_RGB only the low 24 bits
        // are colour.
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, random.nextInt(0xFFFFFF))
        // mkdirs creates filesDir/media on first use. Its result is ignored because the directory
        // may already exist.
        val file = File(File(rule.activity.filesDir, "media").apply { mkdirs() }, name)
        ImageIO.write(image, "jpg", file)
        return file
    }

    /**
     * Converts a local date-time to epoch millis in the device's default zone, the form
     * Journal.dateTime takes here. The app has to format it back in the same zone for the expected
     * day text to match.
     */
    private fun millis(dateTime: LocalDateTime) = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * substring = true lets a date or size match inside a longer label.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The !! fails the test if entry j1 is no longer stored.
     */
    private fun images(id: String) = runBlocking { repo.getJournalById(id)!!.images }

    @Test
    fun lightboxInfoShowsTheDateAndSize() {
        val file = photo("media_porto.jpg")
        runBlocking { repo.saveJournal(Journal(id = "j1", title = "Porto", images = listOf(file.path), dateTime = millis(LocalDateTime.of(2026, 3, 15, 12, 0)))) }
        navigator.navigateTo(Route.MediaViewerRoute(listOf(file.path), 0))
        // The viewer header shows the short date. The info sheet checked below also shows the
        // weekday.
        waitFor("Mar 15, 2026")

        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Info").performClick()

        waitFor("Sun, Mar 15, 2026")
        // The expected size is built with FileUtils.formatBytes from the file's own length, so the
        // check follows whatever format that helper produces.
        rule.onNodeWithText(FileUtils.formatBytes(file.length())).assertExists()
        // Matches the default 300x200 pixel size passed to photo().
        rule.onNodeWithText("300 × 200", substring = true).assertExists()
    }

    @Test
    fun imageDiscardedFromTheGalleryLightboxLeavesTheEntry() {
        val kept = photo("media_kept.jpg")
        val dropped = photo("media_dropped.jpg")
        runBlocking { repo.saveJournal(Journal(id = "j1", title = "Porto", images = listOf(kept.path, dropped.path))) }
        navigator.navigateTo(Route.Editor(journalId = "j1"))
        waitFor("Porto")

        // Editor thumbnail -> items gallery -> lightbox on the second photo -> Discard.
        rule.onNodeWithContentDescription("media_kept.jpg").performClick()
        // The first thumbnail opens a gallery of all the entry's items. There, the second photo
        // has its own node, labelled by its file name.
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("media_dropped.jpg")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("media_dropped.jpg").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("More options")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Discard").performClick()

        // Two back steps leave the lightbox and the gallery, returning to the editor. The stored
        // list is checked only after the editor's Save.
        navigator.navigateBack()
        navigator.navigateBack()
        waitFor("Save")
        // onFirst is used because more than one node can read Save.
        rule.onAllNodesWithText("Save").onFirst().performClick()
        // Polls the repository until the stored list is exactly the kept path.
        rule.waitUntil(5_000) { images("j1") == listOf(kept.path) }
    }

    @Test
    fun compressedPhotoIsSmallerAndRevertBringsTheOriginalBack() {
        val file = photo("media_big.jpg", 400, 300)
        // The original bytes are kept for the byte-for-byte comparison after the revert.
        val original = file.readBytes()
        runBlocking { repo.saveJournal(Journal(id = "j1", title = "Porto", images = listOf(file.path))) }
        navigator.navigateTo(Route.MediaViewerRoute(listOf(file.path), 0))
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("More options")).fetchSemanticsNodes().isNotEmpty() }

        compressWith(CompressionPreset.LOW)
        // LOW rewrites the same path, so the wait ends once that file is shorter than the
        // original.
        rule.waitUntil(10_000) { file.length() < original.size }

        // ORIGINAL brings the first bytes back. The test waits for the length to match, then
        // compares the full content.
        compressWith(CompressionPreset.ORIGINAL)
        rule.waitUntil(10_000) { file.length() == original.size.toLong() }
        assertArrayEquals(original, file.readBytes())
    }

    /** Compress mode from the menu's compress item (labelled action_pdf), the preset on the slider, Save. */
    private fun compressWith(preset: CompressionPreset) {
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("PDF").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetProgress()).fetchSemanticsNodes().isNotEmpty() }
        // Moves the slider by sending SetProgress with the preset's stepIndex as the value, so the
        // slider's steps have to line up with the preset indices.
        rule.onNode(hasSetProgress()).performSemanticsAction(SemanticsActions.SetProgress) { it(preset.stepIndex.toFloat()) }
        // Only an enabled Save button, matched by content description, is waited for and clicked.
        val save = hasContentDescription("Save") and isEnabled()
        rule.waitUntil(10_000) { rule.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(save).performClick()
        // The More options button showing again marks the return from compress mode, so a
        // following compressWith can open the menu.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("More options")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Matches any node that offers the SetProgress action; on this screen that is the compression
     * slider.
     */
    private fun hasSetProgress() = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

    @Test
    fun timelineMediaTabListsThisMonthsImages() {
        val file = photo("media_harbour.jpg")
        // Noon on the first day of the current month keeps the entry in this month whatever day
        // the test runs. Noon also keeps it clear of midnight, so zone handling cannot move it to
        // another day.
        val noon = LocalDate.now().withDayOfMonth(1).atTime(LocalTime.NOON)
        runBlocking { repo.saveJournal(Journal(id = "a", title = "Harbour walk", images = listOf(file.path), dateTime = millis(noon))) }

        rule.onNodeWithText("Timeline").performClick()
        rule.onNode(hasText("Media")).performClick()

        // Passes once the Media tab shows a thumbnail labelled with the photo's file name.
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("media_harbour.jpg")).fetchSemanticsNodes().isNotEmpty() }
    }
}
