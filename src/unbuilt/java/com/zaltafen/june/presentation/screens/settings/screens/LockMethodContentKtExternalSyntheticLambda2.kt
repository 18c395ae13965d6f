/*
 * Runs one of nine Compose UI bodies from a single two-argument function object, chosen by the
 * variant field, using three captured values held in fields. Most branches cast composerArg to a
 * composer and changedArg to an Int of change flags, then either build their UI or skip the group.
 * Variants 0, 1 and the default build top app bars, 2 builds a divider plus auto-backup switch
 * row, 3 a lock option settings item, 4 previous/next buttons around a dot indicator over
 * locations, and 5 tile contents followed by a surface. Variants 6 and 7 forward to sync matrix
 * composables, and every branch returns Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.EnterAlwaysScrollBehavior
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda25`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda3`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.BrushKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.zaltafen.hyphen.ui.`HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`
import com.zaltafen.june.R
import com.zaltafen.june.core.di.`CoreModuleKt$$ExternalSyntheticOutline0`
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.presentation.components.JuneAppBarType
import com.zaltafen.june.presentation.components.JuneConnectedListKt
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.`JuneNavHostKt$$ExternalSyntheticLambda7`
import com.zaltafen.june.presentation.plus.`JunePlusPaywallScreenKt$$ExternalSyntheticLambda4`
import com.zaltafen.june.presentation.screens.settings.`SettingsScreenKt$$ExternalSyntheticLambda16`
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt
import com.zaltafen.june.presentation.screens.settings.components.SettingTile
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncCategory
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncMatrixTableKt
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultScreenKt
import kotlin.reflect.KFunction

/**
 * The fields are written only by the constructors, and invoke reads them according to variant, so
 * one class can carry the captures for every branch.
 */
