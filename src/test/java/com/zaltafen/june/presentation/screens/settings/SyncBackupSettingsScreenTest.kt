/*
 * Drives the real app under Robolectric through the backup flow on screen. A journal is saved
 * through the repository taken from Koin, the navigator opens the data and sync settings, and the
 * test clicks through the backup steps. The result is checked outside the UI: the activity's
 * started-for-result intent names a file in the cache directory, which must be a zip holding a
 * journals.json entry. Koin is stopped after the test so the next test's app can start it afresh.
 */
package com.zaltafen.june.presentation.screens.settings

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.backup.BackupOperationStatus
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.io.File
import java.util.zip.ZipFile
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

/** Data and sync screen: "Create backup" shows the counts and writes a backup zip of the journals. */
@RunWith(RobolectricTestRunner::class)
class SyncBackupSettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun createBackupFromTheScreenWritesTheJournalsZip() {
        val koin = GlobalContext.get()
        // Saved before navigating so the count shown after the first click covers it; runBlocking
        // waits for the write to finish on the test thread.
        runBlocking { koin.get<JournalRepository>().saveJournal(Journal(id = "j1", title = "Kept")) }
        koin.get<AppNavigator>().navigateTo(Route.SyncBackupSettings)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Create backup")).fetchSemanticsNodes().isNotEmpty() }

        // More than one clickable node carries this text, so the last one in the semantics tree is
        // the one clicked.
        rule.onAllNodes(hasText("Create backup") and hasClickAction()).onLast().performClick()
        // One saved journal is expected to show as "1 journal"; any other count makes this wait
        // time out after 5 s.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("1 journal")).fetchSemanticsNodes().isNotEmpty() }
        // The button is told apart from the other "Create backup" nodes by its Button role.
        rule.onNode(hasText("Create backup") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()

        // The finished zip (in the cache dir) is offered to the system "create document" picker
        // under its own name.
        var picker: Intent? = null
        // Polls up to 100 times with a 100 ms sleep each, about 10 s in all. The shadow's next
        // started-for-result intent is taken off its queue, so once one is found it is kept and
        // the remaining rounds do nothing.
        repeat(100) { if (picker == null) { Thread.sleep(100); rule.waitForIdle(); picker = shadowOf(rule.activity).nextStartedActivityForResult?.intent } }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker!!.action)
        val file = File(rule.activity.cacheDir, picker!!.getStringExtra(Intent.EXTRA_TITLE)!!)
        // ZipFile throws if the named file is missing or is not a zip, so this line also checks
        // that the file exists.
        assertTrue(ZipFile(file).use { it.getEntry("journals.json") != null })
    }
}
