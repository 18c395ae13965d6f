/*
 * Runs one of several suspending tasks chosen by classId, treating captured and extra as that
 * task's inputs. The tasks are reading a preferences file, settling an anchored drag, running a
 * text context menu session, loading a font, reading a data store, importing a journal file,
 * writing journal rows, and emitting a held flow value. Each task casts the two fields to the
 * types it needs. invoke runs that cast and the work each time it is called. No other state is
 * kept between calls.
 */
package androidx.datastore.core

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.`ComponentDialog$$ExternalSyntheticLambda3`
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.`AnchoredDraggableState$$ExternalSyntheticLambda1`
import androidx.compose.foundation.gestures.restartable
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.`AndroidTextContextMenuToolbarProvider$$ExternalSyntheticLambda3`
import androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.`SliderState$drag$2`
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.Font
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesFileSerializer
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2`
import coil.util._FileSystems
import com.zaltafen.june.core.data.database.journal.DeletedJournalTombstone
import com.zaltafen.june.core.data.database.journal.JournalDao_Impl
import com.zaltafen.june.core.data.database.journal.JournalTagCrossRef
import com.zaltafen.june.core.data.database.journal.TagEntity
import com.zaltafen.june.core.data.importers.AppImportImpl
import com.zaltafen.june.core.data.importers.FormatSniffer
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.importers.ImportSource
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.utils.FileUtils
import java.io.FileNotFoundException
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.CombineKt

/**
 * The fields are fixed at construction and only cast inside invoke. A classId paired with inputs
 * of the wrong type therefore fails with ClassCastException when invoked, not when built.
 */
class FileReadScopeReadData2(
    private val classId: Int,
    private val captured: Any?,
    private val extra: Any?,
) : suspend () -> Any? {
    /**
     * Branches 0, 4, 5 and 7 return a computed value. The rest return Unit. Any classId outside 0
     * to 10 goes to emitReference.
     */
    override suspend operator fun invoke(): Any? {
        return when (classId) {
            0 -> readFromFile()
            1 -> animateAnchoredState()
            2 -> runTextContextMenu()
            3 -> runBasicSession()
            4 -> loadFont()
            5 -> readDataWithFallback()
            6 -> updateSyncStatusFromList()
            7 -> importJournalFile()
            8 -> deleteJournal()
            9 -> insertJournalsWithTags()
            10 -> updateSyncStatusBatch()
            else -> emitReference()
        }
    }

    /**
     * If the first read throws FileNotFoundException, exists() decides what happens next. A
     * missing file gives an empty MutablePreferences(true). A file that exists is read once more.
     * Other exceptions from the first read propagate unchanged.
     */
    private suspend fun readFromFile(): Any? {
        val file = (captured as FileReadScope<*>).file
        return try {
            file.inputStream().use { PreferencesFileSerializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            if (!file.exists()) return MutablePreferences(true)
            try {
                file.inputStream().use { PreferencesFileSerializer.readFrom(it) }
            } catch (ex: Exception) {
                // A second FileNotFoundException is passed to wrapExceptionIfDueToDirectBoot with
                // the parent directory. Any other failure is rethrown as is.
                throw if (ex is FileNotFoundException) _FileSystems.wrapExceptionIfDueToDirectBoot(file.parent, ex) else ex
            }
        }
    }

    /**
     * After restartable returns, the state snaps to the nearest anchor only when the offset lies
     * within 0.5 of it. Example: offset 99.7 and anchor 100 gives 0.3, which snaps. Offset 99.4
     * gives 0.6, which leaves the state unchanged.
     */
    private suspend fun animateAnchoredState(): Any? {
        val targetState = extra as AnchoredDraggableState<Any>
        restartable(
            `AnchoredDraggableState$$ExternalSyntheticLambda1`(targetState, 1),
            `SliderState$drag$2`(captured as Function3<*, *, *, *>, targetState, null, 7) as suspend (Any?) -> Unit
        )
        // If there is no closest anchor, Unit is returned without changing any value.
        val closest = targetState.anchors.closestAnchor(targetState.offset) ?: return Unit
        val targetOffset = targetState.anchors.positionOf(closest)
        // Because && short-circuits, confirmValueChange is only asked when the distance test has
        // passed.
        if (abs(targetState.offset - targetOffset) < 0.5f && targetState.confirmValueChange(closest)) {
            targetState.settledValue = closest
            targetState.currentValue = closest
        }
        return Unit
    }

    /**
     * Builds a session and a callback, starts the action mode, then suspends until the session
     * channel yields a value or fails. Teardown runs in finally.
     */
    private suspend fun runTextContextMenu(): Any? {
        val provider = extra as AndroidTextContextMenuToolbarProvider
        val observer = provider.snapshotStateObserver
        val view = provider.view
        val requestor = captured as TextContextMenuDataProvider
        val session = AndroidTextContextMenuToolbarProvider.TextContextMenuSessionImpl()
        var callback = AndroidTextContextMenuToolbarProvider.TextActionModeCallbackImpl(
            session,
            `AndroidTextContextMenuToolbarProvider$$ExternalSyntheticLambda3`(provider, requestor, 0),
            `AndroidTextContextMenuToolbarProvider$$ExternalSyntheticLambda3`(provider, requestor, 1),
            view
        )
        // When the injector returns null, the default callback is kept.
        provider.callbackInjector?.let { injector ->
            val injected = injector.invoke(callback) as AndroidTextContextMenuToolbarProvider.TextActionModeCallbackImpl?
            if (injected != null) callback = injected
        }
        // The action mode must start on the view's looper. A view with no handler also counts as
        // another thread here, so the start is posted. The runnable is created for this session and
        // kept on the provider so a later finish can remove it.
        if (Looper.myLooper() != view.handler?.looper) {
            val posted = `WorkerKt$$ExternalSyntheticLambda2`(provider, callback, session, 1).also {
                provider.startActionModeRunnable = it
            }
            view.post(posted)
        } else {
            // If startActionMode returns null, the method returns before the try block, so
            // finishActionMode is not called.
            provider.actionMode = view.startActionMode(FloatingTextActionModeCallback(callback), 1) ?: return Unit
        }
        try {
            // Cancellation or a closed channel throws here, and finally still finishes the action
            // mode.
            session.channel.receive()
        } finally {
            finishActionMode(provider, view, observer)
        }
        return Unit
    }

    /**
     * Clears the snapshot observer, then finishes the action mode on the view's looper. It posts a
     * finish runnable when called from another thread.
     */
    private fun finishActionMode(
        provider: AndroidTextContextMenuToolbarProvider,
        view: View,
        observer: SnapshotStateObserver
    ) {
        observer.clear()
        if (Looper.myLooper() != view.handler?.looper) {
            // The finish runnable is created once and cached on the provider. Later calls from
            // other threads post the same instance.
            val posted = (provider.finishActionModeRunnable ?: `ComponentDialog$$ExternalSyntheticLambda3`(provider, 3).also {
                provider.finishActionModeRunnable = it
            })
            view.post(posted)
        } else {
            provider.actionMode?.finish()
        }
        // Removes a posted start that has not yet run, so the action mode is not started after
        // being finished. The stored actionMode reference is then dropped.
        provider.startActionModeRunnable?.let { view.removeCallbacks(it) }
        provider.actionMode = null
    }

    /**
     * provider.session points at this session only while it waits on its channel. finally resets
     * it to null on normal return, failure or cancellation.
     */
    private suspend fun runBasicSession(): Any? {
        val session = captured as BasicTextContextMenuProvider.SessionImpl
        val provider = extra as BasicTextContextMenuProvider
        try {
            provider.session = session
            session.channel.receive()
        } finally {
            provider.session = null
        }
        return Unit
    }

    private suspend fun loadFont(): Any? {
        val asyncLoader = extra as AsyncFontListLoader
        // The result may be null.
        return asyncLoader.loadWithTimeoutOrNull(captured as Font)
    }

    /**
     * Any Throwable from the read is returned, not thrown. It is wrapped as a ReadException
     * carrying the coordinator's current version. The second value of the pair is always true.
     */
    private suspend fun readDataWithFallback(): Any? {
        val dataStoreImpl = captured as DataStoreImpl<Any?>
        val readResult = try {
            dataStoreImpl.readDataOrHandleCorruption(true)
        } catch (e: Throwable) {
            ReadException(e, dataStoreImpl.coordinator.getVersion())
        }
        return Pair(readResult, true)
    }

    private suspend fun updateSyncStatusFromList(): Any? {
        val dao = extra as JournalDao_Impl
        val updates = captured as List<*>
        // Calls JournalDao's default updateSyncStatusBatch through the generated super accessor.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            JournalDao_Impl.`_access$updateSyncStatusBatch$s_1332422405`(dao, updates, continuation)
        }
        // Whatever the batch update produces is dropped, and the caller receives Unit.
        return Unit
    }

    /**
     * The file name comes from the display name, then the last path segment, then an empty string,
     * and is lowercased with Locale.ROOT. Example: "Notes.DIARY" becomes "notes.diary" and matches
     * by extension without opening the file.
     */
    private suspend fun importJournalFile(): Any? {
        val appImport = extra as AppImportImpl
        val uri = captured as Uri
        val context = appImport.context
        val displayName = FileUtils.getDisplayName(context, uri)
            ?: uri.getLastPathSegment()
            ?: ""
        val lowerName = displayName.lowercase(Locale.ROOT)
        val source = when {
            lowerName.endsWith(".diag") || lowerName.endsWith(".diary") -> ImportSource.Diarium
            lowerName.endsWith(".sp") -> ImportSource.StoryPad
            else -> try {
                // A null stream or any exception while sniffing leaves source null.
                context.getContentResolver().openInputStream(uri)?.use { FormatSniffer.sniff(it, lowerName) }
            } catch (e: Exception) {
                null
            }
        }
        // An undetected format is reported as a Result.failure instead of a thrown exception.
        if (source == null) {
            return Result.failure<Any?>(IllegalArgumentException("Could not detect the journal app format for this file."))
        }
        AppLogger.d(
            AppLogger.Category.BACKUP,
            "AppImport",
            "Resolved import source: " + source + " for URI: " + uri
        )
        // This when covers every ImportSource, and each importer's result is returned unchanged.
        return when (source) {
            ImportSource.DayOne -> appImport.dayOneImporter.import(uri)
            ImportSource.Diarium -> appImport.diariumImporter.import(uri)
            ImportSource.DailyYou -> appImport.dailyYouImporter.import(uri)
            ImportSource.StoryPad -> appImport.storyPadImporter.import(uri)
        }
    }

    /**
     * A tombstone is written only for a journal already synced, meaning syncedAt is non-null. A
     * missing journal or one never synced is deleted without a tombstone. Tag links are removed
     * before the journal row.
     */
    private suspend fun deleteJournal(): Any? {
        val journalId = captured as String
        val dao = (extra as JournalRepositoryImpl).journalDao
        val existing = dao.getJournalById(journalId)
        if (existing?.syncedAt != null) {
            dao.insertTombstone(
                DeletedJournalTombstone(journalId)
            )
        }
        dao.deleteTagsForJournal(journalId)
        dao.hardDeleteJournal(journalId)
        return Unit
    }

    /**
     * Every journal with a blank id, empty or whitespace only, gets a random UUID. Journal
     * entities and cross references are both built from journalsWithIds, so they share the
     * generated ids.
     */
    private suspend fun insertJournalsWithTags(): Any? {
        val dao = (captured as JournalRepositoryImpl).journalDao
        val domainJournals = extra as List<Journal>
        val journalsWithIds = domainJournals.map { domain ->
            if (domain.id.isBlank()) domain.copy(id = UUID.randomUUID().toString()) else domain
        }
        val journals = journalsWithIds.map { _FileSystems.asEntity(it) }
        dao.insertJournals(journals)
        // Tags are deduplicated across all journals. Example: journal A with tags work and home
        // plus journal B with work gives two tag rows and three cross references: A-work, A-home
        // and B-work.
        val tags = domainJournals.flatMap { it.tags }.toSet().toList().map { TagEntity(it) }
        // Empty tag and cross-reference lists skip their inserts. insertJournals is called even
        // for an empty list.
        if (tags.isNotEmpty()) {
            dao.insertTags(tags)
        }
        val crossRefs = journalsWithIds.flatMap { domain ->
            domain.tags.distinct().map { tagName ->
                JournalTagCrossRef(domain.id, tagName)
            }
        }
        if (crossRefs.isNotEmpty()) {
            dao.insertJournalTagCrossRefs(crossRefs)
        }
        return Unit
    }

    private suspend fun updateSyncStatusBatch(): Any? {
        val dao = (extra as JournalRepositoryImpl).journalDao
        val statuses = captured as ArrayList<Nothing>
        // The list is passed to the DAO unchanged.
        dao.updateSyncStatusBatch(statuses)
        return Unit
    }

    private suspend fun emitReference(): Any? {
        val owner = captured as kotlin.jvm.internal.Ref.ObjectRef<Any?>
        val collector = extra as FlowCollector<Any?>
        val captured = owner.element
        // CombineKt.NULL is used as the stored marker for null, so it is turned back into null
        // before being emitted.
        collector.emit(if (captured == CombineKt.NULL) null else captured)
        // The element is cleared only after emit returns.
        owner.element = null
        return Unit
    }
}
