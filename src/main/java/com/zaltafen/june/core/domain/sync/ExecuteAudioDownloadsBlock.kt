/*
 * Downloads each listed audio file from the cloud provider into the sync manager's audio directory
 * in its own coroutine. It reports each outcome to the progress tracker passed in and records
 * successful names in the confirmed set passed in.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class ExecuteAudioDownloadsBlock(
    private val audioFilesToDownload: List<String>,
    private val syncManager: SyncManager,
    private val syncSemaphore: Semaphore,
    private val provider: CloudProvider,
    private val confirmedCloudAudios: MutableSet<String>,
    private val tracker: SyncManager.SyncProgressTracker
) {
    // Launches one download per distinct file; the semaphore limits how many run at once.
    fun launchDownloads(coroutineScope: CoroutineScope) {
        // distinct() keeps only one job per exact name; names that differ only in case are both
        // kept.
        for (filename in audioFilesToDownload.distinct()) {
            val localAudioFile = File(syncManager.audioDir, filename)
            // launch returns at once, so this method ends before any download does; the given
            // scope owns waiting for and cancelling the jobs.
            coroutineScope.launch {
                syncSemaphore.withPermit {
                    val result = provider.downloadAudio(filename, localAudioFile)
                    if (result.isSuccess) {
                        confirmedCloudAudios.add(filename.lowercase())
                        tracker.updateProgress("Downloading audio notes...", false, true)
                    } else {
                        // A failed file is counted and logged but not added to the confirmed set,
                        // and the other downloads carry on.
                        tracker.updateProgress("Downloading audio notes...", false, false, true)
                        AppLogger.e(
                            AppLogger.Category.SYNC,
                            "SyncManager",
                            "FAILED to download audio $filename",
                            result.exceptionOrNull()
                        )
                    }
                }
            }
        }
    }
}
