/*
 * Loads one journal by id for peeking: the result is served from the shared peekedJournalCache on
 * SyncManager if present, otherwise it is downloaded from the provider and cached.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.model.Journal

internal class PeekedJournalDownload(
    private val syncManager: SyncManager,
    private val id: String,
    private val provider: CloudProvider
) {
    suspend fun load(): Journal? {
        val cached = syncManager.peekedJournalCache.get(id)
        if (cached != null) return cached
        
        // Not cached yet: download it and cache it on success
        val downloaded = provider.downloadJournal("$id.json").getOrNull()
        if (downloaded != null) {
            syncManager.peekedJournalCache.put(id, downloaded)
            return downloaded
        }
        // A failed or empty download returns null and caches nothing, so a later call for the same
        // id tries the download again.
        return null
    }
}
