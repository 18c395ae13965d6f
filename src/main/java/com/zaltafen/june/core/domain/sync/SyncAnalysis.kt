/*
 * Holds a sync preview per category: journals, media, audio and song files. Each category has
 * local and remote totals plus lists of pending names. All fields default to zero or empty, so a
 * partly filled analysis is still valid. The counts are computed from the lists whenever they are
 * read, so they always match the lists.
 */
package com.zaltafen.june.core.domain.sync

/** What a sync would do now, per category: local/remote counts and the pending changes by name. */
data class SyncAnalysis(
    val localJournals: Int = 0,
    val remoteJournals: Int = 0,
    val localMedia: Int = 0,
    val remoteMedia: Int = 0,
    val localAudioFiles: Int = 0,
    val remoteAudioFiles: Int = 0,
    val localSongFiles: Int = 0,
    val remoteSongFiles: Int = 0,
    val pendingUploadsList: List<String> = emptyList(),
    val pendingDownloadsList: List<String> = emptyList(),
    val localDeletionsList: List<String> = emptyList(),
    val remoteDeletionsList: List<String> = emptyList(),
    val pendingMediaUploadsList: List<String> = emptyList(),
    val pendingMediaDownloadsList: List<String> = emptyList(),
    val pendingAudioUploadsList: List<String> = emptyList(),
    val pendingAudioDownloadsList: List<String> = emptyList(),
    val pendingSongUploadsList: List<String> = emptyList(),
    val pendingSongDownloadsList: List<String> = emptyList(),
) {
    /**
     * Computed on each read rather than stored, so copy() with a new list updates the count too.
     */
    val pendingUploadsCount: Int get() = pendingUploadsList.size
    val pendingDownloadsCount: Int get() = pendingDownloadsList.size
    /**
     * Adds both directions. For example, 2 local and 3 remote deletions give 5.
     */
    val pendingDeletionsCount: Int get() = localDeletionsList.size + remoteDeletionsList.size
    val pendingMediaUploadsCount: Int get() = pendingMediaUploadsList.size
    val pendingMediaDownloadsCount: Int get() = pendingMediaDownloadsList.size
    val pendingAudioUploadsCount: Int get() = pendingAudioUploadsList.size
    val pendingAudioDownloadsCount: Int get() = pendingAudioDownloadsList.size
    val pendingSongUploadsCount: Int get() = pendingSongUploadsList.size
    val pendingSongDownloadsCount: Int get() = pendingSongDownloadsList.size
}
