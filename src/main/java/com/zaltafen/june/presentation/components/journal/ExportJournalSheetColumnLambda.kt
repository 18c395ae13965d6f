/*
 * Lays out the export sheet as one padded column: a centred header with a drag handle and title, a
 * description line, a list of export options and a floating bar with the cancel and export
 * actions. Two boolean states flow through it. `state` is given both to the options list and to
 * the action row, so the row's export call reads the same state object the options list was given.
 * `exportState` passes straight through to the action row. Launchers, journal and dismiss callback
 * are not used here and are only forwarded.
 */
package com.zaltafen.june.presentation.components.journal

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.JuneConnectedList
import com.zaltafen.june.presentation.components.JuneFloatingActionBar

/**
 * The six parameters are passed on unchanged, and the function keeps no state of its own.
 */
@Composable
internal fun ColumnScope.ExportJournalSheetColumnLambda(
    state: MutableState<Boolean>,
    onDismiss: () -> Unit,
    journal: Journal,
    launcher: ManagedActivityResultLauncher<*, *>,
    otherLauncher: ManagedActivityResultLauncher<*, *>,
    exportState: MutableState<Boolean>
) {
    // The two padding calls add up, giving 20dp on each side plus 24dp below, and Start alignment
    // left-aligns the description under the centred header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column centres only the handle and title, so the outer column's Start
        // alignment does not apply to them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drag handle
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .height(4.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                .copy(alpha = 0.4f),
                        shape = CircleShape
                    )
            )

            // This spacer sets the gap between the handle and the title.
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.export_journal_title),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
        }

        // The description sits outside the centred header column, so it follows the outer Start
        // alignment.
        Text(
            text = stringResource(R.string.export_journal_has_media_desc),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Spacing is passed as a plain Float of 2, not as a Dp value.
        JuneConnectedList(
            modifier = Modifier.fillMaxWidth(),
            spacing = 2f
        ) {
            // The options receive the same MutableState instance that the action row passes to
            // exportJournal.
            ExportJournalOptions(state)
        }

        // This spacer sets the larger gap before the action bar.
        Spacer(modifier = Modifier.height(32.dp))

        // The bar is centred on its own through align, while the other children stay
        // start-aligned.
        JuneFloatingActionBar(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            // The arguments are positional and match the row's parameter order, and exportState
            // and state share a type, so swapping them would still compile.
            ExportJournalSheetRowLambda(
                onDismiss, journal, launcher, otherLauncher, exportState, state
            )
        }
    }
}
