/*
 * Fetches a preview batch of the journals a sync plan would download, reusing the per-journal
 * cached download and dropping any that fail.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.model.Journal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class PeekedPendingJournals(
    private val plan: SyncManager.SyncPlan,
    private val syncManager: SyncManager,
    private val provider: CloudProvider
) {
    suspend fun load(scope: CoroutineScope): List<Journal> {
        return plan.toDownload
            .take(50)
            .map { (id, _) ->
                scope.async {
                    PeekedJournalDownload(syncManager, id, provider).load()
                }
            }
            .awaitAll()
            .filterNotNull()
    }
}
