package com.zaltafen.june.presentation.components.journal

import android.content.Context
import android.widget.Toast
import com.zaltafen.june.R
import kotlinx.coroutines.CoroutineScope

// Reports the outcome of a file export with a short toast.
internal class ExportJournalSheetMdLauncherLambda(
    private val context: Context,
    private val succeeded: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Success and failure each get a message, and the coroutine scope goes unused.
        Toast.makeText(
            context,
            context.getString(
                if (succeeded) R.string.journal_exported_successfully else R.string.failed_to_save_file
            ), Toast.LENGTH_SHORT
        ).show()
    }
}
