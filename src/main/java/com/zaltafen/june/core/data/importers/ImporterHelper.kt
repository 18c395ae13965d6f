/*
 * Imports a list of journals into the repository, deciding for each one whether to insert it,
 * update a stored journal or skip it. `processAndSaveBatch` creates one `ImportSession`, feeds it
 * the journals in chunks and reports progress after each chunk. The session loads all stored
 * journal metadata once and keeps it in two in-memory maps, which it updates as it queues each
 * decision. Inserts and updates are held in buffers, written in batches when a buffer reaches
 * `chunkSize`, and the rest is written by `finish`, which must be called last to return the
 * counts.
 */
package com.zaltafen.june.core.data.importers

import com.zaltafen.june.core.data.database.journal.JournalMetadataEntity
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlin.coroutines.cancellation.CancellationException

object ImporterHelper {

    // Holds all mutable state for a single import operation.
    internal class ImportSession(
        val journalRepo: JournalRepository,
        val chunkSize: Int
    ) {
        /**
         * Lookup by id; the stored metadata, plus entries added during this import, so later
         * duplicates in the same input match them.
         */
        val existingById = mutableMapOf<String, JournalMetadataEntity>()
        /**
         * Second lookup keyed by (dateTime, title), used when the incoming id is unknown, so a
         * journal re-exported with a new id still matches.
         */
        val existingByDateTimeTitle = mutableMapOf<Pair<Long, String>, JournalMetadataEntity>()

        /**
         * Each processed journal adds to exactly one of these three counters, unless it fails and
         * lands in `errors`.
         */
        var importedCount = 0
        var updatedCount = 0
        var skippedCount = 0

        val errors = mutableListOf<String>()

        // Buffers for batched DB writes
        val toInsertBuffer = ArrayList<Journal>(chunkSize)
        val toUpdateBuffer = ArrayList<Journal>(chunkSize)
        /**
         * Guards `init` so the metadata query runs once per session even though `processChunk`
         * calls it for every chunk.
         */
        var existingMetadataLoaded = false

        suspend fun init() {
            if (existingMetadataLoaded) return
            // load all existing journal metadata
            val list = (this.journalRepo as JournalRepositoryImpl).journalDao.getAllJournalMetadata()
            for (e in list) {
                existingById[e.id] = e
                existingByDateTimeTitle[Pair(e.dateTime, e.title)] = e
            }
            existingMetadataLoaded = true
        }

        suspend fun processChunk(chunk: List<Journal>) {
            // ensure metadata is loaded
            init()

            // Process each journal in the chunk
            for (journal in chunk) {
                processSingle(journal)
            }

            // Flush write buffers if they reached chunk size
            flushBuffersIfNeeded()
        }

        /**
         * Exceptions other than cancellation are caught per journal, so one bad entry is recorded
         * and the rest of the chunk continues.
         */
        suspend fun processSingle(journal: Journal) {
            try {
                // The id match wins; the (dateTime, title) match is only tried when no journal
                // with this id is known.
                val existing = existingById[journal.id]
                    ?: existingByDateTimeTitle[Pair(journal.dateTime, journal.title)]

                if (existing == null) {
                    toInsertBuffer.add(journal)
                    // assume insertion will happen; optimistically update metadata map
                    val meta = JournalMetadataEntity(
                        id = journal.id,
                        dateTime = journal.dateTime,
                        title = journal.title,
                        createdAt = journal.createdAt,
                        updatedAt = journal.updatedAt,
                        deletedAt = journal.deletedAt,
                        syncedAt = journal.syncedAt,
                        cloudId = journal.cloudId
                    )
                    // The maps are updated before the batch insert runs, so a repeat of this
                    // journal later in the input is treated as existing instead of being inserted
                    // twice.
                    existingById[journal.id] = meta
                    existingByDateTimeTitle[Pair(journal.dateTime, journal.title)] = meta
                    importedCount++
                } else {
                    val id = existing.id

                    // If existing is deleted, restore it with the imported content
                    if (existing.deletedAt != null) {
                        // A soft-deleted match is brought back with the incoming content but keeps
                        // the stored id and cloudId; syncedAt is cleared and updatedAt set to now.
                        val storedCloudId = existing.cloudId
                        val restored = journal.copy(
                            id = id,
                            updatedAt = System.currentTimeMillis(),
                            deletedAt = null,
                            syncedAt = null,
                            cloudId = storedCloudId
                        )
                        toUpdateBuffer.add(restored)
                        // update metadata map
                        val meta = existing.copy(updatedAt = restored.updatedAt)
                        existingById[id] = meta
                        existingByDateTimeTitle[Pair(existing.dateTime, existing.title)] = meta
                        updatedCount++
                        return
                    }

                    // Non-deleted existing journal
                    val incomingUpdatedAt = journal.updatedAt ?: journal.createdAt
                    // A missing updatedAt falls back to createdAt; for example, incoming (null,
                    // 1000) against stored (900, 500) compares 1000 >= 900, so the incoming copy
                    // wins.
                    val existingUpdatedAt = existing.updatedAt ?: existing.createdAt
                    if (incomingUpdatedAt >= existingUpdatedAt) {
                        val existingFull = journalRepo.getJournalById(id)
                        // If the full journal cannot be loaded, the comparison is not true and the
                        // incoming copy is queued as an update.
                        if (existingFull?.isContentEqualTo(journal) == true) {
                            skippedCount++
                        } else {
                            val toUpdate = journal.copy(
                                id = existing.id,
                                deletedAt = null,
                                syncedAt = null,
                                cloudId = existing.cloudId
                            )
                            toUpdateBuffer.add(toUpdate)
                            // update metadata map
                            val meta = existing.copy(updatedAt = toUpdate.updatedAt)
                            existingById[existing.id] = meta
                            existingByDateTimeTitle[Pair(existing.dateTime, existing.title)] = meta
                            updatedCount++
                        }
                    } else {
                        // Incoming is older, so stored fields are kept and only empty fields and
                        // the media and tag lists are filled from the import.
                        val existingFull = journalRepo.getJournalById(id)
                        if (existingFull != null) {
                            // Incoming is older: keep existing values, fill gaps and union media and tags
                            val merged = existingFull.copy(
                                emoji = existingFull.emoji ?: journal.emoji,
                                images = (existingFull.images + journal.images).distinct(),
                                location = existingFull.location ?: journal.location,
                                audios = (existingFull.audios + journal.audios).distinctBy { it.path },
                                tags = (existingFull.tags + journal.tags).distinct(),
                                updatedAt = System.currentTimeMillis(),
                                theme = existingFull.theme ?: journal.theme,
                                font = existingFull.font ?: journal.font,
                                deletedAt = null,
                                syncedAt = null
                            )

                            // Because updatedAt is set to now, this check relies on
                            // `isContentEqualTo` to decide whether the merge added anything; if it
                            // added nothing, the journal is skipped.
                            if (!merged.isContentEqualTo(existingFull)) {
                                toUpdateBuffer.add(merged)
                                val meta = existing.copy(updatedAt = merged.updatedAt)
                                existingById[existing.id] = meta
                                existingByDateTimeTitle[Pair(existing.dateTime, existing.title)] = meta
                                updatedCount++
                            } else {
                                skippedCount++
                            }
                        } else if (toInsertBuffer.any { it.id == id }) {
                            // The newer copy is still buffered for insertion; keep it.
                            skippedCount++
                        } else {
                            // fallback: insert
                            toInsertBuffer.add(journal)
                            // Reached when the metadata map knows the id but the repository
                            // returns no journal and no insert for that id is buffered.
                            importedCount++
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine actually stops instead of being logged
                // as an import error.
                throw e
            } catch (e: Exception) {
                errors.add("Failed to process entry ${journal.title}: ${e.message}")
            }
        }

        /**
         * Writes a buffer only once it holds at least `chunkSize` items; with a chunkSize of 50
         * and 30 queued inserts, nothing is written until later chunks or `finish`.
         */
        suspend fun flushBuffersIfNeeded() {
            val repoImpl = journalRepo as JournalRepositoryImpl

            // flush inserts
            if (toInsertBuffer.size >= chunkSize) {
                // The buffer is copied before the batch call and cleared afterwards, so the list
                // handed to the repository is not affected by the clear.
                val snapshot = toInsertBuffer.toList()
                if (snapshot.isNotEmpty()) repoImpl.insertJournalsBatch(snapshot)
                toInsertBuffer.clear()
            }

            // flush updates
            if (toUpdateBuffer.size >= chunkSize) {
                val snapshot = toUpdateBuffer.toList()
                if (snapshot.isNotEmpty()) repoImpl.updateJournalsBatch(snapshot)
                toUpdateBuffer.clear()
            }
        }

        /**
         * Writes whatever remains in both buffers, inserts before updates, then returns the totals
         * together with the session's own error list.
         */
        suspend fun finish(): ImportBatchResult {
            val repoImpl = journalRepo as JournalRepositoryImpl

            // final flush
            if (toInsertBuffer.isNotEmpty()) {
                val snap = toInsertBuffer.toList()
                if (snap.isNotEmpty()) repoImpl.insertJournalsBatch(snap)
                toInsertBuffer.clear()
            }
            if (toUpdateBuffer.isNotEmpty()) {
                val snap = toUpdateBuffer.toList()
                if (snap.isNotEmpty()) repoImpl.updateJournalsBatch(snap)
                toUpdateBuffer.clear()
            }

            return ImportBatchResult(importedCount, updatedCount, skippedCount, errors)
        }
    }

    /**
     * `chunked` throws IllegalArgumentException for a chunkSize of zero or less; with an empty
     * input, no chunk runs and no progress is reported.
     */
    suspend fun processAndSaveBatch(
        journalRepo: JournalRepository,
        chunkSize: Int,
        incomingJournals: List<Journal>,
        onProgress: ((Float, String) -> Unit)? = null
    ): ImportBatchResult {
        // A fresh session per call, so the counters and maps never carry over between imports.
        val session = ImportSession(journalRepo, chunkSize)

        val total = incomingJournals.size
        var processed = 0

        // Take the provided incomingJournals and process them in chunks of chunkSize
        incomingJournals.chunked(chunkSize).forEach { chunk ->
            // Pass this chunk to the session for processing (session will buffer DB writes)
            session.processChunk(chunk)

            // For example, 120 journals with a chunkSize of 50 report 50/120 ≈ 0.42, then 100/120
            // ≈ 0.83, then 1.0.
            processed += chunk.size

            // Emit progress for this batch (formatted message)
            onProgress?.invoke((processed.toFloat() / total).coerceIn(0f, 1f), "Processing $processed of $total")
        }

        // Finalize session (flush buffers)
        return session.finish()
    }
}