class LockMethodContentKtExternalSyntheticLambda2 : Function2<Any?, Any?, Any?> {
    // Selects which composable body invoke() runs.
    @JvmField val variant: Int
    /**
     * The runtime type of first, second and third depends on variant, and invoke casts them
     * without checks. A value that does not match its variant's branch fails with
     * ClassCastException at the first cast.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, function: Function<*>, flags: Int, variant: Int) {
        // The flags argument is accepted but not stored, and the function becomes third, so an
        // instance built here behaves the same as one from the four-argument constructor.
        this.variant = variant
        this.first = first
        this.second = second
        this.third = function
    }

    /**
     * Stores the three values and the variant exactly as passed; nothing is validated until invoke
     * casts them.
     */
    constructor(first: Any?, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Only variants 6 and 7 ignore changedArg and cast composerArg to the Composer interface.
     * Every other branch requires changedArg to be an Int and composerArg a GapComposer.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val vertical = Alignment.CenterVertically
        // Composer.Empty is the sentinel that rememberedValue returns when nothing has been stored
        // yet, so comparing against it tells a first composition from a later one.
        val empty = Composer.Empty
        val unit = Unit
        when (variant) {
            0 -> {
                val behavior = first as EnterAlwaysScrollBehavior
                val title = second as String
                val onBack = third as Function0<Unit>
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                // The composer decides from these two arguments whether to run the body. For
                // example, changed = 2 gives (2 and 3) == 2, so the second argument is false and
                // bit 0 is 0. changed = 3 passes 1 and true instead.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Builds a Large app bar: the title comes from a remembered lambda over title,
                    // and the navigation slot from a lambda over onBack. behavior is the scroll
                    // behavior argument.
                    JuneMapKt.JuneTopAppBar(
                        Expect_jvmKt.rememberComposableLambda(
                            1389409967,
                            `LockMethodContentKt$$ExternalSyntheticLambda20`(title), composer
                        ), null, JuneAppBarType.Large,
                        Expect_jvmKt.rememberComposableLambda(
                            790836556,
                            `JunePlusPaywallScreenKt$$ExternalSyntheticLambda4`(5, onBack), composer
                        ), null,
                        null, behavior, null, composer, 3462, 178
                    )
                } else {
                    // A skipped group keeps whatever this group emitted in its previous
                    // composition, so nothing here is rebuilt.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val behavior = first as EnterAlwaysScrollBehavior
                val navigator = second as AppNavigator
                val state = third as SettingsState
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The title slot uses a prebuilt lambda, navigation uses navigator, and the
                    // actions slot is built from the settings state.
                    JuneMapKt.JuneTopAppBar(
                        PinSetupScreenKt.`_lambda$_704726161`, null, JuneAppBarType.Large,
                        Expect_jvmKt.rememberComposableLambda(
                            1580917772,
                            `SettingsScreenKt$$ExternalSyntheticLambda16`(navigator, 6), composer
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -227111357,
                            `ListItemKt$$ExternalSyntheticLambda25`(state, 22), composer
                        ), null, behavior, null,
                        composer, 28038, 162
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val state = first as SettingsState
                val launcher = second as ManagedActivityResultLauncher<*, *>
                val function = third as KFunction<*>
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier
                    // The row starts its children at the start edge and centers them vertically,
                    // so the divider and the switch line up on one axis.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, composer, 48)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                    val constructor = ComposeUiNode.Constructor
                    // This sequence opens a layout node, creates it on first insertion or reuses
                    // it otherwise, then sets measure policy, locals, key hash and modifier. It
                    // must be closed by composer.end(true) below, or the composer's group nesting
                    // breaks.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                    // Draws a 20-unit-tall divider with horizontal padding, clipped to a circle, 2
                    // units thick, in the theme's outlineVariant at 0.8 alpha.
                    CardKt.VerticalDivider_9IZ8Weo(
                        ClipKt.clip(
                            OffsetKt.`padding_qDBjuR0$default`(
                                SizeKt.height_3ABfNKs(companion, 20.0f), 6.0f, 0.0f, 14.0f, 0.0f, 10
                            ), RoundedCornerShapeKt.CircleShape
                        ), 2.0f,
                        Color.`copy_wmQWz5c$default`(
                            0.8f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outlineVariant
                        ),
                        composer, 48, 0
                    )
                    val isAutoBackupEnabled = state.isAutoBackupEnabled
                    // Uses `or` rather than `||` so that every changed call runs. Each call
                    // records its argument for the next comparison, and short-circuiting would
                    // skip recording the later ones.
                    val inputsChanged = composer.changed(state) or composer.changedInstance(launcher) or
                        composer.changed(function)
                    var onCheckedChange = composer.rememberedValue()
                    if (inputsChanged || onCheckedChange === empty) {
                        // The toggle callback is rebuilt only when state, launcher or function
                        // changed or nothing was stored yet; otherwise the stored instance is
                        // reused.
                        onCheckedChange = `JuneNavHostKt$$ExternalSyntheticLambda7`(state, launcher, function, 17)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    // The switch's checked value is read from the state on each recomposition,
                    // while the callback decides what a toggle does.
                    SwitchKt.Switch(
                        isAutoBackupEnabled, onCheckedChange as Function1<Boolean, Unit>, null, null, false, null,
                        composer, 0, 124
                    )
                    // Closes the row node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val option = first as PrimaryLockOption
                val padding = second as PaddingValuesImpl
                val onSelect = third as Function1<Any?, Unit>
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A null subtitle is replaced by the no_lock string resource. The other branch
                    // opens and immediately closes an empty replace group, so both paths leave a
                    // group at this point.
                    var subtitle = option.subtitle
                    if (subtitle == null) {
                        subtitle = `CoreModuleKt$$ExternalSyntheticOutline0`.m(
                            composer, 1032212716,
                            R.string.no_lock, composer, false
                        )
                    } else {
                        composer.startReplaceGroup(1032211910)
                        composer.end(false)
                    }
                    // Leading content is a remembered lambda over the option, and trailing content
                    // one over the option and onSelect.
                    val leading = Expect_jvmKt.rememberComposableLambda(
                        618764710,
                        `StringsKt__StringsKt$$ExternalSyntheticLambda1`(option, 17), composer
                    )
                    val trailing = Expect_jvmKt.rememberComposableLambda(
                        -957460027,
                        `GapComposer$$ExternalSyntheticLambda3`(option, 28, onSelect), composer
                    )
                    // Uses the same remember pattern as the switch callback: onClick is rebuilt
                    // only if option or onSelect changed.
                    val inputsChanged = composer.changed(option) or composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === empty) {
                        onClick = `LockMethodContentKt$$ExternalSyntheticLambda34`(option, onSelect, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // Renders the resolved subtitle as the item's text with the caller's padding
                    // and the remembered click handler.
                    SettingSectionKt.SettingsItem_9EmdrwA(
                        subtitle, null, null, leading, trailing, false, null, 0L, padding,
                        onClick as Function0<Unit>, null, composer, 27648, 6, 5094
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                // locations drives how many dots appear, mutableState holds a Boolean read by the
                // button enable checks, and selectedIndex is the current dot.
                val locations = first as List<PreviewLocation>
                val mutableState = second as MutableState<Any?>
                val selectedIndex = third as ParcelableSnapshotMutableIntState
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier
                    // The outer row pads 4 horizontally and 2 vertically and spaces children 2
                    // apart, holding the previous button, the dot row and the next button.
                    val rowModifier = OffsetKt.padding_VpY3zN4(companion, 4.0f, 2.0f)
                    val arrangement = Arrangement.SpacedAligned(
                        2.0f, true,
                        `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                    )
                    val rowPolicy = RowKt.rowMeasurePolicy(arrangement, vertical, composer, 54)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materializedRow = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, hash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materializedRow, setModifier)
                    // The previous button is enabled only when this helper returns false for
                    // mutableState.
                    val previousEnabled = !PinSetupScreenKt.`MapSettingsScreen$lambda$35`(mutableState)
                    val previousModifier = SizeKt.size_3ABfNKs(companion, 24.0f)
                    // Only the locations instance is compared, so a different selectedIndex object
                    // alone does not rebuild the stored callback.
                    val previousChanged = composer.changedInstance(locations)
                    var onPrevious = composer.rememberedValue()
                    if (previousChanged || onPrevious === empty) {
                        // This callback differs from the next button's only in its final argument,
                        // 0 here and 3 there.
                        onPrevious = `MapSettingsScreenKt$$ExternalSyntheticLambda21`(locations, selectedIndex, 0)
                        composer.updateRememberedValue(onPrevious)
                    }
                    CardKt.IconButton(
                        1572912, 56, null, composer, previousModifier, null, onPrevious as Function0<Unit>,
                        Expect_jvmKt.rememberComposableLambda(
                            -232072688,
                            `HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`(17, mutableState), composer
                        ), previousEnabled
                    )
                    // The inner row holds the dots, with 4 units of horizontal padding and 4 units
                    // of spacing between dots.
                    val dotsModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 4.0f, 0.0f, 2)
                    val dotsPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(
                            4.0f, true,
                            `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                        ), vertical,
                        composer, 54
                    )
                    val dotsHash = composer.compositeKeyHashCode.hashCode()
                    val dotsLocals = composer.currentCompositionLocalScope()
                    val materializedDots = AbsoluteAlignment.materializeModifier(composer, dotsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, dotsPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, dotsLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(dotsHash, composer, setKeyHash, composer, deactivatedAssertion)
                    Updater.set_impl(composer, materializedDots, setModifier)
                    // The replace group around the loop lets the number of dots change between
                    // compositions without disturbing the groups after it.
                    composer.startReplaceGroup(-511130789)
                    // One dot per location; the selected one is larger and uses the primary color.
                    locations.forEachIndexed { index, _ ->
                        val selected = index == selectedIndex.intValue
                        // A selected dot is 6 units and the others 4, and a 50 percent corner
                        // radius makes each a circle. With 5 locations and intValue 2, the third
                        // dot is the large one. An empty list draws no dots, and an out-of-range
                        // index leaves every dot small.
                        val dotModifier = ClipKt.clip(
                            SizeKt.size_3ABfNKs(Modifier, if (selected) 6.0f else 4.0f),
                            RoundedCornerShapeKt.RoundedCornerShape(50)
                        )
                        val dotColor: Long
                        if (selected) {
                            // Each color branch has its own replace group, so switching a dot
                            // between selected and unselected replaces that group's content
                            // cleanly.
                            composer.startReplaceGroup(-1745907223)
                            dotColor = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1745748627)
                            // Unselected dots use onSurfaceVariant at half alpha, and the selected
                            // dot uses the primary color.
                            dotColor = Color.`copy_wmQWz5c$default`(
                                0.5f,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                            )
                            composer.end(false)
                        }
                        BoxKt.Box(ImageKt.background_bw27NRU(dotModifier, dotColor, BrushKt.RectangleShape), composer, 0)
                    }
                    // The first end closes the loop's replace group, and the following end(true)
                    // closes the dot row node.
                    composer.end(false)
                    composer.end(true)
                    // The cast requires the state to hold a Boolean. The next button is enabled
                    // only while that value is false.
                    val nextEnabled = !(mutableState.value as Boolean)
                    val nextModifier = SizeKt.size_3ABfNKs(Modifier, 24.0f)
                    val nextChanged = composer.changedInstance(locations)
                    var onNext = composer.rememberedValue()
                    if (nextChanged || onNext === empty) {
                        // The final argument 3 makes this callback differ from the previous
                        // button's, which uses 0.
                        onNext = `MapSettingsScreenKt$$ExternalSyntheticLambda21`(locations, selectedIndex, 3)
                        composer.updateRememberedValue(onNext)
                    }
                    CardKt.IconButton(
                        1572912, 56, null, composer, nextModifier, null, onNext as Function0<Unit>,
                        Expect_jvmKt.rememberComposableLambda(
                            -1781107385,
                            `HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`(18, mutableState), composer
                        ), nextEnabled
                    )
                    // Closes the outer row node opened at the start of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                // The list is iterated by index, and each element must be a SettingTile or the
                // cast throws. Each tile's content is invoked with changed flags 0.
                val tiles = first as ArrayList<*>
                val context = second as Context
                val mutableState = third as MutableState<*>
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Wrapping the loop in a replace group allows the tile count to differ between
                    // compositions.
                    composer.startReplaceGroup(-563590809)
                    val size = tiles.size
                    var index = 0
                    while (index < size) {
                        val tile = tiles[index]
                        index++
                        (tile as SettingTile).content.invoke(composer, 0)
                    }
                    composer.end(false)
                    // After the tiles, a full-width surface is drawn, clipped to the connected
                    // item shape and filled with surfaceContainerLow. Its content is a lambda over
                    // context and mutableState.
                    val surfaceContainerLow = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerLow
                    val shape = JuneConnectedListKt.JuneConnectedItemShape
                    SurfaceKt.Surface_T9BRK9s(
                        ClipKt.clip(SizeKt.fillMaxWidth(Modifier, 1.0f), shape),
                        shape, surfaceContainerLow, 0L, 0.0f, 0.0f,
                        Expect_jvmKt.rememberComposableLambda(
                            -392325538,
                            `GapComposer$$ExternalSyntheticLambda3`(context, 29, mutableState), composer
                        ), composer,
                        12582966, 120
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val modifier = first as Modifier
                val analysis = second as SyncAnalysis
                val function = third as Function1<Any?, Unit>
                // This branch has no skip check. It passes updateChangedFlags(1) instead of the
                // incoming flags, so the callee receives the same changed value on every call.
                val composer = composerArg as Composer
                SyncMatrixTableKt.SyncMatrixTable(
                    modifier, analysis, function, composer,
                    Updater.updateChangedFlags(1)
                )
                return unit
            }
            7 -> {
                val analysis = first as SyncAnalysis
                val category = second as SyncCategory
                val function = third as Function0<Unit>
                // Follows the same forwarding pattern as variant 6: no skip check, and fixed
                // changed flags from updateChangedFlags(1).
                val composer = composerArg as Composer
                SyncMatrixTableKt.SyncOverviewSheet(
                    analysis, category, function, composer,
                    Updater.updateChangedFlags(1)
                )
                return unit
            }
            else -> {
                // Any variant outside 0 to 7, for example 8 or -1, lands here and builds a
                // center-aligned app bar.
                val behavior = first as EnterAlwaysScrollBehavior
                val navigator = second as AppNavigator
                val mutableState = third as MutableState<*>
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The navigation icon comes from navigator alone, while the actions also read
                    // mutableState.
                    val navigationIcon = Expect_jvmKt.rememberComposableLambda(
                        993607384,
                        `SettingsScreenKt$$ExternalSyntheticLambda16`(navigator, 17), composer
                    )
                    val actions = Expect_jvmKt.rememberComposableLambda(
                        -1008322801,
                        `TabKt$$ExternalSyntheticLambda1`(navigator, 28, mutableState), composer
                    )
                    // The title slot uses a prebuilt lambda, and behavior is passed as the scroll
                    // behavior, as in variants 0 and 1.
                    JuneMapKt.JuneTopAppBar(
                        VaultScreenKt.`lambda$2028354619`, null, JuneAppBarType.CenterAligned, navigationIcon, actions, null,
                        behavior, null, composer, 28038, 162
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
