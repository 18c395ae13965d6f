/*
 * Runs one backup at a time. It checks the preferences and confirms that the chosen document tree
 * is writable. It then asks ExportRepo for a local zip, copies that zip into the tree under a
 * timestamped name and prunes older automatic backups down to the retention count. Progress and
 * outcome go both to a StateFlow that callers can collect and to notifications. A Mutex rejects
 * overlapping calls instead of queueing them, and every path after the lock is taken puts the
 * status back to Idle and releases the lock.
 */
package com.zaltafen.june.core.domain.backup

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.zaltafen.june.core.data.backup.AutoBackupNotificationHelper
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.preferences.AutoBackupPreferences
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class AutoBackupManager
    constructor(
        private val context: Context,
        private val exportRepo: ExportRepo,
        private val prefs: AutoBackupPreferences,
        private val notificationHelper: AutoBackupNotificationHelper,
    ) {
        // Only ever taken with tryLock, so a second concurrent call fails at once instead of
        // waiting; it is released solely in the outer finally.
        private val backupMutex = Mutex()

        // The outer finally sets Idle right after Success or Error, and StateFlow keeps only the
        // latest value, so a slow collector may never see the terminal state.
        private val _status = MutableStateFlow<BackupOperationStatus>(BackupOperationStatus.Idle)
        val status: StateFlow<BackupOperationStatus> = _status.asStateFlow()

        companion object {
            // pruneOldBackups also uses this prefix to decide which files count as automatic
            // backups, so files in the folder without it are never deleted.
            const val AUTO_BACKUP_PREFIX = "June_Auto_Backup_"
        }

        /**
         * Performs a backup to the configured folder.
         * @param ignoreEnabledCheck if true, runs backup even if auto-backup is disabled.
         */
        suspend fun performAutoBackup(ignoreEnabledCheck: Boolean = false): Result<String> =
            withContext(Dispatchers.IO) {
                // Returning before the try matters: the finally would otherwise unlock a mutex
                // this call never acquired.
                if (!backupMutex.tryLock()) {
                    AppLogger.w(AppLogger.Category.BACKUP, "AutoBackupManager", "Auto backup is already running. Skipping concurrent run.")
                    return@withContext Result.failure(IllegalStateException("Auto backup is already in progress"))
                }
                try {
                    // With ignoreEnabledCheck true, the short-circuit skips reading the enabled
                    // preference entirely.
                    if (!ignoreEnabledCheck && !prefs.isAutoBackupEnabled().first()) {
                        AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupManager", "Auto backup is disabled. Skipping.")
                        return@withContext Result.failure(IllegalStateException("Auto backup is disabled"))
                    }

                    val folderUriString = prefs.folderUri.first()
                    // A null, empty or whitespace-only value all count as no folder chosen.
                    if (folderUriString.isNullOrBlank()) {
                        AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupManager", "Backup folder not selected")
                        notificationHelper.showFailureNotification("Backup folder not selected")
                        return@withContext Result.failure(IllegalStateException("Backup folder not selected"))
                    }

                    val folderUri = Uri.parse(folderUriString)
                    val docDir = DocumentFile.fromTreeUri(context, folderUri)
                    // fromTreeUri can return null, and exists/canWrite catch a tree whose granted
                    // permission is no longer usable.
                    if (docDir == null || !docDir.exists() || !docDir.canWrite()) {
                        AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupManager", "Cannot write to backup folder. Folder permission may have expired.")
                        notificationHelper.showFailureNotification("Cannot write to backup folder. Folder permission may have expired.")
                        return@withContext Result.failure(IllegalStateException("Cannot write to backup folder. Folder permission may have expired."))
                    }

                    _status.value = BackupOperationStatus.InProgress("Preparing", 0, 100, 0f, "")
                    notificationHelper.showProgressNotification(0, "Preparing…")

                    // Run the export
                    val result =
                        exportRepo.exportData(
                            includeMedia = prefs.includeMedia.first(),
                            includeAudios = prefs.includeAudios.first(),
                            includeSongFiles = prefs.includeSongs.first(),
                            includeSettings = prefs.includeSettings.first(),
                            onProgress = { progress ->
                                _status.value = progress
                                val pct = (progress.percentage * 100).toInt()
                                val displayMessage =
                                    if (progress.total > 0) {
                                        "(${progress.current}/${progress.total}) ${progress.phase}"
                                    } else {
                                        // A total of zero or less shows only the phase; otherwise
                                        // current 3, total 10 and phase "Media" give "(3/10)
                                        // Media". The percentage is a fraction, so 0.427 becomes
                                        // 42 after truncation by toInt.
                                        progress.phase
                                    }
                                notificationHelper.showProgressNotification(pct, displayMessage)
                            },
                        )

                    // If the failure carries no exception, the message falls back to "Export
                    // failed" and a plain Exception is built for the returned Result.
                    if (result.isFailure) {
                        val err = result.exceptionOrNull()
                        val errMsg = err?.message ?: "Export failed"
                        AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupManager", "Export failed", err)
                        notificationHelper.showFailureNotification(errMsg)
                        _status.value = BackupOperationStatus.Error(errMsg, err)
                        return@withContext Result.failure(err ?: Exception(errMsg))
                    }

                    // This cannot throw, because the failure case returned just above.
                    val localFile = result.getOrThrow()

                    // The fixed-width, zero-padded pattern with Locale.US digits makes names sort
                    // lexically in chronological order, which pruneOldBackups relies on.
                    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                    val fileName = "$AUTO_BACKUP_PREFIX$timestamp.zip"

                    // The value 95 and the fraction 0.95f are set by hand here, since the export
                    // callback no longer reports once the copy begins.
                    _status.value = BackupOperationStatus.InProgress("Saving", 95, 100, 0.95f, fileName)
                    notificationHelper.showProgressNotification(95, "Saving…")

                    // When creation fails, the local export is deleted here because the finally
                    // below that normally removes it is never reached.
                    val newFile = docDir.createFile("application/zip", fileName)
                    if (newFile == null) {
                        localFile.delete()
                        AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupManager", "Failed to create backup file in destination folder")
                        notificationHelper.showFailureNotification("Failed to create backup file in destination folder")
                        _status.value = BackupOperationStatus.Error("Failed to create backup file in destination folder")
                        return@withContext Result.failure(IllegalStateException("Failed to create backup file in destination folder"))
                    }

                    val success =
                        try {
                            // A null stream is turned into an IOException, so it takes the same
                            // cleanup path as a failed copy; use closes both streams either way.
                            context.contentResolver.openOutputStream(newFile.uri)?.use { out ->
                                localFile.inputStream().use { input ->
                                    input.copyTo(out)
                                }
                            } ?: throw IOException("Could not open output stream for backup file")
                            true
                        } catch (e: Exception) {
                            AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupManager", "Failed writing backup to SAF uri", e)
                            // The partially written destination file is removed, and any error
                            // from that removal is swallowed so the write failure is still the one
                            // reported.
                            try {
                                newFile.delete()
                            } catch (_: Exception) {
                            }
                            false
                        } finally {
                            // The temporary export is deleted whether or not the copy succeeded.
                            localFile.delete()
                        }

                    if (!success) {
                        notificationHelper.showFailureNotification("Failed writing backup file to destination")
                        _status.value = BackupOperationStatus.Error("Failed writing backup file to destination")
                        return@withContext Result.failure(IllegalStateException("Failed writing backup file to destination"))
                    }

                    // A retention count of zero or less turns pruning off and keeps every backup.
                    val keepCount = prefs.retentionCount.first()
                    if (keepCount > 0) {
                        pruneOldBackups(docDir, keepCount)
                    }

                    // The last backup time is recorded only after the file was fully written.
                    val time = System.currentTimeMillis()
                    prefs.setLastAutoBackupTime(time)

                    notificationHelper.showSuccessNotification(fileName)
                    AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupManager", "Auto backup completed successfully: $fileName")
                    _status.value = BackupOperationStatus.Success("Backup created successfully")
                    Result.success(fileName)
                } finally {
                    // This runs on every path past the lock, including exceptions thrown by the
                    // preferences or the export.
                    _status.value = BackupOperationStatus.Idle
                    backupMutex.unlock()
                }
            }

        // Pruning runs after the new file exists, so the count includes it. With five matching
        // files and keepCount 3, it sorts by name ascending (oldest first) and take(2) deletes the
        // two oldest. Any exception is logged, not rethrown, so a failed prune never fails the
        // backup.
        private fun pruneOldBackups(
            docDir: DocumentFile,
            keepCount: Int,
        ) {
            try {
                val validBackups =
                    docDir
                        .listFiles()
                        .filter { file ->
                            val name = file.name ?: ""
                            // An entry with no name becomes an empty string, which fails the
                            // prefix test, so it is left alone.
                            name.startsWith(AUTO_BACKUP_PREFIX) && name.endsWith(".zip")
                        }.sortedBy { it.name }

                if (validBackups.size > keepCount) {
                    val toDelete = validBackups.take(validBackups.size - keepCount)
                    toDelete.forEach { file ->
                        AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupManager", "Pruning old auto backup: ${file.name}")
                        // Each delete is guarded separately, so one failure does not stop the
                        // rest; the boolean result of delete is ignored.
                        try { file.delete() } catch (_: Exception) { }
                    }
                }
            } catch (e: Exception) {
                AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupManager", "Failed to prune old auto backups", e)
            }
        }
    }
