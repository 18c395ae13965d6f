/*
 * Holds one import's source, journal and media counts, an optional version warning and error
 * messages, all fixed at construction.
 */
package com.zaltafen.june.core.domain.importers

data class ImportSummary(
    val source: ImportSource,
    val totalJournals: Int,
    val importedJournals: Int,
    val updatedJournals: Int,
    val mediaExtracted: Int,
    val audiosExtracted: Int,
    val skippedJournals: Int,
    val versionWarning: String?,
    val errors: List<String>
)
