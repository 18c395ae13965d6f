/*
 * Contract that each sync backend implements: connecting and disconnecting, reading and writing a
 * manifest, and list, download, upload and delete operations for four kinds of remote data
 * (journals, media files, song media and audios). Methods that take a Continuation are Kotlin
 * suspend functions. Those ending in a suffix such as _IoAF18A hand back a kotlin.Result, so
 * failures come back as values rather than as thrown exceptions.
 */
package com.zaltafen.june.core.domain.sync;

import com.zaltafen.june.core.domain.model.Journal;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SafeFlow;

/**
 * Interface each cloud provider must implement to participate in sync.
 */
public interface CloudProvider {
    /** Provider display name. */
    String getName();

    /** Observable connection status. */
    Flow isConnected();

    /** Provider-specific URL of the managed folder. */
    default Flow getFolderUrl() {
        return new SafeFlow(null, 3);
    }

    /** Connect to the provider. */
    Object connect_IoAF18A(Continuation<? super Result> $completion);

    /** Disconnect from the provider. */
    Object disconnect(Continuation<? super Unit> $completion);

    // ── Manifest ──────────────────────────────────────────────────────────────

    /** Fetch the remote manifest. */
    Object getManifest_IoAF18A(Continuation<? super Result> $completion);

    /** Write the manifest. */
    Object updateManifest_gIAlu_s(SyncManifest sync, Continuation<? super Result> $completion);

    // ── Journals ──────────────────────────────────────────────────────────────

    Object listJournals_IoAF18A(Continuation<? super Result> $completion);

    /**
     * Journals are downloaded and deleted by their remote file path, while uploads take the
     * Journal itself.
     */
    Object downloadJournal_gIAlu_s(String filePath, Continuation<? super Result> $completion);

    Object uploadJournal_gIAlu_s(Journal journal, Continuation<? super Result> $completion);

    Object deleteJournal_gIAlu_s(String filePath, Continuation<? super Result> $completion);

    // ── Media files ───────────────────────────────────────────────────────────

    Object listMedia_IoAF18A(Continuation<? super Result> $completion);

    /**
     * Media files are addressed by file name plus a field, and the download is written into the
     * caller's toFile.
     */
    Object downloadMedia_BWLJW6A(String fileName, String field, File toFile, Continuation<? super Result> $completion);

    /**
     * Unlike song media and audio uploads, media uploads name a target folder.
     */
    Object uploadMedia_0E7RQCE(String folder, File file, Continuation<? super Result> $completion);

    Object deleteMedia_0E7RQCE(String fileName, String field, Continuation<? super Result> $completion);

    // ── Song media ────────────────────────────────────────────────────────────

    Object listSongMedia_IoAF18A(Continuation<? super Result> $completion);

    /**
     * Song media is fetched by remote path into the caller's toFile, the same shape as
     * downloadAudio.
     */
    Object downloadSongMedia_0E7RQCE(String filePath, File toFile, Continuation<? super Result> $completion);

    Object uploadSongMedia_gIAlu_s(File file, Continuation<? super Result> $completion);

    Object deleteSongMedia_gIAlu_s(String filePath, Continuation<? super Result> $completion);

    // ── Audios ────────────────────────────────────────────────────────────────

    Object listAudios_IoAF18A(Continuation<? super Result> $completion);

    Object downloadAudio_0E7RQCE(String filePath, File toFile, Continuation<? super Result> $completion);

    Object uploadAudio_gIAlu_s(File file, Continuation<? super Result> $completion);

    Object deleteAudio_gIAlu_s(String filePath, Continuation<? super Result> $completion);

    // ── Reconnect ─────────────────────────────────────────────────────────────

    /** Re-pick the managed folder for this provider. */
    default Object reconnectFolder_IoAF18A(Continuation<? super Result> $completion) {
        // The default delegates to the static body, so the no-op behaviour is defined in one
        // place.
        return reconnectFolder_IoAF18A$suspendImpl(this, $completion);
    }

    /**
     * Does nothing and completes at once with Unit. Providers with a folder that can be picked
     * override reconnectFolder.
     */
    static Object reconnectFolder_IoAF18A$suspendImpl(CloudProvider cloudProvider, Continuation<? super Result> $completion) {
        // No-op by default.
        return Unit.INSTANCE;
    }

    final class DefaultImpls {
    }

}
