package com.zaltafen.june.core.domain.backup

/**
 * Operation status for backup operations.
 */
sealed class BackupOperationStatus {
    /**
     * No operation in progress.
     */
    data object Idle : BackupOperationStatus()

    /**
     * Operation is in progress with optional progress details.
     */
    data class InProgress(
        val phase: String = "",
        val current: Int = 0,
        val total: Int = 0,
        val percentage: Float = 0f,
        val currentItemName: String = "",
    ) : BackupOperationStatus()

    /**
     * Operation completed successfully.
     */
    data class Success(
        val message: String,
        val summary: BackupSummary? = null
    ) : BackupOperationStatus()

    /**
     * Operation failed with an error.
     */
    data class Error(
        val message: String,
        val cause: Throwable? = null
    ) : BackupOperationStatus()
}
