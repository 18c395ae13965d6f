package com.zaltafen.june.presentation.components.journal

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.backup.ExportRepo
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneRadioTile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * Export of one journal, shown while [journal] is not null: [SingleExportOption.PACKAGE_ZIP] (the
 * journal with its files, from ExportRepo.exportSingleJournalZip) or
 * [SingleExportOption.TEXT_ONLY_MD] ("# title", a blank line and the content).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportJournalSheet(journal: Journal?, onDismiss: () -> Unit) {
    if (journal == null) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set before the picker opens; the sheet stays composed until the picker returns, so the
    // launcher is still registered when its result arrives.
    val exporting = remember(journal.id) { mutableStateOf(false) }
    val mdLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/markdown")) { uri ->
        if (uri == null) {
            exporting.value = false
            return@rememberLauncherForActivityResult
        }
        scope.launch {
            val succeeded = withContext(Dispatchers.IO) {
                runCatching {
                    context.contentResolver.openOutputStream(uri)?.use { it.write(journalMarkdown(journal).toByteArray()) } != null
                }.getOrDefault(false)
            }
            ExportJournalSheetMdLauncherLambda(context, succeeded).invoke(this)
            onDismiss()
        }
    }
    val exportRepo = koinInject<ExportRepo>()
    val zipLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        if (uri == null) {
            exporting.value = false
            return@rememberLauncherForActivityResult
        }
        scope.launch {
            val succeeded = withContext(Dispatchers.IO) {
                runCatching {
                    val zip = exportRepo.exportSingleJournalZip(journal).getOrThrow()
                    // The temporary zip is removed once it has been copied to the chosen place.
                    try {
                        context.contentResolver.openOutputStream(uri)?.use { out -> zip.inputStream().use { it.copyTo(out) } } != null
                    } finally {
                        zip.delete()
                    }
                }.getOrDefault(false)
            }
            ExportJournalSheetMdLauncherLambda(context, succeeded).invoke(this)
            onDismiss()
        }
    }
    // True: the entry with its files (zip package); false: its text alone (Markdown).
    val withFiles = remember(journal.id) { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), dragHandle = null) {
        ExportJournalSheetColumnLambda(withFiles, onDismiss, journal, zipLauncher, mdLauncher, exporting)
    }
}

/** The two export choices as radio tiles; [withFiles] holds the choice. */
@Composable
internal fun ExportJournalOptions(withFiles: MutableState<Boolean>) {
    JuneRadioTile(
        selected = withFiles.value,
        title = stringResource(R.string.export_as_zip_package),
        onClick = { withFiles.value = true },
        leadingContent = { Icon(painterResource(R.drawable.folder_zip_24px), contentDescription = null) },
    )
    JuneRadioTile(
        selected = !withFiles.value,
        title = stringResource(R.string.export_as_markdown),
        onClick = { withFiles.value = false },
        leadingContent = { Icon(painterResource(R.drawable.markdown_24px), contentDescription = null) },
    )
}

/**
 * Starts the export that the options chose: asks where to save the zip package ([zipLauncher])
 * or the Markdown file ([mdLauncher]); [exporting] stays set until the picker returns.
 */
@Suppress("UNCHECKED_CAST")
internal fun exportJournal(
    journal: Journal,
    zipLauncher: ManagedActivityResultLauncher<*, *>,
    mdLauncher: ManagedActivityResultLauncher<*, *>,
    exporting: MutableState<Boolean>,
    withFiles: MutableState<Boolean>,
) {
    if (exporting.value) return
    exporting.value = true
    if (withFiles.value) {
        (zipLauncher as ManagedActivityResultLauncher<String, *>).launch("${exportFileName(journal)}.zip")
    } else {
        (mdLauncher as ManagedActivityResultLauncher<String, *>).launch("${exportFileName(journal)}.md")
    }
}

internal fun journalMarkdown(journal: Journal): String = "# ${journal.title}\n\n${journal.content}"

/** The title with characters that file systems refuse replaced, or the journal's date. */
private fun exportFileName(journal: Journal): String =
    journal.title.replace(Regex("[\\\\/:*?\"<>|\\n]"), "_").trim().take(80)
        .ifEmpty { FileUtils.toLocalDate(journal.dateTime).toString() }
