/*
 * Sends a file URI to the importer for the journal app that produced it. importFromUri switches to
 * the IO dispatcher and asks ImportSource.detect for the format. It then runs the matching
 * importer inside syncGate.holdWhile and returns that importer's Result. If no format is detected,
 * it returns a failure before the gate is touched. The four importers are built once per instance
 * and share one context and repository.
 */
package com.zaltafen.june.core.data.importers

import android.content.Context
import android.net.Uri

import com.zaltafen.june.core.domain.importers.AppImportRepo
import com.zaltafen.june.core.domain.importers.ImportSource
import com.zaltafen.june.core.domain.importers.ImportSummary
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.sync.SyncGate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppImportImpl(
    repository: JournalRepository,
    val context: Context,
    val syncGate: SyncGate,
) : AppImportRepo {
    override suspend fun importFromUri(uri: Uri): Result<ImportSummary> {
        return withContext(Dispatchers.IO) {
            // Pick the importer that matches the app the export came from
            val source = ImportSource.detect(context, uri)
                ?: return@withContext Result.failure(IllegalArgumentException("Could not detect the journal app format for this file."))
            // This when has no else branch, so a new ImportSource value will not compile until it
            // gets its own importer branch here.
            syncGate.holdWhile { when (source) {
                ImportSource.DailyYou -> dailyYouImporter.import(uri)
                ImportSource.Diarium -> diariumImporter.import(uri)
                ImportSource.DayOne -> dayOneImporter.import(uri)
                ImportSource.StoryPad -> storyPadImporter.import(uri)
            } }
        }
    }

    val dailyYouImporter = DailyYouImporter(context, repository)
    val diariumImporter = DiariumImporter(context, repository)
    val dayOneImporter = DayOneImporter(context, repository)
    val storyPadImporter = StoryPadImporter(context, repository)

    companion object
}
