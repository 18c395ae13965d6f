/*
 * Starts song and song-art uploads as child coroutines of the caller's scope and returns without
 * waiting for them. Song files go to SongUploadJob with the same semaphore, set and tracker. Art
 * files are uploaded inline while holding a permit. Every art upload reports to the tracker
 * whether it succeeds or fails, and successful art names go into the shared confirmed set.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** Launches one upload coroutine per song file and per song-art file, each holding a permit of [syncSemaphore]. */
internal fun CoroutineScope.launchSongUploads(
    songFilesToUpload: List<File>,
    artFilesToUpload: List<File>,
    syncSemaphore: Semaphore,
    provider: CloudProvider,
    confirmedCloudSongMedia: MutableSet<String>,
    tracker: SyncManager.SyncProgressTracker,
) {
    songFilesToUpload.forEach { file ->
        launch {
            SongUploadJob(syncSemaphore, provider, file, confirmedCloudSongMedia, tracker)()
        }
    }
    artFilesToUpload.forEach { file ->
        launch {
            syncSemaphore.withPermit {
                val uploadResult = provider.uploadSongMedia(file)
                val uploadError = uploadResult.exceptionOrNull()
                if (uploadError == null) {
                    // Stored lowercased, so "Cover.JPG" and "cover.jpg" become the same entry.
                    confirmedCloudSongMedia.add(file.name.lowercase())
                    tracker.updateProgress("Uploading song art...", isUpload = true)
                } else {
                    // A failure still updates the tracker, flagged with isError instead of
                    // isUpload.
                    tracker.updateProgress(
                        "Uploading song art...",
                        isError = true,
                    )
                    AppLogger.e(
                        AppLogger.Category.SYNC,
                        "SyncManager",
                        "FAILED to upload song art ${file.name}",
                        uploadError,
                    )
                }
            }
        }
    }
}
