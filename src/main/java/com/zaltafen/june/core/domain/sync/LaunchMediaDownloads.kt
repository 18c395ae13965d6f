/*
 * Launches one coroutine for each queued media file, and each coroutine holds a permit of the
 * shared semaphore while the cloud provider downloads the file to its target. Both success and
 * failure advance the progress tracker, and failures are also marked as errors and logged.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

fun CoroutineScope.launchMediaDownloads(
    mediaFilesToDownload: List<Pair<String, Pair<String, File>>>,
    syncSemaphore: Semaphore,
    provider: CloudProvider,
    tracker: SyncManager.SyncProgressTracker
) {
    for ((journalId, filePair) in mediaFilesToDownload) {
        val (filename, targetFile) = filePair
        launch {
            // Permits limit how many downloads run at once; with 2 permits and 5 files, three
            // coroutines wait here.
            syncSemaphore.acquire()
            try {
                provider.downloadMedia(journalId, filename, targetFile)
                    .onSuccess {
                        tracker.updateProgress("Downloading media...", isDownload = true)
                    }
                    .onFailure { cloudErr ->
                        tracker.updateProgress("Downloading media...", isError = true)
                        AppLogger.e(
                            AppLogger.Category.SYNC, "SyncManager",
                            "FAILED to download media $filename", cloudErr
                        )
                    }
            } finally {
                // Releasing in finally frees the permit even if the download throws.
                syncSemaphore.release()
            }
        }
    }
}
