/*
 * Builds the sheet's two actions side by side. Cancel calls onDismiss directly. Export calls
 * exportJournal with the journal, both launchers and both boolean states, through a callback that
 * is remembered across recompositions.
 */
package com.zaltafen.june.presentation.components.journal

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.JuneFloatingAction

@Composable
internal fun RowScope.ExportJournalSheetRowLambda(
    onDismiss: () -> Unit,
    journal: Journal,
    launcher: ManagedActivityResultLauncher<*, *>,
    otherLauncher: ManagedActivityResultLauncher<*, *>,
    exportState: MutableState<Boolean>,
    state: MutableState<Boolean>
) {
    // The cancel label is resolved before the call and passed in as a variable.
    val label = stringResource(R.string.action_cancel)
    JuneFloatingAction(
        onClick = onDismiss,
        label = label,
        icon = { Icon(Icons.Rounded.Close, contentDescription = null) },
        containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
    )
    // Only journal and the two launchers are keys, so the remembered callback keeps the first
    // exportState and state objects until one of those three keys changes.
    val onExportClick = remember(journal, launcher, otherLauncher) {
        { exportJournal(journal, launcher, otherLauncher, exportState, state) }
    }
    // The export action has no custom colours, so it uses JuneFloatingAction's defaults.
    JuneFloatingAction(
        onClick = onExportClick,
        label = stringResource(R.string.action_export),
        icon = { Icon(Icons.Rounded.Check, contentDescription = null) }
    )
}
