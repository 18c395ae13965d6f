/*
 * Supplies one composable body chosen by `$r8$classId` when invoked with a receiver, a composer
 * and changed bits: a slider track (0), a weighted text label (1), a lightbox compression slider
 * card (2), a titled Box with trailing content (3), an audio player column with a wavy slider (4)
 * and, for any other id, a timeline tab icon. The Boolean `f$0` and the untyped `f$1` are shared
 * by all cases, and each case casts `f$1` (and sometimes the receiver) to the type it expects.
 * Each case pairs every group or node it starts with an end on the same composer, and remembered
 * callbacks are read in a fixed order in each pass.
 */
package androidx.compose.material3

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`
import androidx.room.Room
import androidx.sqlite.SQLite
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneMediaLightboxCallback
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.LightboxTopBarKt
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioControlBarCallback
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioListPanelKt
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioPlayerCanvasCallback
import com.zaltafen.june.presentation.screens.home.journals.JournalsPageComposable
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import com.zaltafen.june.presentation.utils.AudioPlayerState
import ir.mahozad.multiplatform.wavyslider.material3.WavySliderKt

class `SliderKt$$ExternalSyntheticLambda1`(
    val `f$0`: Boolean,
    val `f$1`: Any?,
    val `$r8$classId`: Int
) :
    Function3<Any?, Composer, Int, Unit> {

    /**
     * Takes the captured value before the Boolean and swaps them into the primary order, so both
     * constructors yield the same fields.
     */
    constructor(captured: Any?, flag: Boolean, classId: Int) : this(flag, captured, classId)

    override operator fun invoke(
        receiver: Any?,
        composer: Composer,
        changed: Int
    ) {
        // This marker is compared by identity with rememberedValue in cases 2 and 4 to spot a slot
        // that holds nothing yet.
        val empty = `Composer$Companion`.Empty
        val flag = `f$0`
        val captured = `f$1`
        // The casts depend only on the id; an id paired with a value of another type throws at the
        // cast, and null passes only the nullable casts in cases 0 and 1.
        when (`$r8$classId`) {
            0 -> {
                // Track gets the receiver state, `f$0` and the colors; only the bits of changed
                // under mask 0xe are kept and combined with 0x6000000, so changed = 0x1F gives
                // 0x600000E.
                val colors = captured as SliderColors?
                val state = receiver as SliderState?
                SliderDefaults.INSTANCE.Track_4EFweAY(
                    state, null, `f$0`, colors, null, null, 0.0f, 0.0f, composer,
                    (changed and 0xe) or 0x6000000, 242
                )
            }
            1 -> {
                val text = captured as String?
                val changedParameters = (changed and 0x11) != 16
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, changedParameters)) {
                    // The style is the theme's labelLarge, read from the material theme
                    // composition local; the weight is Bold when `f$0` is true and Medium
                    // otherwise.
                    val labelLarge =
                        (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.labelLarge
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, null, if (flag) FontWeight.Bold else FontWeight.Medium, null, 0L,
                        null, 0L, 0, false, 0, 0, labelLarge, gapComposer, 0, 0, 131006
                    )
                } else {
                    // Skipping keeps the text already emitted for this group.
                    gapComposer.skipToGroupEnd()
                }
            }
            // Null and non-null presets open replace groups under different keys, so the card's
            // slots are never matched against the empty branch; each branch closes its own group
            // with end(false).
            2 -> {
                val state = captured as LightboxCompressionState
                val selectedPreset = state.selectedPreset
                val gapComposer = composer as GapComposer
                if (selectedPreset == null) {
                    gapComposer.startReplaceGroup(790112199)
                    gapComposer.end(false)
                } else {
                    gapComposer.startReplaceGroup(790112200)
                    // The slot then holds a JuneMediaLightboxCallback over this state, so the card
                    // keeps the same callback object across passes while the state instance stays
                    // the same.
                    val stateChanged = gapComposer.changedInstance(state)
                    var onPresetChange = gapComposer.rememberedValue()
                    // Rebuild the callback when its input changed or nothing was remembered yet
                    if (stateChanged || onPresetChange === empty) {
                        onPresetChange = JuneMediaLightboxCallback(state, 0)
                        gapComposer.updateRememberedValue(onPresetChange)
                    }
                    // Only a non-null selectedPreset reaches the card, together with `f$0` and the
                    // remembered callback.
                    LightboxTopBarKt.LightboxCompressionSliderCard(
                        selectedPreset, `f$0`, onPresetChange as Function1<*, *>, null, gapComposer, 0
                    )
                    gapComposer.end(false)
                }
            }
            // Here the receiver is the trailing content, and `f$1` is a MutableState whose value
            // must be a TextFieldValue; its text is tested for emptiness below.
            3 -> {
                val fileTitle = captured as MutableState<*>
                val trailingContent = receiver as Function2<*, *, *>
                val gapComposer = composer as GapComposer
                var dirty = changed
                // When the caller left the bits under mask 6 at zero, the instance check of
                // trailingContent fills them with 4 if it changed and 2 if it did not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (gapComposer.changedInstance(trailingContent)) 4 else 2
                }
                // Example: changed = 0 with unchanged content gives dirty = 2, and 2 and 0x13 = 2,
                // not 18, so changedParameters is true.
                val changedParameters = (dirty and 0x13) != 18
                if (gapComposer.shouldExecute(dirty and 1, changedParameters)) {
                    val modifierCompanion = Modifier.Companion_2
                    // A Box node aligned CenterStart is emitted by hand; its measure policy,
                    // composition locals, key hash and materialized modifier are pushed through
                    // Updater only after the node was created or reused.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.CenterStart, false)
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val modifier = AbsoluteAlignment.materializeModifier(gapComposer, modifierCompanion)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    gapComposer.startReusableNode()
                    // A new node is created only while the composer is inserting; on later passes
                    // the existing node is reused.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, modifier, `ComposeUiNode$Companion`.SetModifier)
                    // While `f$0` is true, only the importing_audio label is shown, in
                    // onSurfaceVariant at 0.7 alpha, and trailingContent is not composed at all.
                    if (flag) {
                        gapComposer.startReplaceGroup(-205205760)
                        val label = Room.stringResource(R.string.importing_audio, gapComposer)
                        val local = MaterialThemeKt._localMaterialTheme
                        val titleMedium = (gapComposer.consume(local) as `MaterialTheme$Values`).typography.titleMedium
                        val weight = FontWeight.SemiBold
                        val color = Color.`copy_wmQWz5c$default`(
                            0.7f,
                            (gapComposer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                        )
                        val style = TextStyle.`copy_p1EtxEg$default`(
                            titleMedium, color, 0L, weight, null, null, 0L,
                            5, 0L, null, null, 16744442
                        )
                        TextKt.Text_Nvy7gAk(
                            label, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, style,
                            gapComposer, 0, 24960, 110590
                        )
                        gapComposer.end(false)
                    } else {
                        gapComposer.startReplaceGroup(-204505129)
                        // An empty title text shows the untitled label at 0.5 alpha, while a
                        // non-empty one opens an empty group under its own key; in both cases
                        // trailingContent is then passed on with the dirty bits under mask 0xe.
                        if ((fileTitle.value as TextFieldValue).annotatedString.text.length == 0) {
                            gapComposer.startReplaceGroup(-204402333)
                            val label = Room.stringResource(R.string.untitled, gapComposer)
                            val local = MaterialThemeKt._localMaterialTheme
                            val titleMedium = (gapComposer.consume(local) as `MaterialTheme$Values`).typography.titleMedium
                            val weight = FontWeight.SemiBold
                            val color = Color.`copy_wmQWz5c$default`(
                                0.5f,
                                (gapComposer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant
                            )
                            val style = TextStyle.`copy_p1EtxEg$default`(
                                titleMedium, color, 0L, weight, null, null,
                                0L, 5, 0L, null, null, 16744442
                            )
                            TextKt.Text_Nvy7gAk(
                                label, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0,
                                style, gapComposer, 0, 24960, 110590
                            )
                        } else {
                            gapComposer.startReplaceGroup(-210913294)
                        }
                        gapComposer.end(false)
                        `Format$$ExternalSyntheticOutline0`.m(dirty and 0xe, trailingContent, gapComposer, false)
                    }
                    // end(true) closes the node begun by startReusableNode after all of its
                    // children.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Case 4 has no shouldExecute check and always emits a Column: top padding 10, a wavy
            // slider, a spacer of height 4 and the speed/time row, all driven by the
            // AudioPlayerState in `f$1`.
            4 -> {
                val state = captured as AudioPlayerState
                val modifierCompanion = Modifier.Companion_2
                val modifier = OffsetKt.`padding_qDBjuR0$default`(
                    SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 0.0f,
                    10.0f, 0.0f, 0.0f, 13
                )
                val top = OffsetKt.Top
                val measurePolicy = ColumnKt.columnMeasurePolicy(top, `Alignment$Companion`.Start, composer, 0)
                val keyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val gapComposer = composer as GapComposer
                val localMap = gapComposer.currentCompositionLocalScope()
                val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                val constructor = `ComposeUiNode$Companion`.Constructor
                gapComposer.startReusableNode()
                if (gapComposer.inserting) {
                    gapComposer.createNode(constructor)
                } else {
                    gapComposer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                Updater.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                // Wave height animates toward 4 while isPlaying is true and toward 0 otherwise;
                // its current Dp value feeds the slider on each pass.
                val waveHeight = AnimateAsStateKt.animateDpAsState_AjpBEmI(
                    if (state.isPlaying) 4.0f else 0.0f, null,
                    "WaveHeight", composer, 384, 10
                )
                val sliderValue = state.sliderValue
                // The slider is enabled only while `f$0` is false, and the same `f$0` also goes to
                // both callbacks, the inner lambda and the speed/time row.
                val enabled = !flag
                val waveHeightValue = (waveHeight.value as Dp).value
                val local = MaterialThemeKt._localMaterialTheme
                // The slider colors come from the theme color scheme: onSurface twice and
                // surfaceContainerHighest.
                val colors = SliderDefaults.colors_q0g_0yA(
                    (gapComposer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface,
                    (gapComposer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface,
                    (gapComposer.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHighest,
                    composer
                )
                val sliderModifier = OffsetKt.`padding_VpY3zN4$default`(
                    SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 8.0f,
                    0.0f, 2
                )
                // Both callbacks are rebuilt when `f$0` or the state instance changes; these
                // changed checks and rememberedValue reads must keep their order, because each
                // remembered slot is matched by position.
                val valueChangeInputsChanged = gapComposer.changed(flag) or gapComposer.changedInstance(state)
                var onValueChange = gapComposer.rememberedValue()
                // Rebuild the callback when its inputs changed or nothing was remembered yet
                if (valueChangeInputsChanged || onValueChange === empty) {
                    onValueChange = AudioPlayerCanvasCallback(flag, state, 0)
                    gapComposer.updateRememberedValue(onValueChange)
                }
                val finishedInputsChanged = gapComposer.changed(flag) or gapComposer.changedInstance(state)
                var onValueChangeFinished = gapComposer.rememberedValue()
                if (finishedInputsChanged || onValueChangeFinished === empty) {
                    onValueChangeFinished = AudioControlBarCallback(flag, state, 3)
                    gapComposer.updateRememberedValue(onValueChangeFinished)
                }
                // WavySlider receives the state's sliderValue, the remembered change and finish
                // callbacks, the animated wave height and a remembered composable lambda wrapping
                // JournalsPageComposable over `f$0`.
                WavySliderKt.WavySlider_HVrqmNY(
                    sliderValue, onValueChange as Function1<*, *>, sliderModifier, enabled, null,
                    onValueChangeFinished as Function0<*>, colors,
                    null, 0.0f, waveHeightValue, null, 2.0f, 4.0f, null,
                    Expect_jvmKt.rememberComposableLambda(712420699, JournalsPageComposable(flag, 1), composer),
                    null, composer, 384
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(modifierCompanion, 4.0f))
                AudioListPanelKt.AudioSpeedTimeRow(
                    state,
                    OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 16.0f, 0.0f, 2),
                    flag,
                    composer, 48
                )
                // Closes the Column node begun by startReusableNode.
                gapComposer.end(true)
            }
            else -> {
                // Any other id draws the TimelineTab icon from iconRes, with labelRes as its
                // content description, sized 22 when `f$0` is true and 20 otherwise.
                val tab = captured as TimelineTab
                val changedParameters = (changed and 0x11) != 16
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, changedParameters)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(tab.iconRes, 0, gapComposer),
                        Room.stringResource(tab.labelRes, gapComposer),
                        SizeKt.size_3ABfNKs(Modifier.Companion_2, if (flag) 22.0f else 20.0f), 0L, gapComposer, 8, 8
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }
}
