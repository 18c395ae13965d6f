/*
 * Draws one of twelve composable bodies, picked by classId, as a three-argument function whose
 * second argument is the composer and whose third is an int of change flags. Each constructor
 * stores its arguments in captured0, captured2, captured3, captured4 and flag in its own order,
 * and the matching branch of invoke reads them back by slot and casts them. A branch usually
 * decides whether it may skip, builds click callbacks cached in composer slots, and hands them
 * with the captured data to shared widgets such as menu items, floating actions, checkbox tiles,
 * column layouts and a sync section. Slot reads and group starts and ends happen in a fixed order
 * on every pass, so the composer's positional memory lines up across recompositions.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.room.Room
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import androidx.work.impl.model.`WorkTagDao_Impl$$ExternalSyntheticLambda2`

import coil.util._FileSystems

import com.zaltafen.hyphen.ui.`HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`
import com.zaltafen.hyphen.ui.link.`InlineLinkKt$$ExternalSyntheticLambda1`
import com.zaltafen.hyphen.ui.link.`InlineLinkKt$$ExternalSyntheticLambda4`
import com.zaltafen.hyphen.ui.link.`LinkEditDialogKt$$ExternalSyntheticLambda9`
import com.zaltafen.hyphen.ui.material3.`HyphenTextFieldKt$$ExternalSyntheticLambda4`
import com.zaltafen.june.R
import com.zaltafen.june.core.di.`CoreModuleKt$$ExternalSyntheticOutline0`
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.`JuneActionSheetKt$$ExternalSyntheticLambda8`
import com.zaltafen.june.presentation.components.JuneConnectedListKt
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.components.`JuneMapKt$$ExternalSyntheticLambda0`
import com.zaltafen.june.presentation.components.`JuneMediaLightboxKt$$ExternalSyntheticLambda1`
import com.zaltafen.june.presentation.components.JuneMenuKt
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.components.color.ThemePanelKt
import com.zaltafen.june.presentation.components.font.`FontPanelKt$$ExternalSyntheticLambda6`
import com.zaltafen.june.presentation.components.journal.JournalCardKt
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbarKt
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddItemSheetKt
import com.zaltafen.june.presentation.screens.editor.screens.`AddSongScreenKt$$ExternalSyntheticLambda16`
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt
import com.zaltafen.june.presentation.screens.settings.screens.`PinSetupScreenKt$$ExternalSyntheticLambda6`
import com.zaltafen.june.presentation.screens.settings.screens.reminder.`ReminderScreenKt$$ExternalSyntheticLambda7`
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderVM
import com.zaltafen.june.presentation.screens.settings.screens.sync.`SyncScreenKt$$ExternalSyntheticLambda5`
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncSettingsState
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncVM
import com.zaltafen.june.presentation.screens.settings.screens.sync.sections.SyncAdvancedSectionKt
import com.zaltafen.june.presentation.screens.settings.tiles.`AmoledTileKt$$ExternalSyntheticLambda0`

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

import kotlinx.datetime.`InstantKt__InstantKt$$ExternalSyntheticLambda0`

import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

// One composable lambda body per classId; the captured values are read according to it.
class EditorScreenLambda(
    val classId: Int,
    val captured0: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val flag: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a classId 11 body. vm goes to captured0, progress to captured2, pendingState to
     * captured3 and settingsState to captured4, which is the layout the else branch of invoke
     * reads. Any classId outside 0..10 also lands in that branch.
     */
    constructor(
        settingsState: MutableState<*>,
        pendingState: MutableState<*>,
        progress: State<*>,
        vm: SyncVM,
        flag: Boolean
    ) : this(11, vm, progress, pendingState, settingsState, flag)

    /**
     * Builds a classId 6 body. onReset goes to captured0, onDone to captured2, dismissAction to
     * captured3, checkedState to captured4 and isExpanded to flag. Branch 6 passes flag on to the
     * content of the connected list.
     */
    constructor(
        checkedState: MutableState<*>,
        isExpanded: Boolean,
        onReset: Function0<*>,
        onDone: Function0<*>,
        dismissAction: Function1<*, *>
    ) : this(6, onReset, onDone, dismissAction, checkedState, isExpanded)

    /**
     * Builds a classId 3 body. journal goes to captured0, songDetails to captured2, vm to
     * captured3 and dialogState to captured4. The useCompactTitle value becomes flag and is handed
     * straight to TimelineMusicCard.
     */
    constructor(
        journal: Journal,
        songDetails: SongDetails,
        useCompactTitle: Boolean,
        vm: TimelineVM,
        dialogState: MutableState<*>
    ) : this(3, journal, songDetails, vm, dialogState, useCompactTitle)

    /**
     * The caller chooses the classId here. Branches 1 and 9 read this layout: receiver goes to
     * captured0, text to captured2, detailState to captured3 and expandedState to captured4. The
     * two states are stored in the reverse of their parameter order. showExtra becomes flag, which
     * decides whether those branches add a second menu item.
     */
    constructor(
        receiver: Any?,
        text: String,
        showExtra: Boolean,
        expandedState: MutableState<*>,
        detailState: MutableState<*>,
        classId: Int
    ) : this(classId, receiver, text, detailState, expandedState, showExtra)

    /**
     * Builds a classId 4 body. onDismiss goes to captured0, context to captured2, onBackupNow to
     * captured3, onDone to captured4 and isEnabled to flag.
     */
    constructor(
        onDismiss: Function0<*>,
        context: Context,
        onBackupNow: Function0<*>,
        isEnabled: Boolean,
        onDone: Function0<*>
    ) : this(4, onDismiss, context, onBackupNow, onDone, isEnabled)

    /**
     * Builds a classId 5 body. The slots are shuffled relative to the parameters: settingsTint
     * goes to captured0, includeApiKeys to captured2, apiKeysTint to captured3 and includeSettings
     * to captured4. Branch 5 reads them back in that same arrangement.
     */
    constructor(
        isEnabled: Boolean,
        includeSettings: MutableState<*>,
        settingsTint: State<*>,
        includeApiKeys: MutableState<*>,
        apiKeysTint: State<*>
    ) : this(5, settingsTint, includeApiKeys, apiKeysTint, includeSettings, isEnabled)

    /**
     * Builds a classId 7 body. vm goes to captured0, theme to captured2, tab to captured3,
     * settingsState to captured4 and showMaterialTheme to flag. flag gates all three
     * material-theme arguments of the theme panel.
     */
    constructor(
        showMaterialTheme: Boolean,
        vm: SettingsVM,
        theme: JournalTheme,
        settingsState: MutableState<*>,
        tab: ColorTab
    ) : this(7, vm, theme, tab, settingsState, showMaterialTheme)

    /**
     * Builds a classId 2 body. list goes to captured0, onApply to captured2, onDismiss to
     * captured3, selectionState to captured4 and isEnabled to flag.
     */
    constructor(
        isEnabled: Boolean,
        list: List<*>,
        onApply: Function1<*, *>,
        onDismiss: Function0<*>,
        selectionState: MutableState<*>
    ) : this(2, list, onApply, onDismiss, selectionState, isEnabled)

    /**
     * Builds a classId 10 body. pickTimeLauncher goes to captured0, viewModel to captured2,
     * scheduleState to captured3 and showTimePicker to captured4. Branch 10 reads captured3 back
     * under the name isEnabled.
     */
    constructor(
        showTimePicker: MutableState<*>,
        pickTimeLauncher: ManagedActivityResultLauncher<*, *>,
        viewModel: ReminderVM,
        isEnabled: Boolean,
        scheduleState: MutableState<*>
    ) : this(10, pickTimeLauncher, viewModel, scheduleState, showTimePicker, isEnabled)

    /**
     * Every branch casts p2 to GapComposer, and all branches except 0 read p3 as the Int change
     * flags. Only branch 10 reads p1, as PaddingValues. The result is always Unit. A captured slot
     * holding the wrong type throws ClassCastException at the first cast that reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        // Start alignment serves as the horizontal alignment of the outer columns built in
        // branches 6 and 10.
        val horizontal = `Alignment$Companion`.Start
        // rememberedValue returns this sentinel for a slot that has never been written. Comparing
        // against it with === therefore means the callback is being built for the first time.
        val policy = `Composer$Companion`.Empty
        // Branches exist for 0 through 10. Every other value, including the 11 set by the sync
        // constructor, falls through to else.
        when (classId) {
            // Unlike the other branches, this one reads no flags from p3 and never calls
            // shouldExecute, so its body runs on every invocation.
            0 -> {
                val operations = captured0 as MediaOperations
                val selectedIndex = captured2 as ParcelableSnapshotMutableIntState
                val navigator = captured3 as AppNavigator
                val editorState = captured4 as MutableState<*>
                val composer1 = p2 as GapComposer
                // The preview is shown as soon as any one of the four is present. For example, a
                // single audio with no images, song or location still gets the spacer and the
                // preview. Only when all four are empty or null is there nothing but an empty
                // group.
                if ((editorState.value as EditorState).images.isEmpty()
                    && (editorState.value as EditorState).audios.isEmpty()
                    && (editorState.value as EditorState).songDetails == null
                    && (editorState.value as EditorState).location == null
                ) {
                    // Each outcome opens a replace group under its own key, and end(false) at the
                    // bottom closes whichever one was opened. Switching between empty and
                    // non-empty is then seen by the composer as replaced content rather than
                    // misaligned slots.
                    composer1.startReplaceGroup(819705811)
                } else {
                    composer1.startReplaceGroup(834715856)
                    // The 8dp gap above the preview appears only in the non-empty case.
                    OffsetKt.Spacer(composer1, SizeKt.height_3ABfNKs(Modifier.Companion_2, 8.0f))
                    val images = (editorState.value as EditorState).images
                    val audios = (editorState.value as EditorState).audios
                    val songDetails = (editorState.value as EditorState).songDetails
                    val location = (editorState.value as EditorState).location
                    val processingMediaPaths = (editorState.value as EditorState).processingMediaPaths
                    val processingAudioIds = (editorState.value as EditorState).processingAudioIds
                    // The int is read here during composition. A change to selectedIndex therefore
                    // recomposes this body and passes the new value to the preview.
                    val intValue = selectedIndex.intValue
                    val theme = (editorState.value as EditorState).theme
                    // The index callback is rebuilt only when the selectedIndex state object
                    // itself differs from the one recorded in this slot. Otherwise the same
                    // instance is handed back from the composer.
                    val changed = composer1.changed(selectedIndex)
                    var onIndexChange = composer1.rememberedValue()
                    if (changed || onIndexChange === policy) {
                        onIndexChange = `EditorScreenKt$$ExternalSyntheticLambda28`(selectedIndex, 0)
                        composer1.updateRememberedValue(onIndexChange)
                    }
                    val isEnabled = flag
                    // `or` is used instead of `||` so that both changed calls run on every pass.
                    // Each call uses its own slot, and short-circuiting would shift the slots read
                    // afterwards.
                    val changed1 = composer1.changed(isEnabled) or composer1.changedInstance(navigator)
                    var onOpenItem = composer1.rememberedValue()
                    if (changed1 || onOpenItem === policy) {
                        onOpenItem = `EditorScreenKt$$ExternalSyntheticLambda29`(isEnabled, navigator, 0)
                        composer1.updateRememberedValue(onOpenItem)
                    }
                    // The preview-click callback is keyed on flag, navigator and the editorState
                    // object, all of which it captures. A change to any one of them rebuilds it.
                    val changed2 = composer1.changed(isEnabled) or composer1.changedInstance(navigator) or
                        composer1.changed(editorState)
                    var onPreviewClick = composer1.rememberedValue()
                    if (changed2 || onPreviewClick === policy) {
                        onPreviewClick = `FontPanelKt$$ExternalSyntheticLambda6`(isEnabled, navigator, editorState, 3)
                        composer1.updateRememberedValue(onPreviewClick)
                    }
                    // isEnabled is passed here as flag, together with the current index, the three
                    // remembered callbacks and the theme read from the same state.
                    EditorToolbarKt.JournalItemsPreview(
                        images, audios, songDetails, location, operations,
                        processingMediaPaths, processingAudioIds, isEnabled, intValue,
                        onIndexChange as Function1<Any?, Unit>, onOpenItem as Function1<Any?, Unit>,
                        onPreviewClick as Function0<Unit>, theme, composer1, 0
                    )
                }
                // Closes the replace group opened by either of the two branches above.
                composer1.end(false)
                return Unit
            }

            // Shows one menu item always and a second only when flag is set. operations and path
            // come from the 124 constructor's receiver and text slots.
            1 -> {
                val operations = captured0 as MediaOperations
                val path = captured2 as String
                val expandedState = captured4 as MutableState<*>
                val detailState = captured3 as MutableState<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                // The body runs when shouldExecute accepts the low bit of p3 and the test that
                // p3's bits under 0x11 differ from 16. With p3 = 16, both values are false (0 and
                // 16 == 16), so the call may allow skipping. When it refuses, skipToGroupEnd keeps
                // what was composed last time.
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val body = JournalCardKt.`lambda$1496153274`
                    // Only operations and path are keys. The two MutableState objects are captured
                    // by the callback but are not compared.
                    val changed = composer1.changed(operations) or composer1.changed(path)
                    var onClick = composer1.rememberedValue()
                    if (changed || onClick === policy) {
                        onClick = `GapComposer$$ExternalSyntheticLambda0`(operations, path, expandedState, detailState, 8)
                        composer1.updateRememberedValue(onClick)
                    }
                    // The first item takes its content lambda and its leading lambda from
                    // JournalCardKt, with the click callback built above. The trailing ints are
                    // passed unchanged.
                    JuneMenuKt.JuneDropdownMenuItem(
                        body, onClick as Function0<Unit>, null, null,
                        JournalCardKt.`lambda$532908222`, null, false, null, null, composer1, 24582, 1004
                    )
                    // flag adds the second item. The two branches open groups with different keys,
                    // and both are closed by the end(false) after the if.
                    if (flag) {
                        composer1.startReplaceGroup(263868042)
                        val body1 = JournalCardKt.`_lambda$_62374507`
                        val changed1 = composer1.changed(operations) or composer1.changed(path)
                        var onClick1 = composer1.rememberedValue()
                        if (changed1 || onClick1 === policy) {
                            onClick1 = `InlineLinkKt$$ExternalSyntheticLambda1`(operations, path, expandedState, 19)
                            composer1.updateRememberedValue(onClick1)
                        }
                        JuneMenuKt.JuneDropdownMenuItem(
                            body1, onClick1 as Function0<Unit>, null, null,
                            JournalCardKt.`lambda$189928601`, null, false, null, null, composer1, 24582, 1004
                        )
                    } else {
                        composer1.startReplaceGroup(254952442)
                    }
                    composer1.end(false)
                } else {
                    // skipToGroupEnd leaves both items exactly as they were last composed.
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Renders a reset action and a done action for the selection held in selectionState.
            2 -> {
                val list = captured0 as List<*>
                val onApply = captured2 as Function1<*, *>
                val onDismiss = captured3 as Function0<*>
                val selectionState = captured4 as MutableState<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val isEnabled = flag
                    // changedInstance compares the list by identity. A new list object with equal
                    // contents still rebuilds the reset callback.
                    val changed = composer1.changed(isEnabled) or composer1.changedInstance(list)
                    var onReset = composer1.rememberedValue()
                    if (changed || onReset === policy) {
                        onReset = `FontPanelKt$$ExternalSyntheticLambda6`(isEnabled, list, selectionState, 5)
                        composer1.updateRememberedValue(onReset)
                    }
                    // The label is looked up on each pass through Room.stringResource with this
                    // composer.
                    val resetLabel = Room.stringResource(R.string.action_reset, composer1)
                    val resetIcon = AddItemSheetKt.`lambda$82694490`
                    val local = MaterialThemeKt._localMaterialTheme
                    // The reset action gets flag in the slot where the done action below passes
                    // false. It also takes its container and content colors from the theme's
                    // surfaceContainerHighest and onSurfaceVariant, read through the
                    // material-theme local.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onReset as Function0<Unit>, resetLabel, null, resetIcon, null, isEnabled,
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHighest,
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L, 0L,
                        composer1, 3072, 788
                    )
                    // onDone is keyed on flag, onApply and onDismiss. selectionState is captured
                    // without being a key, and the constant 4 is passed through unchanged.
                    val changed1 = composer1.changed(isEnabled) or composer1.changed(onApply) or
                        composer1.changed(onDismiss)
                    var onDone = composer1.rememberedValue()
                    if (changed1 || onDone === policy) {
                        onDone = `JuneMediaLightboxKt$$ExternalSyntheticLambda1`(4, onApply, onDismiss, selectionState, isEnabled)
                        composer1.updateRememberedValue(onDone)
                    }
                    // The done action passes zeros where the reset action passes theme colors, and
                    // a different trailing mask.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onDone as Function0<Unit>,
                        Room.stringResource(R.string.action_done, composer1), null,
                        AddItemSheetKt.`lambda$1688477009`, null, false, 0L, 0L, 0L, 0L, composer1, 3072, 1012
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Draws a music card for the captured journal and song with edit and delete callbacks.
            3 -> {
                val journal = captured0 as Journal
                val songDetails = captured2 as SongDetails
                val vm = captured3 as TimelineVM
                val dialogState = captured4 as MutableState<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The card gets 16dp of horizontal padding and no vertical padding.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion_2, 16.0f, 0.0f, 2)
                    // onEdit is rebuilt when the vm, songDetails or journal instance changes.
                    val changed = composer1.changedInstance(vm) or composer1.changedInstance(songDetails) or
                        composer1.changedInstance(journal)
                    var onEdit = composer1.rememberedValue()
                    if (changed || onEdit === policy) {
                        onEdit = `ConnectPlan$$ExternalSyntheticLambda0`(vm, songDetails, journal, 6)
                        composer1.updateRememberedValue(onEdit)
                    }
                    // onDelete is keyed only on journal and songDetails, although it also captures
                    // dialogState.
                    val changed1 = composer1.changedInstance(journal) or composer1.changedInstance(songDetails)
                    var onDelete = composer1.rememberedValue()
                    if (changed1 || onDelete === policy) {
                        onDelete = `ConnectPlan$$ExternalSyntheticLambda0`(journal, songDetails, dialogState, 7)
                        composer1.updateRememberedValue(onDelete)
                    }
                    // flag, the constructor's useCompactTitle, is passed through to the card
                    // unchanged.
                    _FileSystems.TimelineMusicCard(
                        journal, songDetails, modifier, null, flag,
                        onEdit as Function0<Unit>, onDelete as Function0<Unit>, composer1, 384, 8
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Renders a backup-now action and a done action.
            4 -> {
                val onDismiss = captured0 as Function0<*>
                val context = captured2 as Context
                val onBackupNow = captured3 as Function0<*>
                val onDone = captured4 as Function0<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // onBackup captures onDismiss, context and onBackupNow, and all three are its
                    // keys.
                    val changed = composer1.changed(onDismiss) or composer1.changedInstance(context) or
                        composer1.changed(onBackupNow)
                    var onBackup = composer1.rememberedValue()
                    if (changed || onBackup === policy) {
                        onBackup = `ConnectPlan$$ExternalSyntheticLambda0`(onDismiss, context, onBackupNow, 9)
                        composer1.updateRememberedValue(onBackup)
                    }
                    val backupLabel = Room.stringResource(R.string.auto_backup_now, composer1)
                    val backupIcon = UpdateSheetKt.`lambda$1829584758`
                    val local = MaterialThemeKt._localMaterialTheme
                    // Both colors are read once and reused for the backup action below.
                    val surfaceContainerHighest =
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHighest
                    val onSurfaceVariant =
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                    // flag fills the same argument slot that branch 2's reset action uses for
                    // flag.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onBackup as Function0<Unit>, backupLabel, null, backupIcon, null, flag,
                        surfaceContainerHighest, onSurfaceVariant, 0L, 0L, composer1, 3072, 788
                    )
                    // onFinish is keyed on onDismiss and onDone, the only two values it captures.
                    val changed1 = composer1.changed(onDismiss) or composer1.changed(onDone)
                    var onFinish = composer1.rememberedValue()
                    if (changed1 || onFinish === policy) {
                        onFinish = `JuneActionSheetKt$$ExternalSyntheticLambda8`(onDismiss, onDone, 9)
                        composer1.updateRememberedValue(onFinish)
                    }
                    // The done action uses the primary and onPrimary colors, while the backup
                    // action uses surface colors.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onFinish as Function0<Unit>,
                        Room.stringResource(R.string.action_done, composer1), null,
                        UpdateSheetKt.`lambda$1198339757`, null, false,
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.primary,
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.onPrimary, 0L, 0L,
                        composer1, 3072, 820
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Draws two checkbox tiles, one for including settings and one for including API keys,
            // each tinted by its own color state.
            5 -> {
                val includeSettings = captured4 as MutableState<*>
                val settingsTint = captured0 as State<*>
                val includeApiKeys = captured2 as MutableState<*>
                val apiKeysTint = captured3 as State<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Reading .value during composition makes this body recompose when
                    // includeSettings changes.
                    val settingsChecked = includeSettings.value as Boolean
                    val settingsTitle = Room.stringResource(R.string.include_settings, composer1)
                    // The Color value class is unwrapped to its packed value before it is handed
                    // to the tile.
                    val settingsColor = (settingsTint.value as Color).value
                    // No changed check is made, so this callback is built once for the slot and
                    // kept. It captures both includeSettings and includeApiKeys.
                    var onSettingsChange = composer1.rememberedValue()
                    if (onSettingsChange === policy) {
                        onSettingsChange = `AddSongScreenKt$$ExternalSyntheticLambda16`(includeSettings, includeApiKeys, 2)
                        composer1.updateRememberedValue(onSettingsChange)
                    }
                    JuneMapKt.JuneCheckboxTile_nrscYUY(
                        settingsChecked, settingsTitle, onSettingsChange as Function1<Any?, Unit>, null,
                        UpdateSheetKt.`_lambda$_270701922`, false, null, null, settingsColor, null, 0, 2, 0.0f,
                        0.0f, composer1, 196992, 843736
                    )
                    // The API-key tile is set up the same way from includeApiKeys and apiKeysTint.
                    val apiKeysChecked = includeApiKeys.value as Boolean
                    val apiKeysTitle = Room.stringResource(R.string.include_api_keys, composer1)
                    val apiKeysColor = (apiKeysTint.value as Color).value
                    var onApiKeysChange = composer1.rememberedValue()
                    // This callback is also built once without keys, and it captures only
                    // includeApiKeys.
                    if (onApiKeysChange === policy) {
                        onApiKeysChange = `PinSetupScreenKt$$ExternalSyntheticLambda6`(8, includeApiKeys)
                        composer1.updateRememberedValue(onApiKeysChange)
                    }
                    val isEnabled = flag
                    // Where the first tile passes false and 0, this tile passes flag and 1. Its
                    // leading lambda is remembered under its own key and also captures flag.
                    JuneMapKt.JuneCheckboxTile_nrscYUY(
                        apiKeysChecked, apiKeysTitle, onApiKeysChange as Function1<Any?, Unit>, null,
                        Expect_jvmKt.rememberComposableLambda(
                            2065969799,
                            `JuneMapKt$$ExternalSyntheticLambda0`(isEnabled, 15), composer1
                        ), isEnabled, null, null,
                        apiKeysColor, null, 1, 2, 0.0f, 0.0f, composer1, 196992, 843480
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Builds a full-width column with a centered bold title, a connected list whose color
            // follows checkedState, a 24dp gap and a centered action bar.
            6 -> {
                val checkedState = captured4 as MutableState<*>
                val onReset = captured0 as Function0<*>
                val onDone = captured2 as Function0<*>
                val dismissAction = captured3 as Function1<*, *>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val companion = Modifier.Companion_2
                    // The outer column fills the width, with 24dp on each side and 24dp at the
                    // bottom.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 24.0f, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, 24.0f, 7
                    )
                    val top = OffsetKt.Top
                    // The outer column stacks its children from the top and aligns them to the
                    // start.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, horizontal, composer1, 0)
                    // The key hash, the current locals and the materialized modifier are all
                    // gathered before the node is started, because the updaters below apply them
                    // to that node.
                    val hashCode = composer1.compositeKeyHashCode.hashCode()
                    val localMap = composer1.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer1, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // While inserting, a fresh layout node is created. On recomposition, the
                    // existing node at this position is reused.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    // Updater.set_impl applies each value only when inserting or when it differs
                    // from the value stored last time. This covers the measure policy, the locals,
                    // the key hash and, after reconcile, the modifier.
                    Updater.set_impl(composer1, columnPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer1, localMap, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.set_impl(composer1, hashCode, setKeyHash)
                    val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer1, deactivatedAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer1, materialized, setModifier)
                    // The inner column also fills the width, with a 16dp bottom gap, and centers
                    // its children horizontally.
                    val modifier2 = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f),
                        0.0f, 0.0f, 0.0f, 16.0f, 7
                    )
                    val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                    val columnPolicy2 = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composer1, 48)
                    val hashCode1 = composer1.compositeKeyHashCode.hashCode()
                    val localMap1 = composer1.currentCompositionLocalScope()
                    val materialized2 = AbsoluteAlignment.materializeModifier(composer1, modifier2)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, columnPolicy2, setMeasurePolicy)
                    Updater.set_impl(composer1, localMap1, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(hashCode1, composer1, setKeyHash, composer1, deactivatedAssertion)
                    Updater.set_impl(composer1, materialized2, setModifier)
                    val title = Room.stringResource(R.string.settings_backup, composer1)
                    val local = MaterialThemeKt._localMaterialTheme
                    val headlineSmall = (composer1.consume(local) as `MaterialTheme$Values`).typography.headlineSmall
                    // The title is drawn bold in headlineSmall from the material theme.
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        headlineSmall, composer1, 1572864, 0, 131006
                    )
                    // Closes the inner column node, leaving the title as its only child.
                    composer1.end(true)
                    // When checkedState is true the target color is surfaceContainerHigh, and
                    // otherwise it is surfaceContainer. Each choice sits in its own replace group.
                    val containerColor = if (checkedState.value as Boolean) {
                        composer1.startReplaceGroup(1542408576)
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh
                    } else {
                        composer1.startReplaceGroup(1542410236)
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainer
                    }
                    composer1.end(false)
                    // Animates from the previous color toward the chosen target instead of
                    // jumping. The string argument is the animation's label.
                    val animatedColor = SingleValueAnimationKt.animateColorAsState_euL9pac(
                        containerColor, null,
                        "settingsBackupMapKeysColor", composer1, 384, 10
                    )
                    // The list content is a composable lambda remembered under its key, capturing
                    // flag, checkedState and the animated color State.
                    JuneConnectedListKt.JuneConnectedList_942rkJo(
                        SizeKt.fillMaxWidth(companion, 1.0f), null, 2.0f,
                        Expect_jvmKt.rememberComposableLambda(
                            1067169459,
                            `LinkEditDialogKt$$ExternalSyntheticLambda9`(flag, checkedState, animatedColor), composer1
                        ), composer1,
                        3462, 2
                    )
                    OffsetKt.Spacer(composer1, SizeKt.height_3ABfNKs(companion, 24.0f))
                    // The action bar is centered horizontally. Its content captures the three
                    // callbacks and checkedState.
                    JuneMapKt.JuneFloatingActionBar_3IgeMak(
                        HorizontalAlignElement(centerHorizontally), 0L,
                        Expect_jvmKt.rememberComposableLambda(
                            678034060,
                            `InlineLinkKt$$ExternalSyntheticLambda4`(onReset, onDone, dismissAction, checkedState),
                            composer1
                        ), composer1, 384, 2
                    )
                    // Closes the outer column node.
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Builds a centered full-width column with a small rounded drag handle above a theme
            // panel. flag decides whether the panel gets a material-theme option.
            7 -> {
                val vm = captured0 as SettingsVM
                val theme = captured2 as JournalTheme
                val settingsState = captured4 as MutableState<*>
                val tab = captured3 as ColorTab
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val companion = Modifier.Companion_2
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                    // The column centers its children, so the 36dp by 4dp handle sits in the
                    // middle.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, centerHorizontally, composer1, 48)
                    val hashCode = composer1.compositeKeyHashCode.hashCode()
                    val localMap = composer1.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer1, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer1, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer1, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer1, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer1, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // Drag handle
                    BoxKt.Box(
                        ImageKt.background_bw27NRU(
                            SizeKt.height_3ABfNKs(
                                SizeKt.width_3ABfNKs(
                                    OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 16.0f, 0.0f, 12.0f, 5),
                                    36.0f
                                ),
                                4.0f
                            ),
                            Color.`copy_wmQWz5c$default`(
                                0.4f,
                                (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                            ),
                            RoundedCornerShapeKt.CircleShape
                        ),
                        composer1,
                        0
                    )
                    // Each flag-dependent argument is worked out separately, and each false path
                    // opens and closes an empty group under its own key.
                    val labelOverride: String?
                    if (flag) {
                        labelOverride = `CoreModuleKt$$ExternalSyntheticOutline0`.m(
                            composer1, -109068273,
                            R.string.material_theme, composer1, false
                        )
                    } else {
                        composer1.startReplaceGroup(913894389)
                        composer1.end(false)
                        labelOverride = null
                    }
                    // The material-theme value is read from settingsState only when flag is set,
                    // so the panel receives null otherwise.
                    val materialTheme: Boolean? = if (flag) {
                        (settingsState.value as SettingsState).appTheme.materialTheme
                    } else {
                        null
                    }
                    val onMaterialThemeChange: Function1<Any?, Unit>?
                    if (flag) {
                        composer1.startReplaceGroup(914055714)
                        // The toggle callback is rebuilt only when the vm instance changes. In the
                        // false case it is never built and the panel gets null.
                        val changedInstance = composer1.changedInstance(vm)
                        var remembered = composer1.rememberedValue()
                        if (changedInstance || remembered === policy) {
                            remembered = `AmoledTileKt$$ExternalSyntheticLambda0`(vm, 3)
                            composer1.updateRememberedValue(remembered)
                        }
                        onMaterialThemeChange = remembered as Function1<Any?, Unit>
                        composer1.end(false)
                    } else {
                        composer1.startReplaceGroup(914177109)
                        composer1.end(false)
                        onMaterialThemeChange = null
                    }
                    val panelModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // onColorChange is keyed on both settingsState and vm, since it captures both.
                    val changed = composer1.changed(settingsState) or composer1.changedInstance(vm)
                    var onColorChange = composer1.rememberedValue()
                    if (changed || onColorChange === policy) {
                        onColorChange = `WorkTagDao_Impl$$ExternalSyntheticLambda2`(vm, 24, settingsState)
                        composer1.updateRememberedValue(onColorChange)
                    }
                    // The panel receives the theme, the color callback, the tab, the three
                    // flag-dependent values and the fixed 400.0f and true.
                    ThemePanelKt.ThemePanel_AlbwjTQ(
                        theme, null, null, onColorChange as Function1<Any?, Unit>, panelModifier, false, 400.0f,
                        tab, null, null, labelOverride, materialTheme, onMaterialThemeChange, true, composer1,
                        1597440, 3072, 806
                    )
                    // Closes the column node opened at the top of this branch.
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Renders a later action and a confirm action.
            8 -> {
                val onDismiss = captured0 as Function0<*>
                val fileName = captured2 as String
                val uriHandler = captured3 as AndroidUriHandler
                val context = captured4 as Context
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The later action calls onDismiss directly, so it needs no remembered
                    // wrapper.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onDismiss as Function0<Unit>, Room.stringResource(R.string.later, composer1),
                        null, null, false, false, 0L, 0L, 0L, 0L, composer1, 24576, 1004
                    )
                    // The label is a fixed English string: "Update" when flag is set, otherwise
                    // "Download".
                    val str = if (flag) "Update" else "Download"
                    // The confirm callback is rebuilt when any of its four captures changes. The
                    // two functional values are compared with changed, and the handler and context
                    // with changedInstance.
                    val changed = composer1.changed(onDismiss) or composer1.changed(fileName) or
                        composer1.changedInstance(uriHandler) or composer1.changedInstance(context)
                    var onConfirm = composer1.rememberedValue()
                    if (changed || onConfirm === policy) {
                        onConfirm = `GapComposer$$ExternalSyntheticLambda0`(onDismiss, fileName, uriHandler, context, 21)
                        composer1.updateRememberedValue(onConfirm)
                    }
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onConfirm as Function0<Unit>, str, null, UpdateSheetKt.`lambda$866856833`,
                        null, false, 0L, 0L, 0L, 0L, composer1, 27648, 996
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Like branch 1, this shows one menu item always and a second when flag is set, but
            // here the receiver is read as a Context.
            9 -> {
                val context = captured0 as Context
                val text = captured2 as String
                val expandedState = captured4 as MutableState<*>
                val detailState = captured3 as MutableState<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val body = PinSetupScreenKt.`_lambda$_447947518`
                    // The first item's callback is keyed on the context instance and the text.
                    // expandedState is captured but is not a key.
                    val changed = composer1.changedInstance(context) or composer1.changed(text)
                    var onClick = composer1.rememberedValue()
                    if (changed || onClick === policy) {
                        onClick = `ConnectPlan$$ExternalSyntheticLambda0`(context, text, expandedState, 10)
                        composer1.updateRememberedValue(onClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        body, onClick as Function0<Unit>, null, null,
                        PinSetupScreenKt.`_lambda$_1743981050`, null, false, null, null, composer1, 24582, 1004
                    )
                    // The second item's groups use different keys per branch, and both are closed
                    // by the end(false) that follows.
                    if (flag) {
                        composer1.startReplaceGroup(80162636)
                        // Both the content and the leading lambda of the second item are
                        // composable lambdas remembered under their own keys, each built from
                        // detailState.
                        val body1 = Expect_jvmKt.rememberComposableLambda(
                            -1717656163,
                            `HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`(14, detailState), composer1
                        )
                        // This click callback has no keys, so it is built once and keeps the two
                        // states it captured.
                        var onClick1 = composer1.rememberedValue()
                        if (onClick1 === policy) {
                            onClick1 = `TooltipKt$$ExternalSyntheticLambda2`(expandedState, detailState, 9)
                            composer1.updateRememberedValue(onClick1)
                        }
                        JuneMenuKt.JuneDropdownMenuItem(
                            body1, onClick1 as Function0<Unit>, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -2056894047,
                                `HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`(15, detailState), composer1
                            ), null,
                            false, null, null, composer1, 24630, 1004
                        )
                    } else {
                        composer1.startReplaceGroup(66865682)
                    }
                    composer1.end(false)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            // Builds a scrolling full-height column. It holds a description, two setting sections,
            // and a bottom gap that clears the padding supplied in p1.
            10 -> {
                val showTimePicker = captured4 as MutableState<*>
                val pickTimeLauncher = captured0 as ManagedActivityResultLauncher<*, *>
                val viewModel = captured2 as ReminderVM
                val isEnabled = captured3 as MutableState<*>
                val values = p1 as PaddingValues
                var intValue = p3 as Int
                // If neither bit of 6 is set, the caller did not say whether the padding changed.
                // The code records 4 when it changed and 2 when it did not. For example, p3 = 16
                // with unchanged padding becomes 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (!(p2 as GapComposer).changed(values)) 2 else 4)
                }
                val composer1 = p2 as GapComposer
                // Continuing the example, 18 masked with 0x13 is 18, so the test is false and the
                // low bit is 0. If the padding had changed, 20 masked gives 16, the test is true
                // and the body is required to run.
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
                    val companion = Modifier.Companion_2
                    val element = SizeKt.FillWholeMaxSize
                    // The column fills the whole size, takes only the top padding from the values,
                    // and scrolls vertically using a remembered scroll state.
                    val modifier = ImageKt.`scroll$default`(
                        OffsetKt.`padding_qDBjuR0$default`(
                            element, 0.0f,
                            values.calculateTopPadding_D9Ej5fM(), 0.0f, 0.0f, 13
                        ),
                        ImageKt.rememberScrollState(composer1), true
                    )
                    val top = OffsetKt.Top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, horizontal, composer1, 0)
                    val hashCode = composer1.compositeKeyHashCode.hashCode()
                    val localMap = composer1.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer1, modifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(composer1, columnPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer1, localMap, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.set_impl(composer1, hashCode, setKeyHash)
                    val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer1, deactivatedAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer1, materialized, setModifier)
                    // The description sits in a box padded 24dp horizontally and 8dp vertically,
                    // with content at the top start.
                    val padding = OffsetKt.padding_VpY3zN4(companion, 24.0f, 8.0f)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val hashCode1 = composer1.compositeKeyHashCode.hashCode()
                    val localMap1 = composer1.currentCompositionLocalScope()
                    val materialized2 = AbsoluteAlignment.materializeModifier(composer1, padding)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer1, localMap1, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(hashCode1, composer1, setKeyHash, composer1, deactivatedAssertion)
                    Updater.set_impl(composer1, materialized2, setModifier)
                    val description = Room.stringResource(R.string.reminder_screen_desc, composer1)
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyLarge = (composer1.consume(local) as `MaterialTheme$Values`).typography.bodyLarge
                    // The description uses bodyLarge in onSurfaceVariant, both read from the
                    // material-theme local.
                    TextKt.Text_Nvy7gAk(
                        description, null,
                        (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, bodyLarge, composer1, 0, 0, 131066
                    )
                    // Closes the box node, so the spacer and sections below are children of the
                    // column.
                    composer1.end(true)
                    OffsetKt.Spacer(composer1, SizeKt.height_3ABfNKs(companion, 16.0f))
                    // The first section has no title. Its content captures showTimePicker, the
                    // launcher and the reminder view model.
                    SettingSectionKt.SettingSection(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1567168091,
                            `ReminderScreenKt$$ExternalSyntheticLambda7`(showTimePicker, pickTimeLauncher, viewModel),
                            composer1
                        ),
                        composer1, 48, 1
                    )
                    // The second section's title comes from a helper given R.string.schedule and
                    // 8.0f. Its content captures showTimePicker, the captured3 state, viewModel
                    // and flag.
                    SettingSectionKt.SettingSection(
                        `CoreModuleKt$$ExternalSyntheticOutline0`.m(
                            companion, 8.0f,
                            composer1, R.string.schedule, composer1
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            174603986,
                            `HyphenTextFieldKt$$ExternalSyntheticLambda4`(10, showTimePicker, isEnabled, viewModel, flag),
                            composer1
                        ),
                        composer1, 48, 0
                    )
                    // The last gap is the bottom padding plus 32dp. For example, a bottom padding
                    // of 48dp gives an 80dp spacer.
                    OffsetKt.Spacer(
                        composer1,
                        SizeKt.height_3ABfNKs(companion, values.calculateBottomPadding_D9Ej5fM() + 32.0f)
                    )
                    // Closes the scrolling column.
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Runs for classId 11 and for any other unmatched id. It feeds SyncAdvancedSection
                // from the current sync settings and progress.
                val viewModel2 = captured0 as SyncVM
                val settingsState = captured4 as MutableState<*>
                val progress = captured2 as State<*>
                val pendingState = captured3 as MutableState<*>
                val intValue = p3 as Int
                val composer1 = p2 as GapComposer
                if (composer1.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The section counts as enabled only when both the settings and flag allow it.
                    // Settings enabled with flag false gives false.
                    val isEnabled = (settingsState.value as SyncSettingsState).isEnabled && flag
                    val showAdvancedOptions = (settingsState.value as SyncSettingsState).showAdvancedOptions
                    val isAnalyzing = (settingsState.value as SyncSettingsState).isAnalyzing
                    val status = (settingsState.value as SyncSettingsState).status
                    val analysis = (settingsState.value as SyncSettingsState).analysis
                    // progress may hold any Number, and it is converted to Float for the section.
                    val floatValue = (progress.value as Number).toFloat()
                    // All five callbacks are keyed only on the view model instance, so a new
                    // SyncVM rebuilds all of them.
                    val changedInstance = composer1.changedInstance(viewModel2)
                    var onToggleAdvanced = composer1.rememberedValue()
                    if (changedInstance || onToggleAdvanced === policy) {
                        onToggleAdvanced = `SyncScreenKt$$ExternalSyntheticLambda5`(viewModel2, 1)
                        composer1.updateRememberedValue(onToggleAdvanced)
                    }
                    val changedInstance1 = composer1.changedInstance(viewModel2)
                    var onAnalyze = composer1.rememberedValue()
                    if (changedInstance1 || onAnalyze === policy) {
                        onAnalyze = `SyncScreenKt$$ExternalSyntheticLambda5`(viewModel2, 2)
                        composer1.updateRememberedValue(onAnalyze)
                    }
                    val changedInstance2 = composer1.changedInstance(viewModel2)
                    var onRepairMappings = composer1.rememberedValue()
                    if (changedInstance2 || onRepairMappings === policy) {
                        onRepairMappings = `SyncScreenKt$$ExternalSyntheticLambda5`(viewModel2, 3)
                        composer1.updateRememberedValue(onRepairMappings)
                    }
                    val changedInstance3 = composer1.changedInstance(viewModel2)
                    var onCheckSpace = composer1.rememberedValue()
                    if (changedInstance3 || onCheckSpace === policy) {
                        onCheckSpace = `SyncScreenKt$$ExternalSyntheticLambda5`(viewModel2, 4)
                        composer1.updateRememberedValue(onCheckSpace)
                    }
                    val changedInstance4 = composer1.changedInstance(viewModel2)
                    var onPairFromLink = composer1.rememberedValue()
                    if (changedInstance4 || onPairFromLink === policy) {
                        // The pairing callback also captures pendingState, and it is the only one
                        // of the five with an argument.
                        onPairFromLink = `InstantKt__InstantKt$$ExternalSyntheticLambda0`(viewModel2, 1, pendingState)
                        composer1.updateRememberedValue(onPairFromLink)
                    }
                    SyncAdvancedSectionKt.SyncAdvancedSection(
                        isEnabled, showAdvancedOptions, isAnalyzing, status,
                        analysis, floatValue, onToggleAdvanced as Function0<Unit>, onAnalyze as Function0<Unit>,
                        onRepairMappings as Function0<Unit>, onCheckSpace as Function0<Unit>,
                        onPairFromLink as Function1<Any?, Unit>,
                        composer1, 0
                    )
                } else {
                    // Skipping keeps the section as it was last composed.
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
