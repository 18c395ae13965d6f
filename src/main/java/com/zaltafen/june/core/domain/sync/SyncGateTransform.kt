/*
 * Maps the database, password and protection states to a flow of whether pending changes exist,
 * and forwards that flow to the given collector.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
internal class SyncGateTransform(private val syncManager: SyncManager) {

    // Emits whether there are pending changes, but only while the database is ready and not yet password-gated.
    suspend fun transform(collector: FlowCollector<Boolean>, triple: Triple<@ParameterName(name = "databaseInitialized") Boolean, @ParameterName(name = "passwordInitialized") Boolean, @ParameterName(name = "isProtected") Boolean>) {
        val databaseInitialized = triple.first
        val passwordInitialized = triple.second
        val isProtected = triple.third
        // Example: (true, false, true) is protected without a password, so it gives false; (true,
        // false, false) is unprotected, so it watches the database.
        val flow = if (!databaseInitialized || (isProtected && !passwordInitialized)) {
            flowOf(false)
        } else {
            // combine emits once both sources have a value, then on every change. The 10000 ms
            // debounce passes a value only after 10 s with no newer one, so a burst of edits
            // yields one emission.
            combine(
                (syncManager.journalRepo as JournalRepositoryImpl).journalDao.observeHasUnsyncedJournals(SyncManager.TOLERANCE),
                (syncManager.journalRepo as JournalRepositoryImpl).journalDao.observeHasTombstones()
            ) { hasUnsynced, hasTombstones -> hasUnsynced || hasTombstones }.debounce(10000L)
        }
        // emitAll suspends while the chosen flow runs; flowOf(false) ends after its single value.
        collector.emitAll(flow)
    }
}
