/*
 * Three public overloads map each caller's parameter set onto one private content function, and
 * pass null for any action that caller lacks. The content shows a modal bottom sheet with the
 * journal's header, time and badges. Below them it shows either a list of option rows or a
 * confirmation step, chosen by a local mode state. Delete, permanent delete and locking first
 * switch to a confirm step: confirming runs the callback and then onDismiss, while cancelling
 * returns to the list. Restore and unlock act at once and then dismiss; bookmark, share and export
 * call their callback and leave the sheet open.
 */
package com.zaltafen.june.presentation.components.journal

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal

/**
 * Options for one journal (home feed form): bookmark, lock, delete or restore, export. The sheet
 * shows while [journal] is not null. [onDelete] is called for "Delete" after confirmation, and at
 * once for a journal already in the bin ("Restore").
 */
@Composable
fun JournalOptionsSheet(
    journal: Journal?,
    is24Hour: Boolean,
    onDismiss: () -> Unit,
    onBookmarkToggle: () -> Unit,
    onDelete: () -> Unit,
    onLockToggle: (() -> Unit)? = null,
    onExport: () -> Unit,
) = JournalOptionsSheetContent(
    journal, is24Hour, onDismiss, onBookmarkToggle, onDelete, onLockToggle, null, null, onExport
)

/**
 * Form used by the timeline, vault and editor: [onEncrypt] locks or unlocks, [onRestore] (if set)
 * takes a binned journal out of the bin, [onDeleteForever] (if set) adds "Permanently delete".
 * The sheet has no archive action; [onArchive] is accepted for the editor's call and not shown.
 */
@Composable
fun JournalOptionsSheet(
    journal: Journal?,
    is24Hour: Boolean,
    onDismiss: () -> Unit,
    onBookmark: () -> Unit,
    onDelete: () -> Unit,
    onExport: () -> Unit,
    onEncrypt: (() -> Unit)? = null,
    onRestore: (() -> Unit)? = null,
    onDeleteForever: (() -> Unit)? = null,
    @Suppress("UNUSED_PARAMETER") onArchive: (() -> Unit)? = null,
    onShare: (() -> Unit)? = null,
) = JournalOptionsSheetContent(
    journal, is24Hour, onDismiss, onBookmark, onDelete, onEncrypt, onRestore, onDeleteForever, onExport, onShare
)

/** Form used by the tags page; the sheet has no archive action, so [onToggleArchive] is not shown. */
@Composable
fun JournalOptionsSheet(
    journal: Journal?,
    isTwentyFourHour: Boolean,
    onDismiss: () -> Unit,
    onToggleBookmark: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onToggleArchive: () -> Unit,
    onDelete: () -> Unit,
    onExport: () -> Unit,
) = JournalOptionsSheetContent(
    journal, isTwentyFourHour, onDismiss, onToggleBookmark, onDelete, null, null, null, onExport
)

