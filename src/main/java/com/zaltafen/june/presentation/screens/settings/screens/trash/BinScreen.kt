/*
 * Shows the bin as a list of journal cards backed by BinVM's deleted-journal and time-format
 * flows. An empty list gets a placeholder page; otherwise a row of bulk actions sits above the
 * cards. Tapping or long-pressing a card stores that journal in selectedJournal, which drives the
 * options sheet, and that sheet's export action moves it into journalToExport for the export
 * sheet. Every change to the bin goes through the view model by journal id, and the screen redraws
 * from the flow it emits back.
 */
package com.zaltafen.june.presentation.screens.settings.screens.trash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.JunePlaceholderPage
import com.zaltafen.june.presentation.components.journal.ExportJournalSheet
import com.zaltafen.june.presentation.components.journal.HighlightJournalCard
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Journals in the bin, most recently changed first. "Restore all" and "Empty bin" act on every
 * one; tapping a journal opens its options sheet with restore and permanent delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BinScreen() {
    val vm: BinVM = koinViewModel()
    val navigator: AppNavigator = koinInject()
    // Collection pauses while the lifecycle is below STARTED, so the list refreshes when the
    // screen returns to the foreground.
    val deletedJournals by vm.deletedJournals.collectAsStateWithLifecycle()
    val timeFormat by vm.timeFormat.collectAsStateWithLifecycle()
    // Only TWENTY_FOUR_HOUR gives true; every other format gives 12-hour times on the cards and in
    // the options sheet.
    val is24Hour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR
    // A snapshot of the tapped card, kept only for its id; the sheet reads the current copy from
    // the list through sheetJournal.
    var selectedJournal by remember { mutableStateOf<Journal?>(null) }
    // Set only by the options sheet's export action and reset to null by the export sheet's
    // dismiss.
    var journalToExport by remember { mutableStateOf<Journal?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.bin), fontWeight = FontWeight.Bold) },
                navigationIcon = { JuneBackButton(onClick = { navigator.navigateBack() }) },
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The placeholder's weight(1f) gives it all of the Column height left under the top
            // bar.
            if (deletedJournals.isEmpty()) {
                JunePlaceholderPage(
                    modifier = Modifier.weight(1f),
                    icon = R.drawable.delete_24px,
                    title = stringResource(R.string.bin),
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Acts straight away; this screen asks for no confirmation before restoring.
                    TextButton(onClick = { vm.restoreAllJournalsNow() }) {
                        Icon(painterResource(R.drawable.restore_from_trash_24px), null)
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.restore_all))
                    }
                    // Also acts straight away with no confirmation, and the error tint marks it as
                    // the destructive action.
                    TextButton(onClick = { vm.emptyBin() }) {
                        Icon(
                            painterResource(R.drawable.delete_24px),
                            null,
                            tint = MaterialTheme.colorScheme.error,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.empty_bin), color = MaterialTheme.colorScheme.error)
                    }
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keys must be unique in a LazyColumn, so two journals with the same id would
                    // fail here. The id key also keeps each card's identity, so animateItem can
                    // animate restores and removals.
                    items(deletedJournals, key = { it.id }) { journal ->
                        HighlightJournalCard(
                            modifier = Modifier.animateItem(),
                            journal = journal,
                            is24Hour = is24Hour,
                            onClick = { selectedJournal = journal },
                            onLongClick = { selectedJournal = journal },
                        )
                    }
                }
            }
        }

        ExportJournalSheet(
            journal = journalToExport,
            onDismiss = { journalToExport = null },
        )

        // Looked up by id in the latest list, so the sheet closes once the journal leaves the bin.
        val sheetJournal = remember(selectedJournal, deletedJournals) {
            // Example: journal 7 is tapped, then restored. The next list has no id 7, so find
            // gives null even though selectedJournal still holds journal 7.
            selectedJournal?.id?.let { id -> deletedJournals.find { it.id == id } }
        }
        // Each callback acts on sheetJournal's id and does nothing when it is null. Both delete
        // actions call hardDeleteJournal. Export clears selectedJournal so that only the export
        // sheet stays open.
        JournalOptionsSheet(
            journal = sheetJournal,
            is24Hour = is24Hour,
            onDismiss = { selectedJournal = null },
            onBookmark = { sheetJournal?.id?.let { vm.toggleBookmark(it) } },
            onDelete = { sheetJournal?.id?.let { vm.hardDeleteJournal(it) } },
            onExport = {
                journalToExport = sheetJournal
                selectedJournal = null
            },
            onRestore = { sheetJournal?.id?.let { vm.restoreJournal(it) } },
            onDeleteForever = { sheetJournal?.id?.let { vm.hardDeleteJournal(it) } },
        )
    }
}
