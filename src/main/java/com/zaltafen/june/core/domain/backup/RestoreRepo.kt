/*
 * Suspending restore from a file path with an optional progress callback, returning its outcome as
 * a Result.
 */
package com.zaltafen.june.core.domain.backup

interface RestoreRepo {
    suspend fun restoreData(filePath: String, onProgress: ((BackupOperationStatus.InProgress) -> Unit)? = null): Result<BackupSummary>
}
