/*
 * Displays the journals kept in the vault and hides them behind a lock when vault protection is
 * on. VaultVM supplies the unlock flag, the protection flag and the locked journals. The screen
 * renders nothing until protection is known, shows LockGate while protected and locked, and
 * otherwise shows a setup card and a day-grouped list with options and export sheets.
 * keepVaultSessionUnlocked is shared between the navigation callbacks and the dispose handler:
 * navigating to the editor or lock setup sets it so the session stays open, while the top-bar back
 * clears it so leaving locks the session again.
 */
package com.zaltafen.june.presentation.screens.settings.screens.vault

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JunePlaceholderPage
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.ExportJournalSheet
import com.zaltafen.june.presentation.components.journal.HighlightJournalCard
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockGate
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * All actions in the options sheet go through kebabJournal, so they act on the current copy of the
 * journal and do nothing when it is null. Export hands that journal to the export sheet and clears
 * the selection, which moves the user from one sheet to the other.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VaultScreen() {
    val vm: VaultVM = koinViewModel()
    val isUnlocked by vm.isVaultUnlocked.collectAsStateWithLifecycle()
    val isVaultProtected by vm.isVaultProtected.collectAsStateWithLifecycle()
    val lockedJournals by vm.lockedJournals.collectAsStateWithLifecycle()
    val navigator: AppNavigator = koinInject()
    val journalPreferences: JournalPreferences = koinInject()
    // A null protection value counts as unprotected here, but the early return further down stops
    // rendering before that matters.
    val vaultProtected = isVaultProtected == true
    // The dispose handler is created once with key Unit, so it reads this updated state to see the
    // latest protection value rather than the value from the first composition.
    val currentVaultProtected by rememberUpdatedState(vaultProtected)
    // Saveable so the hidden setup card stays hidden across configuration changes; it is set when
    // the setup tile is tapped so the card animates out.
    var hideSetupCard by rememberSaveable { mutableStateOf(false) }
    // Until the preference emits, times are formatted as 12-hour.
    val timeFormat by journalPreferences.timeFormat().collectAsStateWithLifecycle(initialValue = TimeFormat.TWELVE_HOUR)
    val is24Hour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR
    // Set before navigating to another screen so the vault session stays unlocked.
    var keepVaultSessionUnlocked by remember { mutableStateOf(false) }

    // Local copy of the unlock state that gates the vault content.
    var vaultUnlocked by remember { mutableStateOf(isUnlocked) }
    // Keeps the local copy in step with the view model, so a relock or unlock from elsewhere
    // changes what this screen gates.
    LaunchedEffect(isUnlocked) {
        vaultUnlocked = isUnlocked
    }

    // Lock the session again when the screen leaves the composition,
    // only when protected and no navigation asked to keep it open.
    DisposableEffect(Unit) {
        onDispose {
            // For example, opening a journal sets the keep flag, so nothing changes on dispose;
            // pressing the top-bar back clears it, so a protected vault is relocked on the way
            // out.
            if (!keepVaultSessionUnlocked && currentVaultProtected) {
                // Writes straight to the lock-session flag held by lockSessionVM, so other screens
                // reading that session see the vault as locked.
                vm.lockSessionVM._isVaultUnlocked.value = false
            }
        }
    }

    // The options sheet is driven by this value and the export sheet by the next one; null means
    // no journal is chosen for that sheet.
    var selectedJournal by remember { mutableStateOf<Journal?>(null) }
    var journalToExport by remember { mutableStateOf<Journal?>(null) }

    if (isVaultProtected == null) {
        // Preference not yet loaded — render nothing to avoid flashing the locked screen
        return
    }

    // On unlock both the shared session flag and the local copy are set, so the content appears at
    // once without waiting for the flow to emit.
    if (vaultProtected && !vaultUnlocked) {
        LockGate(
            onUnlocked = {
                vm.lockSessionVM._isVaultUnlocked.value = true
                vaultUnlocked = true
            },
            onBack = {
                navigator.navigateBack()
            }
        )
        // Returning here keeps the journal list and sheets out of composition while the vault is
        // locked.
        return
    }

    val isPlus = LocalIsPlus.current
    val plusSheetController = LocalPlusSheetController.current
    // Connected to the Scaffold through nestedScroll, so scrolling the list moves the top bar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Leaving through the top bar clears keepVaultSessionUnlocked first, so the session is
    // locked again after going back.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LockMethodTopBar(
                scrollBehavior = scrollBehavior,
                title = R.string.vault,
                onNavigateBack = {
                    keepVaultSessionUnlocked = false
                    navigator.navigateBack()
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Setup card, shown while the vault has no lock and the card was not hidden.
            val showUnlockCard = !vaultProtected && !hideSetupCard
            // The card appears without animation but shrinks and fades when it is hidden or once
            // the vault becomes protected.
            AnimatedVisibility(
                visible = showUnlockCard,
                enter = EnterTransition.None,
                exit = shrinkVertically() + fadeOut(),
            ) {
                val vaultLockSetupRoute = Route.VaultLockSettings
                SettingsTileGroup {
                    SettingsTile(
                        title = R.string.setup_vault,
                        subtitle = R.string.setup_vault_desc,
                        icon = R.drawable.vault,
                        onClick = {
                            hideSetupCard = true
                            keepVaultSessionUnlocked = true
                            navigator.navigateTo(vaultLockSetupRoute)
                        })
                }
            }

            // The placeholder takes the remaining height through weight; users without Plus also
            // get an upsell button that opens the Plus sheet.
            if (lockedJournals.isEmpty()) {
                JunePlaceholderPage(
                    modifier = Modifier.weight(1f),
                    icon = R.drawable.lock_24px,
                    title = stringResource(R.string.vault_empty_title),
                    description = stringResource(R.string.vault_empty_desc),
                    content = if (!isPlus) {
                        { PlusUpsellButton(onClick = { plusSheetController.show() }) }
                    } else null
                )
            } else {
                // groupBy keeps dates in order of first appearance and journals in list order, so
                // entries on day A, day A, day B give two groups of two and one. The grouping is
                // recomputed only when the locked list changes.
                val groupedJournals = remember(lockedJournals) {
                    lockedJournals
                        .groupBy { FileUtils.toLocalDate(it.dateTime) }
                        .map { (date, journals) -> DayJournalGroupData(date, journals) }
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Headers and cards get stable keys, so animateItem can animate moves and
                    // removals.
                    groupedJournals.forEach { group ->
                        item(key = "header_${group.date}", contentType = "header") {
                            DayHeader(group.date)
                        }
                        group.journals.forEach { journal ->
                            item(key = journal.id, contentType = "journal") {
                                // Each callback is remembered per journal, so the card gets the
                                // same lambda instance across recompositions until that journal
                                // changes.
                                val onHighlight = remember(vm, journal) {
                                    { vm.toggleBookmark(journal.id) }
                                }
                                val onEdit = remember(navigator, journal) {
                                    {
                                        // The flag is set before navigating, so the dispose
                                        // handler leaves the session unlocked while the editor is
                                        // open.
                                        keepVaultSessionUnlocked = true
                                        navigator.navigateTo(Route.Editor(journal.id))
                                    }
                                }
                                val onLongPress = remember(journal) {
                                    { selectedJournal = journal }
                                }
                                HighlightJournalCard(
                                    modifier = Modifier.animateItem(),
                                    journal = journal,
                                    is24Hour = is24Hour,
                                    onToggleBookmark = onHighlight,
                                    onClick = onEdit,
                                    onLongClick = onLongPress,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Export sheet
        ExportJournalSheet(
            journal = journalToExport,
            onDismiss = { journalToExport = null },
        )

        // Fresh journal reference for the sheet — picks up changes to the list
        val kebabJournal = remember(selectedJournal, lockedJournals) {
            // The sheet's journal is looked up again by id in the current list. A toggled bookmark
            // therefore shows the updated copy, and a journal that has left the locked list yields
            // null.
            selectedJournal?.id?.let { id -> lockedJournals.find { it.id == id } }
        }

        // Kebab options sheet
        JournalOptionsSheet(
            journal = kebabJournal,
            is24Hour = is24Hour,
            onDismiss = { selectedJournal = null },
            onBookmark = { kebabJournal?.id?.let { vm.toggleBookmark(it) } },
            onDelete = { kebabJournal?.id?.let { vm.deleteJournal(it) } },
            onDeleteForever = { kebabJournal?.id?.let { vm.deleteJournalForever(it) } },
            onEncrypt = { kebabJournal?.id?.let { vm.toggleJournalLock(it) } },
            onExport = {
                journalToExport = kebabJournal
                selectedJournal = null
            },
        )
    }
}
