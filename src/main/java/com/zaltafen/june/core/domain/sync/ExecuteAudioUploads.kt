/*
 * Uploads each file in the list in its own coroutine in the caller's scope, and the shared
 * semaphore caps how many uploads run at once. Each success adds the file's lowercased name to the
 * shared set and counts an upload on the tracker. Each failure counts an error and is logged.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Uploads local audio files, one coroutine per file.
 * Uses [syncSemaphore] for concurrency control.
 * Successfully uploaded file names are added, lowercased, to the mutable [confirmedCloudAudios] set.
 */
internal class ExecuteAudioUploads(
    private val audioFilesToUpload: List<File>,
    private val syncSemaphore: Semaphore,
    private val provider: CloudProvider,
    private val confirmedCloudAudios: MutableSet<String>,
    private val tracker: SyncManager.SyncProgressTracker
) {
    /**
     * This only launches the jobs and returns without waiting for them, so the uploads run on
     * until the caller's scope completes them.
     */
    suspend fun run(
        scope: CoroutineScope
    ) {
        audioFilesToUpload.forEach { localFile ->
            scope.launch {
                syncSemaphore.withPermit {
                    val result = provider.uploadAudio(localFile)
                    if (result.isSuccess) {
                        // The name is stored lowercased, so Note.M4A becomes note.m4a.
                        confirmedCloudAudios.add(localFile.name.lowercase())
                        tracker.updateProgress("Uploading audio notes...", isUpload = true)
                    }
                    result.exceptionOrNull()?.let { err ->
                        tracker.updateProgress("Uploading audio notes...", isError = true)
                        AppLogger.e(AppLogger.Category.SYNC, "SyncManager", "FAILED to upload audio ${localFile.name}", err)
                    }
                }
            }
        }
    }
}
