/*
 * Contract for exporting settings as JSON text and restoring from it, with failures reported
 * through Result.
 */
package com.zaltafen.june.core.domain.backup

import kotlinx.coroutines.flow.Flow

interface SettingsBackupRepo {
    fun hasExportableMapKeys(): Flow<Boolean>

    suspend fun exportSettingsJson(includeDefaults: Boolean = false): Result<String>

    suspend fun restoreSettingsJson(json: String): Result<Unit>
}
