/*
 * Shows a modal bottom sheet for editing auto-backup settings: the backup location, the schedule
 * interval, the retention count and which content categories to include. The incoming values seed
 * local draft state. Each draft is keyed on its own parameter, so a new value from the caller
 * resets that draft. Edits change only the drafts until onConfirm receives all seven values. That
 * happens from the action bar's apply action and also on every dismiss request, where it runs
 * before onDismiss. Retention is chosen with a slider whose float position indexes
 * RETENTION_STOPS.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.presentation.components.JuneConnectedList
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import kotlin.math.roundToInt

/**
 * Retention choices in slider order. A slider position is rounded and clamped into an index of
 * this list, so position 0 means 1 and position 4 means the last stop, 0.
 */
private val RETENTION_STOPS = listOf(1, 3, 5, 10, 0)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoBackupOptionsBottomSheet(
    onDismiss: () -> Unit,
    location: String?,
    onSelectLocation: () -> Unit,
    onClearLocation: () -> Unit,
    interval: AutoBackupInterval,
    retention: Int,
    includeNotes: Boolean,
    includeMedia: Boolean,
    includeTrash: Boolean,
    includeSettings: Boolean,
    includeTags: Boolean,
    onDeleteAll: () -> Unit,
    onConfirm: (
        interval: AutoBackupInterval,
        retention: Int,
        includeNotes: Boolean,
        includeMedia: Boolean,
        includeTrash: Boolean,
        includeSettings: Boolean,
        includeTags: Boolean,
    ) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height resting
    // state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Read here only so it can be handed to juneFabAction in the action bar.
    val context = LocalContext.current

    // Each draft is remembered with its parameter as key, so a changed value from the caller
    // discards any unsaved edit of that field and restarts from the new value.
    var intervalState         by remember(interval)         { mutableStateOf(interval) }
    var retentionState        by remember(retention)        { mutableIntStateOf(retention) }
    var includeNotesState     by remember(includeNotes)     { mutableStateOf(includeNotes) }
    var includeMediaState     by remember(includeMedia)     { mutableStateOf(includeMedia) }
    var includeTrashState     by remember(includeTrash)     { mutableStateOf(includeTrash) }
    var includeSettingsState  by remember(includeSettings)  { mutableStateOf(includeSettings) }
    var includeTagsState      by remember(includeTags)      { mutableStateOf(includeTags) }

    // Index of the current retention among the stops, or 1f (the stop for 3) when the value is not
    // in the list. The slider position below is keyed on this, so crossing into a new stop resets
    // the slider to that stop's exact index. For example, dragging from 1.4 to 1.6 rounds to 2,
    // sets retention to 5 and resets the position to 2f.
    val initialSliderPos = remember(retentionState) {
        RETENTION_STOPS.indexOf(retentionState).takeIf { it >= 0 }?.toFloat() ?: 1f
    }
    // Moves within one stop do not change retentionState, so the key stays the same and the raw
    // float survives. A 1.2 to 1.4 drag keeps 1.4.
    var retentionSliderPos by remember(initialSliderPos) { mutableFloatStateOf(initialSliderPos) }
    // A stop of 0 means every backup is kept
    val retentionLabel = remember(retentionSliderPos) {
        // Uses the same rounding as the slider callback. 3.6 rounds to 4, giving stop 0 and the
        // label "All"; 1.4 rounds to 1, giving "3".
        val snappedRetention = RETENTION_STOPS[retentionSliderPos.roundToInt().coerceIn(0, RETENTION_STOPS.lastIndex)]
        if (snappedRetention == 0) "All" else snappedRetention.toString()
    }

    // Passes every draft value to the caller in the order onConfirm declares them.
    val onConfirmClick = {
        onConfirm(
            intervalState,
            retentionState,
            includeNotesState,
            includeMediaState,
            includeTrashState,
            includeSettingsState,
            includeTagsState
        )
    }

    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow

    // Any dismiss request saves the drafts first and only then calls onDismiss, so closing the
    // sheet keeps the edits made in it.
    ModalBottomSheet(
        onDismissRequest = {
            onConfirmClick()
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = containerColor,
    ) {
        val textStyleHeading = MaterialTheme.typography.headlineSmall
        val textStyleSubtitle = MaterialTheme.typography.labelMedium

        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.auto_backup),
                    style = textStyleHeading,
                    fontWeight = FontWeight.Bold,
                )
            }

            // weight(1f, false) lets this scrolling area take only the height its content needs,
            // yet shrink and scroll when space runs short. This keeps the action bar below it on
            // screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The location and its select and clear callbacks are passed through unchanged
                    // rather than held in draft state like the other fields.
                    JuneConnectedList(Modifier.fillMaxWidth(), itemSpacing = 2.dp) {
                        buttonGroupItems(location, onSelectLocation, onClearLocation)
                    }

                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.schedule),
                        color = MaterialTheme.colorScheme.primary,
                        style = textStyleSubtitle,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(8.dp))
                    JuneConnectedList(Modifier.fillMaxWidth(), itemSpacing = 2.dp) {
                        // State is passed as getter lambdas, so each value is read where the
                        // lambda is invoked rather than here. The retention callback keeps the raw
                        // float for smooth dragging and snaps retentionState to the nearest stop;
                        // for example, 0.6 rounds to 1 and gives 3.
                        scheduleItems(
                            includeNotes = { includeNotesState },
                            onIncludeNotesChange = { includeNotesState = it },
                            intervalState = { intervalState },
                            onIntervalChange = { intervalState = it },
                            retentionLabel = { retentionLabel },
                            retentionSliderPos = retentionSliderPos,
                            onRetentionSliderPosChange = {
                                retentionSliderPos = it
                                retentionState = RETENTION_STOPS[it.roundToInt().coerceIn(0, RETENTION_STOPS.lastIndex)]
                            },
                            retention = { retentionState }
                        )
                    }

                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.include),
                        color = MaterialTheme.colorScheme.primary,
                        style = textStyleSubtitle,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(8.dp))
                    JuneConnectedList(Modifier.fillMaxWidth(), itemSpacing = 2.dp) {
                        // Each include flag is read and written through lambdas over its draft
                        // state, as in the schedule items.
                        includeItems(
                            includeMedia = { includeMediaState },
                            onIncludeMediaChange = { includeMediaState = it },
                            includeTrash = { includeTrashState },
                            onIncludeTrashChange = { includeTrashState = it },
                            includeSettings = { includeSettingsState },
                            onIncludeSettingsChange = { includeSettingsState = it },
                            includeTags = { includeTagsState },
                            onIncludeTagsChange = { includeTagsState = it }
                        )
                    }
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Saving needs a backup location
                val applyEnabled = !location.isNullOrBlank()
                // Apply reuses onConfirmClick, the same path as dismissal, so both report
                // identical draft values. Clear is wired to onDeleteAll, and applyEnabled comes
                // from the location check above.
                JuneFloatingActionBar {
                    juneFabAction(
                        onApplyClick = onConfirmClick,
                        context = context,
                        onClearClick = onDeleteAll,
                        applyEnabled = applyEnabled,
                        onDismiss = onDismiss
                    )
                }
            }
        }
    }
}
