/*
 * Packs many unrelated composable calls into one Function2 class. The integer variant chosen at
 * construction picks a branch, and first, second, third and flag supply that branch's arguments,
 * cast back to the types the branch expects. Secondary constructors fix the variant for some call
 * sites or reorder arguments into the primary layout. Branches 0, 5, 7, 9 and 10 cast the composer
 * to GapComposer and may skip their group, while the rest always call their target with a constant
 * passed through Updater.updateChangedFlags. A mismatch between variant and argument types fails
 * with ClassCastException on invoke, not at construction.
 */
package com.zaltafen.hyphen.ui.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonGroupScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda42`
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.unit.dp
import androidx.navigationevent.compose.NavigationEventState
import androidx.room.Room
import androidx.work.impl.`WorkerWrapper$$ExternalSyntheticLambda1`
import com.zaltafen.june.R
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.di.CoreModuleOutline0
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneAppBarType
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.components.JuneVideoPlayerKt
import com.zaltafen.june.presentation.components.journal.JournalCardKt
import com.zaltafen.june.presentation.components.lightbox.LightboxTopBarKt
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddItemSheetKt
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongViewKt
import com.zaltafen.june.presentation.screens.home.journals.JournalsPageLambda14
import com.zaltafen.june.presentation.screens.settings.SettingsScreenLambda38
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockGateLambda1
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderScreenKt
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderSettingsState
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderVM
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncMatrixTableKt
import com.zaltafen.june.presentation.screens.settings.tiles.AmoledTileKt
import java.time.DayOfWeek
import java.time.LocalTime
import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`
import kotlin.math.MathKt
import kotlinx.coroutines.CoroutineScope
import net.minidev.asm.ConvertDate

/**
 * Fields are stored untyped, and only the branch of invoke matching variant knows their real
 * types, so each instance must be built with arguments in that branch's order.
 */
