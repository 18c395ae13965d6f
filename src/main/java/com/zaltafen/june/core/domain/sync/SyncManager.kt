/*
 * Runs a two-way sync between the local journal database and the cloud provider, covering journals
 * and the media, audio and song folders, and publishes progress as a status flow. sync() holds a
 * mutex for the whole run and waits for the gate. runSync then connects, discovers the remote
 * state and applies deletions in both directions. Next it plans journal work with buildPlan, moves
 * journals through channels, moves files under a semaphore, and finally writes a manifest built by
 * createCurrentManifest. analyzeSync runs the same discovery and planning but changes nothing. The
 * collectors started in init turn status changes and gate releases into further syncs.
 */
package com.zaltafen.june.core.domain.sync

import android.content.Context
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SyncStatusUpdate
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Two-way sync of journals (one JSON file each), their media, audio notes and song files with the
 * cloud [provider]. The remote [SyncManifest] records each journal's revision and content hash and
 * the ids deleted anywhere (tombstones), so every device can tell what changed since its last sync.
 * A journal's cloudId holds the revision it was last synced at.
 */
class SyncManager(
    val context: Context,
    val journalRepo: JournalRepository,
    val syncPrefs: SyncPreferences,
    val provider: CloudProvider,
    val syncScheduler: SyncScheduler,
    val hashCache: SyncHashCache,
    val syncGate: SyncGate,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /**
     * Written by the progress tracker, sync(), cancelSync() and the init collectors. Each write
     * replaces the whole status value. It is public, so code holding the manager can write it too.
     */
    val _status = MutableStateFlow<SyncStatus>(SyncStatus.Idle)
    val status: StateFlow<SyncStatus> = _status.asStateFlow()
    /**
     * True only from the start of sync() to its finally block. launchSync() reads it to avoid
     * starting a second run. syncActiveFlow mirrors the same value as a flow for the first init
     * collector.
     */
    val _syncActive = AtomicBoolean(false)
    private val syncActiveFlow = MutableStateFlow(false)

    /**
     * Only non-empty regular files in these folders count as local files, as localFiles shows.
     */
    val audioDir = File(context.filesDir, "audios")
    val mediaDir = File(context.filesDir, "media")
    val songDir = File(context.filesDir, "songs")

    /** Journals fetched for the overview (pending downloads), by id. */
    val peekedJournalCache = ConcurrentHashMap<String, Journal>()

    /**
     * Held for the whole of sync(), so runs started by launchSync, repairSync or the collectors
     * queue one behind another and never overlap.
     */
    private val syncMutex = Mutex()
    /**
     * The last launched job. launchSync returns it while a sync is active, and cancelSync and
     * repairSync cancel it.
     */
    private var syncJob: Job? = null
    /**
     * Cleared at the start of each runSync and filled by downloadJournal during the journal phase.
     * The file phase and the manifest then read it.
     */
    private val downloadedJournals = ConcurrentLinkedQueue<Journal>()

    /**
     * Assumes journalRepo is a JournalRepositoryImpl; with any other implementation, each use
     * throws ClassCastException. The DAO and the batch methods below are reached only through this
     * cast.
     */
    private val repo get() = journalRepo as JournalRepositoryImpl

    /** What one sync will do with journals. toDownload holds (journal id, remote revision). */
    class SyncPlan(
        val toUpload: List<Journal>,
        val toDownload: List<Pair<String, Long>>,
        val localDeletions: List<String>,
        val remoteDeletions: List<String>,
    )

    /** Counts finished operations and publishes them as [SyncStatus.Syncing]. */
    inner class SyncProgressTracker(private val totalOperations: Int) {
        /**
         * These counters are atomic because the tracker is shared by the concurrent upload and
         * download workers.
         */
        private val uploads = AtomicInteger()
        private val downloads = AtomicInteger()
        val errors = AtomicInteger()

        fun updateProgress(
            stage: String,
            isUpload: Boolean = false,
            isDownload: Boolean = false,
            isError: Boolean = false,
        ) {
            if (isUpload) uploads.incrementAndGet()
            if (isDownload) downloads.incrementAndGet()
            if (isError) errors.incrementAndGet()
            // Errors count as done, so failed operations still advance the bar. For example, with
            // 10 total, 3 uploads, 2 downloads and 1 error give a progress of 0.6.
            val done = uploads.get() + downloads.get() + errors.get()
            // When the total is zero, progress stays 0 instead of dividing by zero.
            _status.value = SyncStatus.Syncing(
                progress = if (totalOperations > 0) done.toFloat() / totalOperations else 0f,
                uploadCount = uploads.get(),
                downloadCount = downloads.get(),
                totalOperations = totalOperations,
                currentOperation = stage,
            )
        }
    }

    /**
     * Each construction starts three collectors that live as long as scope does.
     */
    init {
        // Dirty tracking while sync is on and idle; Idle when sync is off.
        @OptIn(ExperimentalCoroutinesApi::class)
        scope.launch {
            // Pairs the enabled setting with whether a sync is running. flatMapLatest drops the
            // inner flow of the previous pair whenever either value changes, so only the latest
            // state drives status updates.
            combine(syncPrefs.syncEnabled, syncActiveFlow) { enabled, active -> enabled to active }
                .flatMapLatest { pair -> flow<Boolean?> { SyncPairFlatMapLatest(this@SyncManager)(this, pair) } }
                .collect(SyncStatusUpdater(this@SyncManager))
        }
        // Automatic sync: a dirty state schedules a background sync.
        scope.launch {
            // distinctUntilChanged lets only the switch into Dirty through, not repeated Dirty
            // values. The filter then reads the automatic-sync preference at that moment, before a
            // background sync is enqueued.
            _status.map { it is SyncStatus.Dirty }.distinctUntilChanged()
                .filter { it && syncPrefs.automaticSyncEnabled.first() }
                .collect(SyncOnWifiEnqueuer(this@SyncManager))
        }
        // An import or restore holding the gate triggers a sync when it lets go.
        scope.launch { syncGate.isHeld.collect(SyncGateCollector(Ref.BooleanRef(), this@SyncManager)) }
    }

    /** Starts a sync in the background unless one is running. */
    fun launchSync(): Job? {
        // A call made during a sync gets the running job back rather than starting a new one.
        if (_syncActive.get()) return syncJob
        return scope.launch { sync() }.also { syncJob = it }
    }

    /** Stops the running sync and any scheduled one. */
    fun cancelSync() {
        // Cancelling makes sync() catch CancellationException and release the mutex. Any failure
        // from the scheduler is swallowed by runCatching.
        syncJob?.cancel()
        runCatching { syncScheduler.cancel() }
        // Idle is set at once, before the cancelled job has finished unwinding.
        _status.value = SyncStatus.Idle
    }

    /**
     * Forgets cached hashes and peeked journals and runs a full revalidation: every local journal
     * whose content differs from the remote record is uploaded, and the manifest is rebuilt.
     */
    fun repairSync(context: Context) {
        // Clearing both caches forces content hashes and peeked journals to be rebuilt during the
        // new run.
        peekedJournalCache.clear()
        hashCache.clear()
        syncJob?.cancel()
        // Unlike launchSync, this skips the _syncActive check. The new run waits on syncMutex
        // until the cancelled one leaves.
        syncJob = scope.launch { sync(fullRevalidation = true) }
    }

    /**
     * Generated once and stored, so later manifests carry the same device id.
     */
    private suspend fun ensureDeviceId(): String =
        syncPrefs.deviceId.first() ?: UUID.randomUUID().toString().also { syncPrefs.setDeviceId(it) }

    /**
     * A journal that was never edited falls back to createdAt.
     */
    private fun Journal.changedAt(): Long = updatedAt ?: createdAt

    private fun buildPlan(
        local: List<Journal>,
        remote: RemoteDiscoveryResult,
        deletedIds: Set<String>,
        fullRevalidation: Boolean,
    ): SyncPlan {
        // Without a manifest there is no metadata, so every remote journal that also exists
        // locally counts as remoteChanged below.
        val remoteMeta = remote.manifest?.journalMetadata.orEmpty()
        // Remote files are keyed by their name without ".json", which matches journal ids.
        val remoteFiles = remote.journals.associateBy { it.name.removeSuffix(".json") }
        val localById = local.associateBy { it.id }
        val toUpload = mutableListOf<Journal>()
        val toDownload = mutableListOf<Pair<String, Long>>()
        for ((id, file) in remoteFiles) {
            // A journal deleted on either side is neither downloaded nor uploaded.
            if (id in deletedIds) continue
            val meta = remoteMeta[id]
            // A file with no metadata is treated as revision 1.
            val remoteRev = meta?.rev ?: 1
            val l = localById[id]
            // A journal that exists only remotely is downloaded at its remote revision.
            if (l == null) {
                toDownload += id to remoteRev.toLong()
                continue
            }
            // Equal hashes skip the journal whatever the revisions say. A journal with no metadata
            // never counts as the same content.
            val sameContent = meta != null && meta.contentHash == l.computeContentHash()
            if (sameContent) continue
            // cloudId holds the last synced revision; a null or non-numeric value reads as 0.
            val localRev = l.cloudId?.toIntOrNull() ?: 0
            // A journal is dirty when the run is forced, when it was never synced, or when it was
            // edited more than TOLERANCE after its sync mark. For example, with syncedAt 10_000,
            // an updatedAt of 11_500 is clean and 12_001 is dirty.
            val localDirty = fullRevalidation || l.syncedAt == null || l.changedAt() > l.syncedAt + TOLERANCE
            // For example, remote rev 5 with cloudId "4" counts as changed; rev 5 with cloudId "5"
            // does not.
            val remoteChanged = meta == null || remoteRev > localRev
            when {
                // Both sides changed: the newer edit wins.
                localDirty && remoteChanged ->
                    if (file.lastModified > l.changedAt()) toDownload += id to remoteRev.toLong() else toUpload += l
                remoteChanged -> toDownload += id to remoteRev.toLong()
                localDirty -> toUpload += l
            }
        }
        // Local journals that are absent remotely and not deleted are uploaded, which covers newly
        // created journals.
        for (l in local) {
            if (l.id !in remoteFiles && l.id !in deletedIds) toUpload += l
        }
        // The deletion lists stay empty because runSync applies deletions itself before planning.
        return SyncPlan(toUpload, toDownload, emptyList(), emptyList())
    }

    /** Uploads one journal; gives the new revision (stored as cloudId) and the sync time. */
    suspend fun pushJournal(provider: CloudProvider, journal: Journal, currentRev: Int): Result<Pair<String, Long>> =
        provider.uploadJournal(journal).map { (currentRev + 1).toString() to System.currentTimeMillis() }

    /** Downloads one journal file and stores it locally as synced at [remoteRev]. */
    suspend fun downloadJournal(provider: CloudProvider, id: String, remoteRev: Long): Result<Journal> =
        provider.downloadJournal("$id.json").mapCatching { remote ->
            val stored = remote.copy(cloudId = remoteRev.toString(), syncedAt = System.currentTimeMillis())
            // Updates the row if it exists and inserts it otherwise, so a re-download overwrites
            // the local copy. Setting cloudId to the remote revision and syncedAt to now makes
            // buildPlan treat the journal as clean next time.
            if (repo.journalDao.getJournalById(stored.id) != null) repo.updateJournalsBatch(listOf(stored))
            else repo.insertJournalsBatch(listOf(stored))
            // Once the journal is stored, its preview copy is dropped.
            peekedJournalCache.remove(stored.id)
            // Queued for the file phase and for the manifest's journal metadata.
            downloadedJournals.add(stored)
            stored
        }

    /** Writes the queued cloudId/syncedAt marks to the database. */
    suspend fun flushPendingSyncStatusUpdates(pending: ConcurrentLinkedQueue<SyncStatusUpdate>) {
        val batch = mutableListOf<SyncStatusUpdate>()
        // Drains the queue until poll returns null; items added after that point wait for a later
        // flush.
        while (true) batch += pending.poll() ?: break
        // Writes everything in one batch; an empty queue writes nothing.
        if (batch.isNotEmpty()) repo.updateSyncStatusBatch(batch)
    }

    /**
     * The hash comes from hashCache, which sync() persists once the run ends.
     */
    private fun mediaMeta(file: File) = MediaSyncMeta(file.length(), hashCache.getOrCompute(file))

    /**
     * The manifest for the state after this sync: journals known remotely (base revisions, with
     * [updatedJournalMeta] for those just uploaded), downloaded journals, tombstones and media.
     */
    suspend fun createCurrentManifest(
        provider: CloudProvider,
        allLocalJournals: List<Journal>,
        downloaded: List<Journal>,
        deletedIds: List<String>,
        baseJournalMeta: Map<String, JournalSyncMeta>,
        confirmedCloudMedia: Set<String>,
        confirmedCloudSongMedia: Set<String>,
        confirmedCloudAudios: Set<String>,
        sha256Cache: Map<String, String>,
        remoteMediaMeta: Map<String, MediaSyncMeta>,
        remoteSongMediaMeta: Map<String, MediaSyncMeta>,
        remoteAudioMeta: Map<String, MediaSyncMeta>,
        updatedJournalMeta: Map<String, JournalSyncMeta>,
    ): SyncManifest {
        val deleted = deletedIds.toSet()
        // Later loops overwrite earlier entries: remote base metadata comes first, then downloaded
        // journals, and the just-uploaded journals win.
        val journalMeta = LinkedHashMap<String, JournalSyncMeta>()
        for ((id, meta) in baseJournalMeta) if (id !in deleted) journalMeta[id] = meta
        for (j in downloaded) if (j.id !in deleted) {
            // The revision comes from the stored cloudId (1 when it is unreadable). The hash comes
            // from sha256Cache when present, otherwise it is computed.
            journalMeta[j.id] = JournalSyncMeta(j.cloudId?.toIntOrNull() ?: 1, sha256Cache[j.id] ?: j.computeContentHash())
        }
        for ((id, meta) in updatedJournalMeta) if (id !in deleted) journalMeta[id] = meta
        // Remote metadata plus entries for confirmed uploads whose local file still exists. A
        // confirmed name whose file is gone keeps only its remote entry, if it has one.
        fun files(dir: File, names: Set<String>, base: Map<String, MediaSyncMeta>): Map<String, MediaSyncMeta> =
            base + names.mapNotNull { n -> File(dir, n).takeIf { it.exists() }?.let { n to mediaMeta(it) } }
        val media = files(mediaDir, confirmedCloudMedia, remoteMediaMeta)
        val songs = files(songDir, confirmedCloudSongMedia, remoteSongMediaMeta)
        val audios = files(audioDir, confirmedCloudAudios, remoteAudioMeta)
        // Totals are the sizes of the merged maps. deletedIds is made distinct, since remote and
        // pushed ids can repeat.
        return SyncManifest(
            lastSyncTime = System.currentTimeMillis(),
            lastSyncDeviceId = ensureDeviceId(),
            databaseVersion = DATABASE_VERSION,
            totalJournals = journalMeta.size,
            totalMedia = media.size,
            totalSongMedia = songs.size,
            totalAudio = audios.size,
            deletedIds = deletedIds.distinct(),
            journalMetadata = journalMeta,
            mediaMetadata = media,
            songMediaMetadata = songs,
            audioMetadata = audios,
        )
    }

    /**
     * Names keep only the last path segment; case is kept here and lowered only at comparison.
     */
    private fun mediaNames(journals: Collection<Journal>) = journals.flatMap { it.images }.map { it.substringAfterLast('/') }.toSet()
    private fun audioNames(journals: Collection<Journal>) = journals.flatMap { it.audios }.map { it.path.substringAfterLast('/') }.toSet()
    /**
     * A missing or unreadable folder yields an empty list, and zero-byte files are ignored.
     */
    private fun localFiles(dir: File) = dir.listFiles()?.filter { it.isFile && it.length() > 0 }.orEmpty()

    /** Runs discovery and planning without changing anything. */
    suspend fun analyzeSync(): SyncAnalysis = withContext(Dispatchers.IO) {
        // coroutineScope lets discovery and peeking start child coroutines. A failed connect
        // throws out of analyzeSync.
        coroutineScope {
            provider.connect().getOrThrow()
            val remote = SyncDiscovery(provider).run(this)
            val local = repo.getAllJournals()
            val tombstones = repo.getAllTombstones().map { it.id }
            // Remote tombstones mark local deletions only. Local tombstones are added for
            // planning, so those journals are neither uploaded nor downloaded.
            val deletedIds = remote.manifest?.deletedIds.orEmpty().toSet()
            val plan = buildPlan(local, remote, deletedIds + tombstones, fullRevalidation = false)
            // Used only to label pending downloads with their titles. A blank or missing title
            // falls back to the id.
            val peeked = PeekedPendingJournals(plan, this@SyncManager, provider).load(this).associateBy { it.id }
            // Remote names are compared in lower case, so local names are lowercased before each
            // lookup.
            val remoteMedia = SyncManagerKt.toNormalisedNameSet(remote.media)
            val remoteAudios = SyncManagerKt.toNormalisedNameSet(remote.audios)
            val remoteSongs = SyncManagerKt.toNormalisedNameSet(remote.songMedia)
            val localMedia = localFiles(mediaDir)
            val localAudios = localFiles(audioDir)
            val localSongs = localFiles(songDir)
            SyncAnalysis(
                localJournals = local.size,
                remoteJournals = remote.journals.size,
                localMedia = localMedia.size,
                remoteMedia = remote.media.size,
                localAudioFiles = localAudios.size,
                remoteAudioFiles = remote.audios.size,
                localSongFiles = localSongs.size,
                remoteSongFiles = remote.songMedia.size,
                pendingUploadsList = plan.toUpload.map { it.title.ifBlank { it.id } },
                pendingDownloadsList = plan.toDownload.map { (id, _) ->
                    peeked[id]?.title?.ifBlank { null } ?: id
                },
                localDeletionsList = local.filter { it.id in deletedIds }.map { it.title.ifBlank { it.id } },
                remoteDeletionsList = tombstones,
                pendingMediaUploadsList = localMedia.filter { it.name.lowercase() !in remoteMedia }.map { it.name },
                pendingMediaDownloadsList = (mediaNames(local) - localMedia.map { it.name }.toSet()).filter { it.lowercase() in remoteMedia },
                pendingAudioUploadsList = localAudios.filter { it.name.lowercase() !in remoteAudios }.map { it.name },
                pendingAudioDownloadsList = (audioNames(local) - localAudios.map { it.name }.toSet()).filter { it.lowercase() in remoteAudios },
                pendingSongUploadsList = localSongs.filter { it.name.lowercase() !in remoteSongs }.map { it.name },
                pendingSongDownloadsList = emptyList(),
            )
        }
    }

    /** One full two-way sync; [fullRevalidation] re-checks every journal against the remote record. */
    suspend fun sync(fullRevalidation: Boolean = false): Result<Unit> = syncMutex.withLock {
        // Set after the mutex is taken, so a queued sync changes nothing until its turn. The flow
        // write wakes the first init collector.
        _syncActive.set(true)
        syncActiveFlow.value = true
        _status.value = SyncStatus.Preparing
        try {
            // Waits while an import or restore holds the gate; status stays Preparing meanwhile.
            syncGate.awaitReleased()
            // Gives back the count of failed items. Exceptions from connect, discovery or the
            // manifest upload reach the catch blocks.
            val errors = withContext(Dispatchers.IO) { runSync(fullRevalidation) }
            // The last sync time and initial load are recorded even when some items failed.
            syncPrefs.setLastSyncTime(System.currentTimeMillis())
            syncPrefs.setInitialLoadDone(true)
            hashCache.persistIfDirty()
            // For example, 2 failures give Error("2 item(s) failed to sync"), yet the Result is
            // still success.
            _status.value = if (errors == 0) SyncStatus.Success else SyncStatus.Error("$errors item(s) failed to sync")
            Result.success(Unit)
        } catch (e: CancellationException) {
            _status.value = SyncStatus.Idle
            throw e
        } catch (e: Exception) {
            AppLogger.e(AppLogger.Category.SYNC, "SyncManager", "Sync failed", e)
            _status.value = SyncStatus.Error(e.message ?: e.toString())
            Result.failure(e)
        } finally {
            // Cleared on every outcome, so launchSync can start again.
            _syncActive.set(false)
            syncActiveFlow.value = false
        }
    }

    /** Returns the number of failed operations. */
    private suspend fun runSync(fullRevalidation: Boolean): Int = coroutineScope {
        // Google Drive needs a sign-in service that this build does not include.
        if (syncPrefs.selectedProvider.first() == "GoogleDrive") throw Exception("Google Drive is not available in this build")
        // A connection failure aborts the run before anything is changed.
        provider.connect().getOrThrow()
        val remote = SyncDiscovery(provider).run(this)
        val manifest = remote.manifest
        val remoteMeta = manifest?.journalMetadata.orEmpty()
        val dao = repo.journalDao

        // Deletions made on other devices.
        val deletedIds = LinkedHashSet(manifest?.deletedIds.orEmpty())
        val tombstones = repo.getAllTombstones()
        var local = repo.getAllJournals()
        val deletedHere = local.filter { it.id in deletedIds }
        // Each remote deletion removes the journal's tags and its row in one transaction. The hard
        // delete leaves no local tombstone behind.
        for (j in deletedHere) repo.runInTransaction {
            dao.deleteTagsForJournal(j.id)
            dao.hardDeleteJournal(j.id)
        }
        // Removed from the local list so these journals are neither planned nor written into the
        // manifest.
        local = local - deletedHere.toSet()
        // Deletions made here.
        for (t in tombstones) {
            // The remote file is deleted first. Only on success is the id added to the shared
            // deletions and the tombstone dropped, so a failure is retried next sync. Either way,
            // planning still excludes the id.
            provider.deleteJournal("${t.id}.json").onSuccess {
                deletedIds += t.id
                dao.deleteTombstone(t.id)
            }
        }

        val plan = buildPlan(local, remote, deletedIds + tombstones.map { it.id }, fullRevalidation)
        val remoteMedia = SyncManagerKt.toNormalisedNameSet(remote.media)
        val remoteAudios = SyncManagerKt.toNormalisedNameSet(remote.audios)
        val remoteSongs = SyncManagerKt.toNormalisedNameSet(remote.songMedia)
        // Local files whose lowercase name the cloud lacks are uploaded.
        val mediaUploads = localFiles(mediaDir).filter { it.name.lowercase() !in remoteMedia }
        val audioUploads = localFiles(audioDir).filter { it.name.lowercase() !in remoteAudios }
        val songUploads = localFiles(songDir).filter { it.name.lowercase() !in remoteSongs }

        // The queue is a field shared across runs, so each run starts it empty.
        downloadedJournals.clear()
        // The total covers journal uploads and downloads plus file uploads; file downloads are not
        // part of it.
        val tracker = SyncProgressTracker(
            plan.toUpload.size + plan.toDownload.size + mediaUploads.size + audioUploads.size + songUploads.size
        )
        tracker.updateProgress("Preparing...")

        // Journals.
        val limiter = AdaptiveConcurrencyLimiter(maxLimit = syncPrefs.maxSyncConcurrency.first().coerceAtLeast(3))
        val pending = ConcurrentLinkedQueue<SyncStatusUpdate>()
        val sha256Cache = ConcurrentHashMap<String, String>()
        val runningJournalMeta = ConcurrentHashMap<String, JournalSyncMeta>()
        val mediaMetaRemote = manifest?.mediaMetadata.orEmpty()
        val songMetaRemote = manifest?.songMediaMetadata.orEmpty()
        val audioMetaRemote = manifest?.audioMetadata.orEmpty()
        // This scope returns only after every journal upload and download worker has finished.
        coroutineScope {
            // Both channels are filled and closed before the workers start, so the workers stop
            // once a channel drains. UNLIMITED capacity means the sends never suspend.
            val uploadChannel = Channel<Journal>(Channel.UNLIMITED)
            val downloadChannel = Channel<Pair<String, Long>>(Channel.UNLIMITED)
            plan.toUpload.forEach { uploadChannel.send(it) }
            uploadChannel.close()
            plan.toDownload.forEach { downloadChannel.send(it) }
            downloadChannel.close()
            launchJournalUploads(
                limiter, uploadChannel, this@SyncManager, provider, remoteMeta, pending, sha256Cache,
                runningJournalMeta, tracker, Mutex(), Ref.IntRef(), local, deletedIds.toList(),
                mediaMetaRemote, songMetaRemote, audioMetaRemote,
            )
            launchJournalDownloads(limiter, downloadChannel, this@SyncManager, provider, {}, tracker)
        }
        // The sync marks queued by uploads are written in one batch after all journal workers are
        // done.
        flushPendingSyncStatusUpdates(pending)

        // Files: uploads of local files the cloud lacks, downloads of files journals need.
        val allJournals = local + downloadedJournals
        // The journal limiter's maximum also caps concurrent file transfers.
        val semaphore = Semaphore(limiter.maxLimit)
        val confirmedMedia = ConcurrentHashMap.newKeySet<String>()
        val confirmedAudios = ConcurrentHashMap.newKeySet<String>()
        val confirmedSongs = ConcurrentHashMap.newKeySet<String>()
        // Waits for every file transfer before the manifest is built.
        coroutineScope {
            MediaUploadBlock(mediaUploads.map { it.nameWithoutExtension to it }, semaphore, provider, confirmedMedia, tracker)(this)
            ExecuteAudioUploads(audioUploads, semaphore, provider, confirmedAudios, tracker).run(this)
            launchSongUploads(songUploads, emptyList(), semaphore, provider, confirmedSongs, tracker)
            // Fetches only files that a journal references, that the cloud has under a lowercase
            // name, and that are missing locally.
            val missingMedia = mediaNames(allJournals).filter { it.lowercase() in remoteMedia && !File(mediaDir, it).exists() }
            launchMediaDownloads(missingMedia.map { "" to (it to File(mediaDir, it)) }, semaphore, provider, tracker)
            val missingAudios = audioNames(allJournals).filter { it.lowercase() in remoteAudios && !File(audioDir, it).exists() }
            ExecuteAudioDownloadsBlock(missingAudios, this@SyncManager, semaphore, provider, confirmedAudios, tracker).launchDownloads(this)
        }

        // Uses the remote metadata as the base, then adds downloaded journals, the metadata that
        // uploads recorded in runningJournalMeta, every deletion including those just pushed, and
        // the confirmed files.
        val newManifest = createCurrentManifest(
            provider, local, downloadedJournals.toList(), deletedIds.toList(), remoteMeta,
            confirmedMedia, confirmedSongs, confirmedAudios, sha256Cache,
            mediaMetaRemote, songMetaRemote, audioMetaRemote, runningJournalMeta,
        )
        // A failed manifest write throws, so the whole sync ends in Error even though transfers
        // already happened.
        provider.updateManifest(newManifest).getOrThrow()
        AppLogger.d(
            AppLogger.Category.SYNC, "SyncManager",
            "Sync done: up=${plan.toUpload.size} down=${plan.toDownload.size} deleted=${deletedHere.size} errors=${tracker.errors.get()}",
        )
        // The tracker's error count becomes the result of runSync.
        tracker.errors.get()
    }

    companion object {
        /** Edits within this many ms of the last sync mark count as synced. */
        const val TOLERANCE = 2000L
        /**
         * Written into every manifest this class builds.
         */
        const val DATABASE_VERSION = 1
    }
}
