/*
 * Emits one of three sync-screen list item bodies, chosen by classId: a row of provider chips, an
 * animated configuration section keyed on the selected provider, or a two-button action group. All
 * three read the same MutableState of SyncSettingsState and hand the SyncVM to the callbacks and
 * child lambdas they build. Each branch follows the same pattern. It casts the composer and
 * changed flags, decides whether to run or skip, caches callbacks in the composer's remembered
 * slots, and rebuilds a cached callback only when its inputs change. Each branch returns Unit.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.sqlite.SQLite

import com.zaltafen.june.R
import com.zaltafen.june.core.domain.sync.SyncStatus
import com.zaltafen.june.presentation.components.JuneDateTimePickerKtExternalSyntheticLambda13
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.screens.settings.tiles.AppThemeTileKtExternalSyntheticLambda3

/**
 * Lazy list item content of the sync screen; [classId] selects the provider chips (0),
 * the provider configuration section (1) or the action button group (2).
 */
class SyncScreenKtExternalSyntheticLambda17(
    private val state: MutableState<SyncSettingsState>,
    private val vm: SyncVM,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the action-button variant: classId is fixed to 2, and the arguments are taken in the
     * order vm then state.
     */
    constructor(vm: SyncVM, state: MutableState<SyncSettingsState>) : this(state, vm, 2)

    /**
     * The scope argument is never read; only the composer and the changed bit mask are used, in
     * every branch.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed 16 gives 16 == 16, so false, while 17 masks to 17,
                // so true. When shouldExecute declines, the group is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    // Full width with 24 of horizontal padding; the inner default mask 2 leaves
                    // vertical padding at its default. The outer mask 5 defaults start and end, so
                    // only a top padding of 4 is added.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        OffsetKt.`padding_VpY3zN4$default`(
                            SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 24.0f, 0.0f, 2
                        ),
                        0.0f, 4.0f, 0.0f, 0.0f, 5
                    )
                    // Children are spaced 8 apart.
                    val arrangement = Arrangement.SpacedAligned(
                        8.0f, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                    )
                    val measurePolicy = RowKt.rowMeasurePolicy(
                        arrangement, Alignment.Companion.CenterVertically, composer, 54
                    )
                    // The key hash, locals and materialized modifier are read before the node
                    // starts, then applied to it in the steps that follow.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // A new layout node is created only while inserting; on recomposition the
                    // existing one is reused. The setters below must run before the node is closed
                    // by end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // This group wraps the variable-length chip loop and is closed by end(false)
                    // before end(true) closes the row node.
                    composer.startReplaceGroup(-374330782)
                    // One chip per provider; an empty list leaves the row with no chips.
                    for (provider in state.value.availableProviders as List<String>) {
                        val selected = state.value.selectedProvider == provider
                        // Only the exact string "GoogleDrive" gets a spaced label and the drive
                        // icon; any other name is shown as is with the cloud icon.
                        val label = if (provider == "GoogleDrive") "Google Drive" else provider
                        val icon = if (provider == "GoogleDrive") R.drawable.drive_export_24px
                        else R.drawable.cloud_24px
                        // Each iteration reads the next remembered slot, so every chip keeps its
                        // own callback, rebuilt only when the vm instance changes.
                        val vmChanged = composer.changedInstance(vm)
                        var onSelect = composer.rememberedValue()
                        if (vmChanged || onSelect === empty) {
                            onSelect = SyncScreenKtExternalSyntheticLambda24(vm, 3)
                            composer.updateRememberedValue(onSelect)
                        }
                        // selected is passed in two parameter positions.
                        JuneMapKt.JuneSelectableTabChip(
                            provider, label, selected, onSelect as Function1<*, *>, null, false,
                            SQLite.painterResource(icon, 0, composer), selected, null, composer, 2097152, 304
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    // The selected provider is the AnimatedContent target, so changing it animates
                    // between configuration sections.
                    val selectedProvider = state.value.selectedProvider
                    // The transition spec is rebuilt only when the state object changes or the
                    // slot is still empty.
                    val stateChanged = composer.changed(state)
                    var transitionSpec = composer.rememberedValue()
                    if (stateChanged || transitionSpec === empty) {
                        transitionSpec = AppThemeTileKtExternalSyntheticLambda3(3, state)
                        composer.updateRememberedValue(transitionSpec)
                    }
                    CrossfadeKt.AnimatedContent(
                        selectedProvider, null, transitionSpec as Function1<*, *>, null,
                        "ConfigSectionTransition", null,
                        Expect_jvmKt.rememberComposableLambda(
                            127247627,
                            JuneDateTimePickerKtExternalSyntheticLambda13(vm, 1, state), composer
                        ),
                        composer, 1597440, 42
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val changed = changedArg as Int
                val composer = composerArg as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    // busy covers the Syncing and Preparing statuses; disabled is also true while
                    // a connection test runs.
                    val busy = state.value.status is SyncStatus.Syncing ||
                        state.value.status is SyncStatus.Preparing
                    val disabled = busy || state.value.isTestingConnection
                    var sources = composer.rememberedValue()
                    // The two interaction sources are built once, on the first composition, and
                    // then kept. No input is checked, so they survive every recomposition.
                    if (sources === empty) {
                        val list = ArrayList<MutableInteractionSourceImpl>(2)
                        sources = list
                        for (index in 0 until 2) {
                            list.add(MutableInteractionSourceImpl())
                        }
                        composer.updateRememberedValue(sources)
                    }
                    val interactionSources = sources as List<*>
                    val arrangement = Arrangement.SpacedAligned(
                        8.0f, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                    )
                    // Full-width row 44 high with 16 of horizontal padding.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 44.0f),
                        16.0f, 0.0f, 2
                    )
                    // The non-short-circuiting or makes every changed call run on each pass. Each
                    // call reads its own slot, so skipping one would shift the slots read
                    // afterwards.
                    val inputsChanged = composer.changed(disabled) or
                        composer.changedInstance(interactionSources) or
                        composer.changedInstance(vm) or
                        composer.changed(state) or
                        composer.changed(busy)
                    var content = composer.rememberedValue()
                    // The button content captures disabled, the sources, vm, state and busy, and
                    // is recreated when any of them changes.
                    if (inputsChanged || content === empty) {
                        val lambda = SyncScreenKtExternalSyntheticLambda23(
                            disabled, interactionSources, vm, state, busy
                        )
                        composer.updateRememberedValue(lambda)
                        content = lambda
                    }
                    val buttons = content as Function1<*, *>
                    // The remembered content lambda is passed as the buttons argument together
                    // with the row modifier and the 8-spaced arrangement.
                    CardKt.ButtonGroup(
                        SyncScreenKt.`lambda$1455148643`, modifier, 0.0f, arrangement, null, buttons,
                        composer, 3126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