class HyphenTextFieldLambda4(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : Function2<Composer, Int, Unit> {
    /**
     * Discards the Int and fixes variant at 3, making text first, onClick second and modifier
     * third to match the casts in branch 3.
     */
    constructor(
        ignored: Int,
        modifier: Modifier,
        text: String,
        onClick: Function0<*>,
        flag: Boolean,
    ) : this(3, text, onClick, modifier, flag)

    /**
     * Reorders a call site's arguments into the primary layout: function becomes second, the fifth
     * argument is discarded, and the last argument becomes the variant.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        function: Function<*>,
        third: Any?,
        ignored: Int,
        variant: Int,
    ) : this(variant, first, function, third, flag)

    /**
     * Fixes variant 7, whose branch reads index 1 of interactionSources, so the list needs at
     * least two elements or invoke throws IndexOutOfBoundsException.
     */
    constructor(
        interactionSources: List<*>,
        buttonGroupScope: ButtonGroupScopeImpl,
        onClick: Function0<*>,
        flag: Boolean,
    ) : this(7, interactionSources, buttonGroupScope, onClick, flag)

    /**
     * Fixes variant 9, storing state first, scope second and preferences third; branch 9 then
     * requires state to hold a non-null Boolean.
     */
    constructor(
        state: MutableState<*>,
        flag: Boolean,
        scope: CoroutineScope,
        preferences: JournalPreferencesImpl,
    ) : this(9, state, scope, preferences, flag)

    /**
     * Casts to generic function types cannot be checked at runtime, so a lambda of the wrong shape
     * fails only when it is later called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Branches 9 and 10 compare remembered values against this marker to detect a slot that
        // was never written.
        val empty = Composer.Empty
        // The variant selects which composable this shared lambda renders.
        when (variant) {
            // This is the branch HyphenTextFieldLambda0 uses for its container, with flag carrying
            // that field's enabled value.
            0 -> {
                val interactionSource = first as MutableInteractionSourceImpl
                val colors = second as TextFieldColors
                val shape = third as Shape
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Both Float arguments are literal zeros, and the two trailing Int arguments
                    // are constants that do not depend on changed.
                    MaterialTheme.`INSTANCE$3`.Container_4EFweAY(
                        flag,
                        interactionSource,
                        null,
                        colors,
                        shape,
                        0.0f,
                        0.0f,
                        gapComposer,
                        100663296,
                        200,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }

            // Like branches 2, 3, 4, 6, 8 and the default branch, this one ignores changed and
            // always calls its target, converting a constant with updateChangedFlags.
            1 -> {
                val state = first as NavigationEventState<*>
                val onBackCancelled = second as Function0<Unit>
                val onBackCompleted = third as Function0<Unit>
                val updatedFlags = Updater.updateChangedFlags(1)
                MathKt.NavigationBackHandler(state, flag, onBackCancelled, onBackCompleted, composer, updatedFlags)
            }

            // items is cast only to an untyped List, and content must be a ComposableLambdaImpl
            // rather than any other composable function type.
            2 -> {
                val items = first as List<*>
                val onDismiss = second as Function0<Unit>
                val content = third as ComposableLambdaImpl
                val updatedFlags = Updater.updateChangedFlags(3457)
                JuneVideoPlayerKt.ListenDropdownMenu(items, flag, onDismiss, content, composer, updatedFlags)
            }

            // Built by the first secondary constructor; flag is passed first to MuteTimeChip,
            // followed by label, onClick and modifier.
            3 -> {
                val label = first as String
                val onClick = second as Function0<Unit>
                val modifier = third as Modifier
                val updatedFlags = Updater.updateChangedFlags(385)
                JournalCardKt.MuteTimeChip(flag, label, onClick, modifier, composer, updatedFlags)
            }

            4 -> {
                val preset = first as CompressionPreset
                // The cast to Function1<Any?, Unit> means the preset value handed to this callback
                // is not type-checked here.
                val onPresetChange = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val updatedFlags = Updater.updateChangedFlags(1)
                LightboxTopBarKt.LightboxCompressionSliderCard(
                    preset,
                    flag,
                    onPresetChange,
                    modifier,
                    composer,
                    updatedFlags,
                )
            }

            // Draws a center-aligned JuneTopAppBar in which flag, onClick and pickerState feed one
            // remembered lambda and dialogState feeds another.
            5 -> {
                val onClick = first as Function0<Unit>
                val pickerState = second as MutableState<*>
                val dialogState = third as MutableState<*>
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    JuneMapKt.JuneTopAppBar(
                        AddItemSheetKt.`_lambda$_432115773`,
                        null,
                        JuneAppBarType.CenterAligned,
                        rememberComposableLambda(
                            -1123659040,
                            `TimePickerKt$$ExternalSyntheticLambda42`(flag, onClick, pickerState, 7),
                            gapComposer,
                        ),
                        rememberComposableLambda(
                            -973087593,
                            SettingsScreenLambda38(3, dialogState),
                            gapComposer,
                        ),
                        null,
                        null,
                        null,
                        gapComposer,
                        28038,
                        226,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }

            6 -> {
                val song = first as SongDetails
                val onClick = second as Function0<Unit>
                val modifier = third as Modifier
                val updatedFlags = Updater.updateChangedFlags(1)
                EditSongViewKt.UnimportedSongRow(song, flag, onClick, modifier, composer, updatedFlags)
            }

            // Built by the third secondary constructor; the button and its width animation share
            // the same entry, interactionSources[1].
            7 -> {
                val interactionSources = first as List<*>
                val buttonGroupScope = second as ButtonGroupScopeImpl
                val onClick = third as Function0<Unit>
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val interactionSource = interactionSources[1] as MutableInteractionSourceImpl
                    val shape = CircleShape
                    val defaultPadding = ButtonDefaults.ContentPadding
                    val themeLocal = _localMaterialTheme
                    // The theme local is consumed twice, once for primary and once for onPrimary,
                    // both taken from the same colorScheme.
                    val colors =
                        ButtonDefaults.buttonColors_ro_MJ88(
                            (gapComposer.consume(themeLocal) as MaterialTheme.Values).colorScheme.primary,
                            (gapComposer.consume(themeLocal) as MaterialTheme.Values).colorScheme.onPrimary,
                            gapComposer,
                        )
                    // All four sides are 0 dp, and this value is what the button receives as its
                    // content padding.
                    val contentPadding = PaddingValuesImpl(0.dp, 0.dp, 0.dp, 0.dp)
                    // Weight 1.35f and full height are set on a plain Modifier, and animateWidth
                    // then wraps that chain with the same interaction source the button uses.
                    val middleTabModifier =
                        buttonGroupScope.animateWidth(
                            ButtonGroupScopeImpl.weight(Modifier, 1.35f).fillMaxHeight(1.0f),
                            interactionSources[1] as MutableInteractionSourceImpl,
                        )
                    // flag reaches the button only through JournalsPageLambda14(flag, 4), the
                    // remembered content lambda.
                    CardKt.Button(
                        onClick,
                        middleTabModifier,
                        false,
                        shape,
                        colors,
                        null,
                        null,
                        contentPadding,
                        interactionSource,
                        rememberComposableLambda(
                            -770705030,
                            JournalsPageLambda14(flag, 4),
                            gapComposer,
                        ),
                        gapComposer,
                        817889280,
                        100,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }

            8 -> {
                val onDismiss = first as Function0<Unit>
                val onSelect = second as Function1<Any?, Unit>
                val onConfirm = third as Function0<Unit>
                val updatedFlags = Updater.updateChangedFlags(7)
                UpdateSheetKt.SettingsBackupBottomSheet(onDismiss, flag, onSelect, onConfirm, composer, updatedFlags)
            }

            // Draws DefaultMapThemeTile and then MapThemeAccentTile, whose toggle callback is
            // remembered against flag, state, scope and preferences.
            9 -> {
                val state = first as State<*>
                val scope = second as CoroutineScope
                val preferences = third as JournalPreferencesImpl
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    AmoledTileKt.DefaultMapThemeTile(0, gapComposer)
                    // Throws ClassCastException unless state holds a Boolean, and a null value
                    // also fails this cast.
                    val accentEnabled = state.value as Boolean
                    val stateChanged = gapComposer.changed(state)
                    val enabledFlag = flag
                    // The bitwise or evaluates every changed and changedInstance call on each
                    // pass, unlike ||, so the composer reads the same slots every time; scope and
                    // preferences are compared by instance.
                    val inputsChanged =
                        gapComposer.changed(enabledFlag) or stateChanged or
                            gapComposer.changedInstance(scope) or gapComposer.changedInstance(preferences)
                    var onAccentChanged = gapComposer.rememberedValue()
                    // A new callback is stored when any input changed or the slot is empty, so the
                    // tile never keeps one built from an older scope, state or preferences.
                    if (inputsChanged || onAccentChanged === empty) {
                        val lambda =
                            `WorkerWrapper$$ExternalSyntheticLambda1`(enabledFlag, scope, state, preferences, 3)
                        gapComposer.updateRememberedValue(lambda)
                        onAccentChanged = lambda
                    }
                    AmoledTileKt.MapThemeAccentTile(
                        accentEnabled,
                        onAccentChanged as Function1<Boolean, Unit>,
                        gapComposer,
                        0,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }

            // Draws two settings rows, reminder time and repeat days, from the
            // ReminderSettingsState held in state.
            10 -> {
                val state = first as State<*>
                val showTimeDialog = second as MutableState<*>
                val viewModel = third as ReminderVM
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val timeTitle = Room.stringResource(R.string.reminder_time, gapComposer)
                    // LocalTime.parse expects ISO local time text such as 08:30 and throws
                    // DateTimeParseException for anything else; the parsed time and flag then go
                    // to FileUtils.toFullTime.
                    val time = LocalTime.parse((state.value as ReminderSettingsState).time)
                    val fullTime = FileUtils.toFullTime(time, flag)
                    val isEnabled = (state.value as ReminderSettingsState).isEnabled
                    var onTimeClick = gapComposer.rememberedValue()
                    // Remembered without keys, so the LockGateLambda1 built from the first
                    // showTimeDialog stays in this slot even if a different state object arrives
                    // later.
                    if (onTimeClick === empty) {
                        onTimeClick = LockGateLambda1(24, showTimeDialog)
                        gapComposer.updateRememberedValue(onTimeClick)
                    }
                    // Apart from the title and formatted time, isEnabled and onTimeClick are the
                    // only values here that depend on state.
                    SettingSectionKt.SettingsItem_9EmdrwA(
                        timeTitle,
                        null,
                        fullTime,
                        ReminderScreenKt.`_lambda$_1454684296`,
                        null,
                        isEnabled,
                        null,
                        0L,
                        null,
                        onTimeClick as Function0<Unit>,
                        null,
                        gapComposer,
                        3072,
                        48,
                        6098,
                    )
                    val repeatTitle = Room.stringResource(R.string.repeat, gapComposer)
                    val days = (state.value as ReminderSettingsState).days
                    // Seven days give repeat_daily, none give repeat_none, five without Saturday
                    // or Sunday give repeat_weekdays, and exactly Saturday plus Sunday give
                    // repeat_weekends. Every other set is listed by name; for example, {SATURDAY,
                    // SUNDAY, MONDAY} has size 3, so it fails the weekend test and is listed.
                    val repeatSummary =
                        if (days.size == 7) {
                            CoreModuleOutline0.groupedStringResource(
                                gapComposer,
                                -471158398,
                                R.string.repeat_daily,
                                gapComposer,
                                false,
                            )
                        } else if (days.isEmpty()) {
                            CoreModuleOutline0.groupedStringResource(
                                gapComposer,
                                -471156351,
                                R.string.repeat_none,
                                gapComposer,
                                false,
                            )
                        } else if (days.size == 5 &&
                            !days.contains(DayOfWeek.SATURDAY) &&
                            !days.contains(DayOfWeek.SUNDAY)
                        ) {
                            CoreModuleOutline0.groupedStringResource(
                                gapComposer,
                                -471151963,
                                R.string.repeat_weekdays,
                                gapComposer,
                                false,
                            )
                        } else if (days.size != 2 ||
                            !days.contains(DayOfWeek.SATURDAY) ||
                            !days.contains(DayOfWeek.SUNDAY)
                        ) {
                            // The negated test sends every set except exactly Saturday plus Sunday
                            // here, and this group gives the locale read and remembered formatter
                            // their own slots.
                            gapComposer.startReplaceGroup(-1720609788)
                            val platformLocale =
                                (gapComposer.consume(LocalLocale) as androidx.compose.ui.text.intl.Locale).platformLocale
                            // Sorting with ConvertDate.StringCmpNS(16) before joining makes the
                            // listed order follow that comparator rather than the collection's own
                            // order.
                            val sortedDays = days.sortedWith(ConvertDate.StringCmpNS(16))
                            val localeChanged = gapComposer.changedInstance(platformLocale)
                            var dayFormatter = gapComposer.rememberedValue()
                            // The formatter is rebuilt from platformLocale whenever the Locale
                            // instance changes, so day names track the current locale.
                            if (localeChanged || dayFormatter === empty) {
                                dayFormatter = `AbstractMap$$ExternalSyntheticLambda0`(platformLocale, 5)
                                gapComposer.updateRememberedValue(dayFormatter)
                            }
                            // For two days the result has the form "A, B", with each name produced
                            // by the remembered formatter.
                            val joinedDays =
                                sortedDays.joinToString(
                                    ", ",
                                    transform = dayFormatter as Function1<DayOfWeek, CharSequence>,
                                )
                            // Closes the group opened at the start of this branch before the
                            // joined string is yielded, keeping group starts and ends paired on
                            // this path.
                            gapComposer.end(false)
                            joinedDays
                        } else {
                            CoreModuleOutline0.groupedStringResource(
                                gapComposer,
                                -471147515,
                                R.string.repeat_weekends,
                                gapComposer,
                                false,
                            )
                        }
                    // isEnabled is read again from the current state value instead of reusing the
                    // value taken for the time row.
                    val isRepeatEnabled = (state.value as ReminderSettingsState).isEnabled
                    // The options lambda for the repeat row captures both state and viewModel.
                    val repeatOptions =
                        rememberComposableLambda(
                            -1202245835,
                            `TabKt$$ExternalSyntheticLambda1`(state, 27, viewModel),
                            gapComposer,
                        )
                    // Unlike the time row, this row gets null where the time row had onTimeClick
                    // and receives repeatOptions in the following slot.
                    SettingSectionKt.SettingsItem_9EmdrwA(
                        repeatTitle,
                        null,
                        repeatSummary,
                        ReminderScreenKt.`lambda$2074003311`,
                        null,
                        isRepeatEnabled,
                        null,
                        0L,
                        null,
                        null,
                        repeatOptions,
                        gapComposer,
                        3072,
                        384,
                        4050,
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }

            else -> {
                // Any variant outside 0 to 10, such as 11 or a negative value, lands here and is
                // treated as a sync analysis section.
                val analysis = first as SyncAnalysis
                val onSelect = second as Function1<Any?, Unit>
                val onConfirm = third as Function0<Unit>
                val updatedFlags = Updater.updateChangedFlags(1)
                SyncMatrixTableKt.SyncAnalysisSection(analysis, flag, onSelect, onConfirm, composer, updatedFlags)
            }
        }
    }
}
