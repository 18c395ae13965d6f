/*
 * Uploads a list of journal media files concurrently, launching one coroutine per file in the
 * given scope while the semaphore limits how many uploads run at once. Each success records the
 * file's lowercased name in the confirmed set and advances the tracker; each failure reports an
 * error and is logged, and the other files keep uploading.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class MediaUploadBlock(
    private val mediaFilesToUpload: List<Pair<String, File>>,
    private val syncSemaphore: Semaphore,
    private val provider: CloudProvider,
    private val confirmedCloudMedia: MutableSet<String>,
    private val tracker: SyncManager.SyncProgressTracker
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        mediaFilesToUpload.forEach { (journalId, file) ->
            scope.launch {
                syncSemaphore.withPermit {
                    provider.uploadMedia(journalId, file).onSuccess {
                        confirmedCloudMedia.add(file.name.lowercase())
                        tracker.updateProgress("Uploading media...", isUpload = true)
                    }.onFailure { e ->
                        tracker.updateProgress("Uploading media...", isError = true)
                        AppLogger.e(AppLogger.Category.SYNC, "SyncManager", "FAILED to upload media ${file.name}", e)
                    }
                }
            }
        }
    }
}
