/*
 * Covers recording, importing, renaming and removing audio notes in the editor. Each test stores
 * entry j1 titled Porto through the Koin repository and opens it in the editor through
 * AppNavigator. It then works on the audio screen, returns, presses Save, and polls the repository
 * until the stored audios change. Robolectric shadows grant the recording permission, serve the
 * picked file's bytes and deliver the picker's result. Assertions read the stored JournalAudio
 * list and the files under filesDir/audios.
 */
package com.zaltafen.june.presentation.screens.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Audio notes. On the host, Robolectric's MediaRecorder writes nothing, so a recorded
 * note's file exists but is empty.
 */
@RunWith(RobolectricTestRunner::class)
class AudioNotesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private val repo: JournalRepository get() = GlobalContext.get().get()

    /**
     * Always reads entry j1, the only id these tests store. The !! fails the test if it is
     * missing.
     */
    private fun storedAudios(): List<JournalAudio> = runBlocking { repo.getJournalById("j1")!!.audios }

    private fun openStored(journal: Journal) {
        runBlocking { repo.saveJournal(journal) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = journal.id))
        // Waits for the stored title as the sign that the editor has loaded the entry.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(journal.title).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun openAudioScreen() {
        rule.onNodeWithContentDescription("Add attachment").performClick()
        // Opens the attachment menu, then its audio notes item.
        rule.onNodeWithText("Audio notes").performClick()
    }

    /** Leaves the audio screen and saves the entry in the editor. */
    private fun doneAndSave(done: () -> Boolean) {
        rule.onNodeWithContentDescription("Done").performClick()
        // Waits for the fixed title Porto, so every caller must store an entry with that title.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Porto").fetchSemanticsNodes().isNotEmpty() }
        // onFirst is used because more than one node can read Save.
        rule.onAllNodesWithText("Save").onFirst().performClick()
        // The save lands after the click returns, so the caller's condition decides when it has
        // arrived.
        rule.waitUntil(5_000) { done() }
    }

    @Test
    fun recordedNoteIsSavedInTheAudioDir() {
        // RECORD_AUDIO is granted on the shadow application before the record control is pressed.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openStored(Journal(id = "j1", title = "Porto"))
        openAudioScreen()

        // Starts recording. Pause and Resume exercise both transitions before Stop.
        rule.onNodeWithContentDescription("Audio notes").performClick()
        rule.onNodeWithText("Pause").performClick()
        rule.onNodeWithText("Resume").performClick()
        rule.onNodeWithText("Stop").performClick()
        // The finished recording is listed as Voice note.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Voice note").fetchSemanticsNodes().isNotEmpty() }

        doneAndSave { storedAudios().isNotEmpty() }
        // single() also checks that exactly one note was stored.
        val file = File(storedAudios().single().path)
        assertEquals(File(rule.activity.filesDir, "audios"), file.parentFile)
        assertTrue(file.exists())
        assertEquals("m4a", file.extension)
        // A waveform is stored even though the recorder wrote an empty file.
        assertTrue(storedAudios().single().waveform.isNotEmpty())
    }

    @Test
    fun importedAudioFileIsCopiedAndListed() {
        val picked = Uri.parse("content://media.test/audio/harbour.mp3")
        // A known byte pattern that the copied file is compared against in full.
        val bytes = ByteArray(4096) { (it % 251).toByte() }
        // The shadow content resolver answers the picked URI with these bytes.
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(bytes) }
        openStored(Journal(id = "j1", title = "Porto"))
        openAudioScreen()

        rule.onNodeWithText("Import audio file").performScrollTo().performClick()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals("audio/*", request.intent.type)
        // Delivers RESULT_OK with the picked URI as data.
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The exact-text match shows that the note is listed under the file name without its
        // extension.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("harbour").fetchSemanticsNodes().isNotEmpty() }

        // Waits for an absolute stored path, which the content URI string could not be, so the
        // copy in filesDir has been saved.
        doneAndSave { storedAudios().singleOrNull()?.path?.startsWith("/") == true }
        val file = File(storedAudios().single().path)
        assertEquals(File(rule.activity.filesDir, "audios"), file.parentFile)
        // The copy must hold exactly the supplied bytes.
        assertArrayEquals(bytes, file.readBytes())
        assertTrue(storedAudios().single().waveform.isNotEmpty())
    }

    @Test
    fun renamedAndDeletedNotesAreSaved() {
        // filesDir/audios is created first so the two 10-byte note files can be written inside it.
        val dir = File(rule.activity.filesDir, "audios").apply { mkdirs() }
        val first = JournalAudio(id = "a1", path = File(dir, "a1.m4a").apply { writeBytes(ByteArray(10)) }.path, durationMs = 3_000, title = "First")
        val second = JournalAudio(id = "a2", path = File(dir, "a2.m4a").apply { writeBytes(ByteArray(10)) }.path, durationMs = 5_000, title = "Second")
        openStored(Journal(id = "j1", title = "Porto", audios = listOf(first, second)))

        // Tapping a note opens it, and Rename then shows a field filled with its title.
        rule.onNodeWithText("First").performClick()
        rule.onNodeWithContentDescription("Rename").performClick()
        // onLast is used because the title text appears on more than one node.
        rule.onAllNodesWithText("First").onLast().performTextReplacement("Harbour walk")
        // Takes the last Save, not the first one that saves the entry.
        rule.onAllNodesWithText("Save").onLast().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Harbour walk").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Done").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Second").fetchSemanticsNodes().isNotEmpty() }
        // Index 1 is the second Remove button in list order, so the note Second is dropped.
        rule.onAllNodesWithContentDescription("Remove")[1].performClick()

        rule.onAllNodesWithText("Save").onFirst().performClick()
        rule.waitUntil(5_000) { storedAudios().size == 1 }
        // The remaining note must equal the first one with only its title changed: same id, path
        // and duration.
        assertEquals(listOf(first.copy(title = "Harbour walk")), storedAudios())
    }
}
