/*
 * Runs SyncManager against a LocalWebDavServer on this machine, with the sync preferences pointing
 * at its URL and credentials. Most tests use the managers Koin builds for the app. One test also
 * builds a second manager by hand over an in-memory Room database, with the same preferences and a
 * scheduler that does nothing, to act as another device. Assertions read the server's stored files
 * by path under /dav/June, so they depend on the remote layout that the sync code writes.
 */
package com.zaltafen.june.core.data.sync

import androidx.room.Room
import androidx.work.WorkManager
import com.zaltafen.june.core.data.database.journal.JournalDatabase
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.sync.SyncGate
import com.zaltafen.june.core.domain.sync.SyncHashCache
import com.zaltafen.june.core.domain.sync.SyncManager
import com.zaltafen.june.core.domain.sync.SyncScheduler
import com.zaltafen.june.core.domain.sync.SyncStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sync against a WebDAV server started on this machine; the URL preference points at it. */
@RunWith(RobolectricTestRunner::class)
class WebDavSyncTest {
    /**
     * Started on construction, so every test instance gets its own empty server on its own port.
     */
    private val server = LocalWebDavServer("ana", "secret")
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun journalGoesUpAndComesBackOnAnEmptyDatabaseAndItsDeletionTravelsBack() = runBlocking {
        val prefs: SyncPreferences = koin.get()
        prefs.setWebDavCredentials(server.url, "ana", "secret")
        prefs.setSyncEnabled(true)
        val repo: JournalRepository = koin.get()
        // The image is referenced by file name alone; the upload looks for it in the manager's
        // mediaDir.
        repo.saveJournal(Journal(id = "j1", title = "Lisbon", content = "Tram 28", images = listOf("tram.jpg")))

        val first: SyncManager = koin.get()
        first.mediaDir.mkdirs()
        java.io.File(first.mediaDir, "tram.jpg").writeBytes(byteArrayOf(1, 2, 3))
        assertTrue(first.sync().isSuccess)
        // Remote layout: journals/<id>.json, manifest.json and media/<name> under June; the size 3
        // matches the three bytes written above.
        assertTrue("/dav/June/journals/j1.json" in server.files.keys)
        assertTrue("/dav/June/manifest.json" in server.files.keys)
        assertEquals(3, server.files["/dav/June/media/tram.jpg"]!!.first.size)

        // A second device: its own empty database, same server.
        val context = RuntimeEnvironment.getApplication()
        // A separate in-memory database, while the preferences object is shared, so both managers
        // use the same server and login.
        val db2 = Room.inMemoryDatabaseBuilder(context, JournalDatabase::class.java).allowMainThreadQueries().build()
        val repo2 = JournalRepositoryImpl(db2.journalDao(), db2)
        val provider2 = WebDAVProvider(context, OkHttpClient(), prefs)
        // A scheduler that does nothing, so the second manager never enqueues background work.
        val noScheduler = object : SyncScheduler {
            override fun enqueue(onlyWifi: Boolean, immediate: Boolean, isFullRevalidation: Boolean) {}
            override fun cancel() {}
        }
        val second = SyncManager(context, repo2, prefs, provider2, noScheduler, SyncHashCache(context.cacheDir), SyncGate())
        // Syncing onto the empty database must download j1 from the server.
        assertTrue(second.sync().isSuccess)
        val copy = repo2.getJournalById("j1")!!
        assertEquals("Lisbon", copy.title)
        assertEquals("Tram 28", copy.content)

        // Deleted on the second device: the tombstone removes the file and, via the manifest,
        // the first device's copy.
        repo2.hardDeleteJournal("j1")
        // Syncing the second device's deletion must remove the journal file from the server.
        assertTrue(second.sync().isSuccess)
        assertTrue("/dav/June/journals/j1.json" !in server.files.keys)
        // The first device learns of the deletion from the manifest, deletes its copy and still
        // ends in Success.
        assertTrue(first.sync().isSuccess)
        assertEquals(SyncStatus.Success, first.status.value)
        assertNull(repo.getJournalById("j1"))
        db2.close()
    }

