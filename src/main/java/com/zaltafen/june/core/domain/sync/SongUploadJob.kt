/*
 * Uploads a single song audio file while holding a permit from the semaphore it is given, so it
 * waits whenever all permits are taken. It launches nothing itself, so the caller decides whether
 * jobs run concurrently.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class SongUploadJob(
    private val syncSemaphore: Semaphore,
    private val provider: CloudProvider,
    private val audioFile: File,
    private val confirmedCloudSongMedia: MutableSet<String>,
    private val tracker: SyncManager.SyncProgressTracker
) {
    suspend operator fun invoke() {
        syncSemaphore.withPermit {
            provider.uploadSongMedia(audioFile).onSuccess {
                // Only a successful upload adds the lowercased name; on failure the set is left
                // unchanged and the error is logged.
                confirmedCloudSongMedia.add(audioFile.name.lowercase())
                tracker.updateProgress("Uploading song files...", isUpload = true)
            }.onFailure { e ->
                tracker.updateProgress("Uploading song files...", isError = true)
                AppLogger.e(AppLogger.Category.SYNC, "SyncManager", "FAILED to upload song media ${audioFile.name}", e)
            }
        }
    }
}
