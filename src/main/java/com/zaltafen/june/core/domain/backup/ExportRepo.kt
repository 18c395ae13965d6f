/*
 * Declares suspending export operations that each return a Result wrapping the produced File, plus
 * a count query for use before a backup; progress, where offered, arrives through optional
 * InProgress callbacks.
 */
package com.zaltafen.june.core.domain.backup

import com.zaltafen.june.core.domain.model.Journal
import java.io.File

interface ExportRepo {
    /**
     * Unlike exportData, this takes no settings or map-key flags, and its song flag is named
     * includeSongs.
     */
    suspend fun exportAsMarkdown(
        includeMedia: Boolean = true,
        includeAudios: Boolean = true,
        includeSongs: Boolean = true,
        onProgress: ((BackupOperationStatus.InProgress) -> Unit)? = null,
    ): Result<File>

    /**
     * includeMapKeys is the only flag off by default; onProgress is optional.
     */
    suspend fun exportData(
        includeMedia: Boolean = true,
        includeAudios: Boolean = true,
        includeSongFiles: Boolean = true,
        includeSettings: Boolean = true,
        includeMapKeys: Boolean = false,
        onProgress: ((BackupOperationStatus.InProgress) -> Unit)? = null,
    ): Result<File>

    suspend fun exportSingleJournalZip(
        journal: Journal
    ): Result<File>


    /**
     * Returns the counts directly rather than wrapped in a Result.
     */
    suspend fun getPreBackupCounts(): PreBackupCounts
}