    @Test
    fun journalDeletedHereIsNotDownloadedAgainWhenTheServerRefusesTheDelete() = runBlocking {
        val prefs: SyncPreferences = koin.get()
        prefs.setWebDavCredentials(server.url, "ana", "secret")
        prefs.setSyncEnabled(true)
        val repo: JournalRepository = koin.get()
        repo.saveJournal(Journal(id = "j1", title = "Lisbon"))
        val sync: SyncManager = koin.get()
        assertTrue(sync.sync().isSuccess)

        repo.hardDeleteJournal("j1")
        // DELETE now answers 500, so the deletion cannot reach the server.
        server.refuseDeletes = true
        // The result is not checked, since the refused delete may make this sync report failure.
        sync.sync()

        // The file stays on the server, yet the local journal is not recreated from it.
        assertTrue("/dav/June/journals/j1.json" in server.files.keys)
        assertNull(repo.getJournalById("j1"))
    }

    @Test
    fun overviewCountsPendingChangesAndRepairRebuildsALostManifest() = runBlocking {
        val prefs: SyncPreferences = koin.get()
        prefs.setWebDavCredentials(server.url, "ana", "secret")
        val repo: JournalRepository = koin.get()
        val manager: SyncManager = koin.get()
        // Sync is not enabled here; sync and analyzeSync are called directly.
        repo.saveJournal(Journal(id = "j1", title = "Lisbon"))
        assertTrue(manager.sync().isSuccess)
        repo.saveJournal(Journal(id = "j2", title = "Porto"))

        // j2 was saved after the last sync, so it is the one pending upload, listed by title,
        // while the server holds one journal.
        val analysis = manager.analyzeSync()
        assertEquals(listOf("Porto"), analysis.pendingUploadsList)
        assertEquals(1, analysis.remoteJournals)

        server.files.remove("/dav/June/manifest.json")
        // Repair finishes asynchronously, so the manifest's reappearance is polled for up to ten
        // seconds.
        manager.repairSync(RuntimeEnvironment.getApplication())
        withTimeout(10_000) { while ("/dav/June/manifest.json" !in server.files.keys) delay(50) }
        val manifest = manager.provider.getManifest().getOrThrow()!!
        // The rebuilt manifest lists both ids, and nothing is pending afterwards, so repair also
        // uploaded j2.
        assertEquals(setOf("j1", "j2"), manifest.journalMetadata.keys)
        assertEquals(0, manager.analyzeSync().pendingUploadsCount)
    }

    @Test
    fun automaticSyncSchedulesTheBackgroundWorkerWhenAJournalChanges() = runBlocking {
        val prefs: SyncPreferences = koin.get()
        prefs.setWebDavCredentials(server.url, "ana", "secret")
        prefs.setSyncEnabled(true)
        prefs.setAutomaticSyncEnabled(true)
        val manager: SyncManager = koin.get()
        koin.get<JournalRepository>().saveJournal(Journal(id = "j1", title = "Lisbon"))

        // Saving with automatic sync on must move the status to Dirty; both waits time out after
        // ten seconds.
        withTimeout(10_000) { while (manager.status.value != SyncStatus.Dirty) delay(50) }
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        withTimeout(10_000) {
            // Waits for any record under the sync worker's unique name, in whatever state.
            while (work.getWorkInfosForUniqueWork("com.zaltafen.june.sync_worker").get().isEmpty()) delay(50)
        }
    }

    @Test
    fun connectionTestFailsOnAWrongPassword() = runBlocking {
        val provider: WebDAVProvider = koin.get()
        assertTrue(provider.testConnection(server.url, "ana", "secret").isSuccess)
        // The wrong password gets a 401 from the server, and that code must appear in the failure
        // message.
        val wrong = provider.testConnection(server.url, "ana", "nope")
        assertTrue(wrong.isFailure)
        assertTrue(wrong.exceptionOrNull()!!.message!!.contains("401"))
    }
}
