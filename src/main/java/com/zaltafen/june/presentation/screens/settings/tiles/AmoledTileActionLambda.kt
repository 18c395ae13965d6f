/*
 * Routes one value from a settings tile into SettingsVM as a SettingsAction, with the classId
 * fixed at construction choosing which action is built. One class stands in for many callbacks.
 * Each id casts p1 to the type its action needs (a Boolean for toggles, an enum for choices, a
 * DayOfWeek, or a Pair whose Int half is kept) and hands the result to vm.onAction.
 */
package com.zaltafen.june.presentation.screens.settings.tiles

import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.SettingsVM

import java.time.DayOfWeek


/**
 * vm and classId are set once at construction, and classId alone decides which SettingsAction each
 * later invoke builds.
 */
class AmoledTileActionLambda(private val vm: SettingsVM, private val classId: Int) : Function1<Any?, Any?> {
    /**
     * p1 must already have the runtime type its branch casts to; a null or mismatched value fails
     * the cast with an exception before vm.onAction is reached.
     */
    override fun invoke(p1: Any?): Any {
        // Any id not matched by a branch, negative ids included, lands on the final TimeFormat
        // branch.
        when(classId) {
            0 -> { vm.onAction(SettingsAction.OnAmoledSwitch(p1 as Boolean)) }
            // Not built yet: SettingsVM keeps no notes-import progress or backup summary state.
            // The import result is stored as async progress state, and its payload type goes
            // unchecked through Result<*>.
            // 1 -> { vm._localState.update { it.copy(importNotesProgress = (p1 as Result<*>).toAsyncOp()) } }
            // Only success or failure matters here, so the summary itself is dropped
            // 2 -> { vm._localState.update { count -> count.copy(backupSummary = (p1 as Result<BackupSummary>).map { }.toAsyncOp()) } }
            3 -> { vm.onAction(SettingsAction.OnMaterialThemeToggle(p1 as Boolean)) }
            4 -> { vm.onAction(SettingsAction.OnAlwaysOpenNewNoteToggle(p1 as Boolean)) }
            5 -> { vm.onAction(SettingsAction.OnThemeSwitch(p1 as ThemeMode)) }
            6 -> { vm.onAction(SettingsAction.OnMapThemeChange(p1 as MapTheme)) }
            7 -> { vm.onAction(SettingsAction.OnEditorLayoutDirectionChange(p1 as EditorLayoutDirection)) }
            8 -> { vm.onAction(SettingsAction.OnForceLtrUiToggle(p1 as Boolean)) }
            9 -> { vm.onAction(SettingsAction.OnAutoTimeToggle(p1 as Boolean)) }
            10 -> { vm.onAction(SettingsAction.OnKeyboardAutocorrectToggle(p1 as Boolean)) }
            11 -> { vm.onAction(SettingsAction.OnKeyboardCapitalizationToggle(p1 as Boolean)) }
            12 -> { vm.onAction(SettingsAction.OnMarkdownToggle(p1 as Boolean)) }
            13 -> { vm.onAction(SettingsAction.OnMaterialThemeToggle(p1 as Boolean)) }
            14 -> { vm.onAction(SettingsAction.OnCompressAudioToggle(p1 as Boolean)) }
            15 -> { vm.onAction(SettingsAction.OnCompressPhotosToggle(p1 as Boolean)) }
            16 -> { vm.onAction(SettingsAction.OnCompressVideosToggle(p1 as Boolean)) }
            // For the three quality changes the Pair's Float half is dropped, so Pair(0.5f, 2)
            // sends OnVideoQualityChange(2).
            17 -> { vm.onAction(SettingsAction.OnVideoQualityChange((p1 as Pair<Float, Int>).second)) }
            18 -> { vm.onAction(SettingsAction.OnPhotoQualityChange((p1 as Pair<Float, Int>).second)) }
            19 -> { vm.onAction(SettingsAction.OnAudioQualityChange((p1 as Pair<Float, Int>).second)) }
            20 -> { vm.onAction(SettingsAction.OnScreenPrivacyToggle(p1 as Boolean)) }
            21 -> { vm.onAction(SettingsAction.OnStartOfWeekChange(p1 as DayOfWeek)) }
            else -> { vm.onAction(SettingsAction.OnTimeFormatChange(p1 as TimeFormat)) }
        }
        // Returning Unit on every path fills the Any result that Function1 requires, so callers
        // get nothing back from the action.
        return Unit
    }
}
