package com.zaltafen.june.core.domain.backup

import com.zaltafen.june.core.domain.model.Journal

interface ExportRepo {
    suspend fun exportAsMarkdown(
        includeJournals: Boolean = true,
        includeAttachments: Boolean = true,
        includeMetadata: Boolean = true,
        onProgress: ((Any) -> Unit)? = null,
    ): Result<Unit>

    /**
     * includeDeleted is the only flag off by default; onProgress is optional and passes untyped
     * values, so callers must check their type.
     */
    suspend fun exportData(
        includeJournals: Boolean = true,
        includeSettings: Boolean = true,
        includeTemplates: Boolean = true,
        includeMedia: Boolean = true,
        includeDeleted: Boolean = false,
        onProgress: ((Any) -> Unit)? = null,
    ): Result<Unit>

    suspend fun exportSingleJournalZip(
        journal: Journal
    ): Result<Unit>


    suspend fun getPreBackupCounts(): PreBackupCounts
}
