/*
 * Shared row building blocks for every settings tile. settingsVmState hands each tile the settings
 * view model and its lifecycle-aware state. SettingRow is the base list item, and SwitchRow,
 * ChoiceRow and ValueSliderRow each place a control in or under a SettingRow. The rows report the
 * user's choice through a callback without storing it; the one exception is that ValueSliderRow
 * keeps the thumb position locally during a drag.
 */
package com.zaltafen.june.presentation.screens.settings.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

/**
 * The settings view model and its state, as every tile reads them.
 */
@Composable
internal fun settingsVmState(): Pair<SettingsVM, State<SettingsState>> {
    // koinViewModel resolves against the current ViewModelStoreOwner, so tiles on the same screen
    // share one view model instance.
    val vm: SettingsVM = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED.
    return vm to vm.state.collectAsStateWithLifecycle()
}

/**
 * One settings row: title, optional subtitle, optional trailing control; clickable when onClick is
 * given.
 */
@Composable
internal fun SettingRow(
    title: String,
    subtitle: String? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // A null subtitle leaves the supporting slot empty. The row is clickable only when onClick is
    // given, and enabled has an effect only in that case.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = subtitle?.let { { Text(it) } },
        trailingContent = trailing,
        modifier = if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier,
    )
}

/**
 * A row with a switch; a tap on the row flips it as well.
 */
@Composable
internal fun SwitchRow(
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // A tap on the row sends !checked, the same value the switch itself sends, so both paths
    // report alike.
    SettingRow(title, subtitle, enabled, onClick = { onCheckedChange(!checked) }) {
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}

/**
 * A row with one segmented button per option, the selected one checked.
 */
@Composable
internal fun <T> ChoiceRow(
    title: String,
    subtitle: String? = null,
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onSelect: (T) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        SettingRow(title, subtitle)
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // itemShape rounds the outer ends of the first and last buttons, and selection
            // compares each option to selected with ==.
            options.forEachIndexed { index, option ->
                SegmentedButton(
                    selected = option == selected,
                    onClick = { onSelect(option) },
                    shape = SegmentedButtonDefaults.itemShape(index, options.size),
                ) { Text(label(option)) }
            }
        }
    }
}

/**
 * A slider over fixed values; the chosen value is sent when the thumb is let go.
 */
@Composable
internal fun ValueSliderRow(
    title: String,
    values: List<Int>,
    value: Int,
    label: (Int) -> String,
    enabled: Boolean = true,
    onValueChange: (Int) -> Unit,
) {
    // A value missing from values falls back to index 0, so values must hold at least one entry.
    val current = values.indexOf(value).coerceAtLeast(0)
    // Because it is keyed on current, the local position resets whenever the stored value moves to
    // another index; otherwise it only follows the drag.
    var position by remember(current) { mutableFloatStateOf(current.toFloat()) }
    Column(Modifier.fillMaxWidth()) {
        SettingRow(title, label(values[position.toInt()]))
        // The range runs over indices 0 to size-1 with size-2 steps, so the thumb stops on whole
        // indices; for example, six values give the range 0..5 with 4 steps. toInt then reads the
        // chosen entry, which is sent only on release.
        Slider(
            value = position,
            onValueChange = { position = it },
            onValueChangeFinished = { onValueChange(values[position.toInt()]) },
            valueRange = 0f..(values.size - 1).toFloat(),
            steps = (values.size - 2).coerceAtLeast(0),
            enabled = enabled,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
