/*
 * Settings tiles for the clock, week start, editor and language. Each tile reads the shared
 * settings view model and its state through settingsVmState and draws a SwitchRow, ChoiceRow or
 * SettingRow from that state. A change goes back to the view model through AmoledTileActionLambda
 * or ScreenPrivacyToggleAction, each called with a fixed number per tile, and the new state then
 * redraws the row. LanguageTile differs: it keeps its own saveable flag for its bottom sheet and
 * sets the language through LanguageHelper instead of the view model.
 */
package com.zaltafen.june.presentation.screens.settings.tiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import java.time.format.TextStyle

/**
 * 12 or 24 hour clock, as "12 Hr" / "24 Hr" buttons.
 */
@Composable
fun TimeFormatTile() {
    val (vm, state) = settingsVmState()
    // Labels are fixed strings, not resources; any option other than TWELVE_HOUR shows "24 Hr".
    ChoiceRow(
        title = stringResource(R.string.time_format),
        options = TimeFormat.values().toList(),
        selected = state.value.timeFormat,
        label = { if (it == TimeFormat.TWELVE_HOUR) "12 Hr" else "24 Hr" },
    ) { AmoledTileActionLambda(vm, 22)(it) }
}

/**
 * One button per weekday, Monday first, with the narrow day name of the current locale.
 */
@Composable
fun StartOfWeekTile() {
    val (vm, state) = settingsVmState()
    // Only the first locale of the configuration is used for the day names.
    val locale = LocalConfiguration.current.locales[0]
    // The subtitle shows the chosen day in full, while each button shows the narrow form. Narrow
    // forms can repeat (in English, Tuesday and Thursday are both T), so only position tells those
    // buttons apart.
    ChoiceRow(
        title = stringResource(R.string.start_of_week),
        subtitle = state.value.startOfWeek.getDisplayName(TextStyle.FULL, locale),
        options = StartOfWeekEntries.entries,
        selected = state.value.startOfWeek,
        label = { it.getDisplayName(TextStyle.NARROW, locale) },
    ) { AmoledTileActionLambda(vm, 21)(it) }
}

@Composable
fun AutoTimeTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.auto_time), null, state.value.isAutoTimeEnabled) {
        AmoledTileActionLambda(vm, 9)(it)
    }
}

@Composable
fun AlwaysOpenNewNoteTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.always_open_new_note), null, state.value.isAlwaysOpenNewNote) {
        AmoledTileActionLambda(vm, 4)(it)
    }
}

@Composable
fun MarkdownTile() {
    val (vm, state) = settingsVmState()
    // The subtitle is picked from the current state, so it switches between the editor and
    // plain-text descriptions as soon as the setting changes.
    val subtitle = stringResource(if (state.value.isMarkdownEnabled) R.string.markdown_editor_desc else R.string.plain_text_mode)
    SwitchRow(stringResource(R.string.markdown), subtitle, state.value.isMarkdownEnabled) {
        // The switch's new checked value is not used here; ScreenPrivacyToggleAction gets the
        // state instead.
        ScreenPrivacyToggleAction(1, state, vm)()
    }
}

@Composable
fun KeyboardAutocorrectTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.keyboard_autocorrect), null, state.value.isKeyboardAutocorrectEnabled) {
        AmoledTileActionLambda(vm, 10)(it)
    }
}

@Composable
fun KeyboardCapitalizationTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.keyboard_capitalization), null, state.value.isKeyboardCapitalizationEnabled) {
        AmoledTileActionLambda(vm, 11)(it)
    }
}

/**
 * Automatic, left to right or right to left, for the editor's text.
 */
@Composable
fun EditorDirectionTile() {
    val (vm, state) = settingsVmState()
    ChoiceRow(
        title = stringResource(R.string.editor_direction),
        options = EditorLayoutDirection.values().toList(),
        selected = state.value.editorLayoutDirection,
        label = { stringResource(it.stringRes) },
    ) { AmoledTileActionLambda(vm, 7)(it) }
}

/** The app language: its native name, a tap opens the language sheet (per-app locale). */
@Composable
fun LanguageTile() {
    val context = androidx.compose.ui.platform.LocalContext.current
    // rememberSaveable keeps the sheet open across activity recreation, such as a rotation.
    var showSheet by androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }
    SettingRow(
        stringResource(R.string.app_language),
        com.zaltafen.june.core.utils.LanguageHelper.getCurrentLanguageNativeName(context),
        onClick = { showSheet = true },
    )
    // The sheet is composed only while the flag is set. Only its onDismiss clears the flag;
    // picking a language here just calls setLanguage.
    if (showSheet) {
        com.zaltafen.june.presentation.screens.settings.components.sheets.LanguageBottomSheet(
            onDismiss = { showSheet = false },
            onLanguageSelected = { com.zaltafen.june.core.utils.LanguageHelper.setLanguage(it.code) },
        )
    }
}

/** Keeps the app layout left to right whatever the language. */
@Composable
fun ForceLtrAppLayoutTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.force_ltr_app_layout), null, state.value.isForceLtrUi) {
        AmoledTileActionLambda(vm, 8)(it)
    }
}
