/*
 * Drives SettingsVM, resolved from Koin, without any UI. It exports a saved journal, writes the
 * resulting backup to a file URI and checks the archive holds "journals.json". It then turns auto
 * backup on and waits for unfinished unique work under the worker's name in WorkManager. Each step
 * polls through `waitFor`, because the view model finishes its work asynchronously on the main
 * looper.
 */
package com.zaltafen.june.presentation.screens.settings

import android.content.Context
import android.net.Uri
import androidx.work.WorkManager
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The settings actions reach the backup back ends: a backup lands where the user saves it; auto backup schedules. */
@RunWith(RobolectricTestRunner::class)
class SettingsBackupActionsTest {
    @After
    fun tearDown() = stopKoin()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Stops as soon as the condition holds or 10 s pass, idling the main looper between
        // checks. The final `assertTrue` re-evaluates the condition, so a timeout fails the test.
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun exportJournalsActionSavesTheBackupAndAutoBackupToggleSchedulesIt() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<JournalRepository>().saveJournal(Journal(id = "j1", title = "Kept")) }
        val vm = koin.get<SettingsVM>()

        // The five flags are passed exactly as OnExportJournals defines them. The export result is
        // then exposed as `state.exportedFile` until it is saved.
        vm.onAction(SettingsAction.OnExportJournals(true, true, true, true, false))
        waitFor { vm.state.value.exportedFile != null }
        val target = File(koin.get<Context>().cacheDir, "saved.zip")
        vm.saveExportedFile(Uri.fromFile(target))
        // Saving writes a non-empty file and clears `exportedFile` from the state.
        waitFor { target.length() > 0 && vm.state.value.exportedFile == null }
        // `use` closes the ZipFile after the entry lookup.
        assertTrue(ZipFile(target).use { it.getEntry("journals.json") != null })

        vm.onAction(SettingsAction.OnAutoBackupToggle(true))
        val work = WorkManager.getInstance(koin.get<Context>())
        // Any work under the unique name that is not finished (enqueued, blocked or running) shows
        // the schedule exists.
        waitFor { work.getWorkInfosForUniqueWork("com.zaltafen.june.auto_backup_worker").get().any { !it.state.isFinished } }
        assertEquals(true, vm.state.value.isAutoBackupEnabled)
    }
}