/**
 * Shared body of every overload. onLockToggle, onRestore, onDeleteForever and onShare being null
 * hides or reroutes their rows, as traced below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun JournalOptionsSheetContent(
    journal: Journal?,
    is24Hour: Boolean,
    onDismiss: () -> Unit,
    onBookmark: () -> Unit,
    onDelete: () -> Unit,
    onLockToggle: (() -> Unit)?,
    onRestore: (() -> Unit)?,
    onDeleteForever: (() -> Unit)?,
    onExport: () -> Unit,
    onShare: (() -> Unit)? = null,
) {
    // A null journal emits nothing, so the remembered mode below leaves composition. The next
    // non-null journal therefore starts in OPTIONS.
    if (journal == null) return
    // Keyed on the id, so if the caller swaps in another journal while a confirm step is showing,
    // the step resets to OPTIONS and cannot confirm against the new journal.
    var mode by remember(journal.id) { mutableStateOf(JournalOptionsSheetMode.OPTIONS) }
    // The sheet opens straight to full height with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A swipe or scrim tap only calls onDismiss; no action callback runs.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            JournalOptionsHeader(journal, Modifier.padding(bottom = 8.dp))
            // The 12- or 24-hour choice comes from the caller; the tags-page form passes its
            // isTwentyFourHour here.
            Text(
                formatJournalTime(journal.dateTime, is24Hour),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            JournalMetadataBadges(journal, Modifier.padding(bottom = 8.dp))
            // Only one branch shows at a time, while the header, time and badges above stay in
            // every mode.
            when (mode) {
                JournalOptionsSheetMode.OPTIONS -> {
                    // Icon and label follow isBookmarked. The tap does not dismiss, so the row
                    // changes only once the caller passes an updated journal.
                    OptionRow(
                        if (journal.isBookmarked) R.drawable.bookmark_added_24px_fill else R.drawable.bookmark_24px,
                        stringResource(if (journal.isBookmarked) R.string.bookmarked else R.string.bookmark),
                        onClick = onBookmark,
                    )
                    // Hidden for binned journals and for any form that passes no lock callback.
                    // The home feed form passes onLockToggle, while the tags-page form always
                    // passes null.
                    if (onLockToggle != null && !journal.isDeleted) {
                        OptionRow(
                            if (journal.isLocked) R.drawable.lock_open_right_24px else R.drawable.lock_24px,
                            stringResource(if (journal.isLocked) R.string.action_unlock else R.string.action_lock),
                        ) {
                            // Locking asks first; unlocking happens at once.
                            if (journal.isLocked) {
                                // Callback before dismiss, so the toggle is issued even if
                                // dismissing removes the sheet.
                                onLockToggle()
                                onDismiss()
                            } else {
                                mode = JournalOptionsSheetMode.CONFIRM_LOCK
                            }
                        }
                    }
                    // Only the timeline, vault and editor form can pass onShare; the other two
                    // forms leave it null.
                    if (onShare != null) OptionRow(R.drawable.share_24px, stringResource(R.string.action_share), onClick = onShare)
                    OptionRow(R.drawable.drive_export_24px, stringResource(R.string.action_export), onClick = onExport)
                    // A binned journal gets Restore in place of Delete.
                    if (journal.isDeleted) {
                        // The home feed and tags forms pass a null onRestore, so their onDelete
                        // serves as restore here, with no confirmation.
                        OptionRow(R.drawable.restore_from_trash_24px, stringResource(R.string.action_restore)) {
                            (onRestore ?: onDelete)()
                            onDismiss()
                        }
                    } else {
                        // Delete never runs directly; it first switches to the confirm step.
                        OptionRow(
                            R.drawable.delete_24px,
                            stringResource(R.string.action_delete),
                            tint = MaterialTheme.colorScheme.error,
                        ) { mode = JournalOptionsSheetMode.CONFIRM_DELETE }
                    }
                    // Shown whenever the callback is given, binned or not. For example, a binned
                    // journal then shows both Restore and Permanently delete.
                    if (onDeleteForever != null) {
                        OptionRow(
                            R.drawable.delete_24px,
                            stringResource(R.string.permanently_delete),
                            tint = MaterialTheme.colorScheme.error,
                        ) { mode = JournalOptionsSheetMode.CONFIRM_PERMANENT_DELETE }
                    }
                }
                // CONFIRM_LOCK is reached only from the lock row, which needs a non-null
                // onLockToggle, hence the ?. call.
                JournalOptionsSheetMode.CONFIRM_LOCK -> ConfirmStep(
                    title = stringResource(R.string.action_lock),
                    confirmLabel = stringResource(R.string.action_lock),
                    onCancel = { mode = JournalOptionsSheetMode.OPTIONS },
                    onConfirm = {
                        onLockToggle?.invoke()
                        onDismiss()
                    },
                )
                // Confirming calls onDelete and then closes the sheet; cancelling keeps the sheet
                // open on the option list.
                JournalOptionsSheetMode.CONFIRM_DELETE -> ConfirmStep(
                    title = stringResource(R.string.about_to_delete),
                    confirmLabel = stringResource(R.string.action_delete),
                    onCancel = { mode = JournalOptionsSheetMode.OPTIONS },
                    onConfirm = {
                        onDelete()
                        onDismiss()
                    },
                )
                // The title reuses the permanently-delete label, and the confirm button reads
                // Delete.
                JournalOptionsSheetMode.CONFIRM_PERMANENT_DELETE -> ConfirmStep(
                    title = stringResource(R.string.permanently_delete),
                    confirmLabel = stringResource(R.string.action_delete),
                    onCancel = { mode = JournalOptionsSheetMode.OPTIONS },
                    onConfirm = {
                        onDeleteForever?.invoke()
                        onDismiss()
                    },
                )
            }
        }
    }
}

/**
 * With the default Unspecified tint, the label keeps its default text colour and the icon uses
 * onSurfaceVariant. An error tint colours both label and icon.
 */
@Composable
private fun OptionRow(@DrawableRes icon: Int, label: String, tint: Color = Color.Unspecified, onClick: () -> Unit) {
    // The whole full-width item is the tap target; the icon has no content description because the
    // label beside it names the action.
    ListItem(
        headlineContent = { Text(label, color = tint) },
        leadingContent = { Icon(painterResource(icon), contentDescription = null, tint = if (tint == Color.Unspecified) MaterialTheme.colorScheme.onSurfaceVariant else tint) },
        colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}

/**
 * Emits its title and button row straight into the caller's Column, so both take that Column's 8dp
 * spacing.
 */
@Composable
private fun ConfirmStep(title: String, confirmLabel: String, onCancel: () -> Unit, onConfirm: () -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    // The two buttons take equal weight: cancel is outlined, and confirm is filled in the error
    // colour.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.action_cancel))
        }
        Button(
            onClick = onConfirm,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) { Text(confirmLabel) }
    }
}
