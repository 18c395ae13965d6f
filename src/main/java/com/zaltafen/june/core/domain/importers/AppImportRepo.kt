/*
 * Declares a suspending import from an Android Uri, returning a Result that carries an
 * ImportSummary or a failure.
 */
package com.zaltafen.june.core.domain.importers

import android.net.Uri

interface AppImportRepo {
    suspend fun importFromUri(uri: Uri): Result<ImportSummary>
}
