package com.zaltafen.june.presentation.utils

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.zaltafen.june.core.domain.model.Journal

/**
 * Turns a shared or opened text into a new journal (the activity's SEND filter for plain text and
 * VIEW/EDIT filter for text files) and returns its id, or null when the intent carries no text.
 * SEND: EXTRA_TEXT is the content, EXTRA_SUBJECT (or EXTRA_TITLE) the title. VIEW/EDIT: the file
 * behind the data Uri is the content, its name without the extension the title.
 */
suspend fun ExternalIntentProcessor.processIntent(intent: Intent): String? {
    val (title, content) = when (intent.action) {
        Intent.ACTION_SEND -> {
            val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString() ?: return null
            val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT) ?: intent.getStringExtra(Intent.EXTRA_TITLE)
            (subject ?: "") to text
        }
        Intent.ACTION_VIEW, Intent.ACTION_EDIT -> {
            val uri = intent.data ?: return null
            val text = context.contentResolver.openInputStream(uri)?.use { it.bufferedReader().readText() } ?: return null
            displayName(uri).substringBeforeLast('.') to text
        }
        else -> return null
    }
    if (title.isBlank() && content.isBlank()) return null
    val now = System.currentTimeMillis()
    return journalRepo.saveJournal(Journal(id = "", title = title.trim(), content = content, createdAt = now, updatedAt = now))
}

private fun ExternalIntentProcessor.displayName(uri: Uri): String {
    if (uri.scheme == "content") {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
    }
    return uri.lastPathSegment ?: ""
}
