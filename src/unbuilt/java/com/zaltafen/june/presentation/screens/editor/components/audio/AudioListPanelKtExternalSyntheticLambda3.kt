/*
 * Holds the arguments for one of three composable bodies in a shared set of slots and runs the
 * matching body when invoked. Variant 0 calls AudioListPanel again with the arguments it stored.
 * Variant 1 builds a clipped, background-drawn, horizontally padded modifier and passes it, with
 * the text state and configs, to an inline content host. Variant 2 lays out a full-size column: a
 * fixed-height row of tab buttons sits above a weighted box, and the box shows the content for the
 * current tab's ordinal. Variants 1 and 2 skip their body when the composer allows it.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border.`BorderLogic$$ExternalSyntheticLambda4`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.`CardKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`
import androidx.room.Room
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import coil.util._Bitmaps
import coil.util._Lifecycles
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.internal.HyphenOffsetMapper
import com.zaltafen.hyphen.ui.link.HyphenLinkConfig
import com.zaltafen.hyphen.ui.mention.HyphenMentionConfig
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig
import com.zaltafen.june.presentation.navigation.JuneNavHostKtExternalSyntheticLambda7
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.TimelineAudioTabKt
import com.zaltafen.june.presentation.screens.home.timeline.components.common.TimelineTabsKt
import com.zaltafen.june.presentation.screens.home.timeline.components.media.TimelineMediaTabKt
import java.time.LocalDate
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Shared body of three composable lambdas; classId selects which one runs.
class AudioListPanelKtExternalSyntheticLambda3 : Function2<Composer, Int, Unit> {
    /**
     * Set to 0, 1 or 2 by whichever constructor ran; the else branch of invoke also catches any
     * other value.
     */
    @JvmField val classId: Int
    /**
     * The slots hold different types depending on the constructor, so each cast in invoke must
     * match what the matching constructor stored there; moving an assignment to another slot would
     * make the next call throw ClassCastException.
     */
    @JvmField val captured0: Any?
    @JvmField val captured1: Any?
    @JvmField val captured2: Any?
    @JvmField val captured3: Boolean
    /**
     * Every constructor stores a Function0 here.
     */
    @JvmField val captured4: Any?
    @JvmField val captured5: Function<*>
    @JvmField val captured6: Any?
    @JvmField val captured7: Any?
    @JvmField val captured8: Any?
    @JvmField val captured9: Any?
    @JvmField val captured10: Float

    /**
     * Stores AudioListPanel's arguments so that invoke can pass them back in the same order.
     */
    constructor(
        modifier: Modifier, list: List<*>, s: String, z: Boolean, function: Function0<*>,
        function1: Function1<*, *>, function2: Function1<*, *>, function3: Function1<*, *>,
        function4: Function1<*, *>, set: Set<*>, f: Float, flags: Int
    ) {
        classId = 0
        captured0 = modifier
        captured1 = list
        captured2 = s
        captured3 = z
        captured4 = function
        captured5 = function1
        captured6 = function2
        captured7 = function3
        captured8 = function4
        captured9 = set
        captured10 = f
    }

    /**
     * z goes to captured3 and f to captured10, so both stay as plain Boolean and Float values.
     */
    constructor(
        state: HyphenTextState, scrollState: ScrollState, linkConfig: HyphenLinkConfig,
        mentionConfig: HyphenMentionConfig, content: ComposableLambdaImpl, z: Boolean, style: TextStyle,
        styleConfig: HyphenStyleConfig, f: Float, mutableState: MutableState<*>, decoration: ComposableLambdaImpl
    ) {
        classId = 1
        captured0 = state
        captured1 = scrollState
        captured2 = linkConfig
        captured4 = mentionConfig
        captured5 = content
        captured3 = z
        captured6 = style
        captured7 = styleConfig
        captured10 = f
        captured8 = mutableState
        captured9 = decoration
    }

    /**
     * tab goes to captured2, the ArrayList to captured8 and the date to captured9; invoke reads
     * them back from those slots.
     */
    constructor(
        modifier: Modifier, tab: TimelineTab, list: List<*>, function: Function1<*, *>,
        entries: ArrayList<*>, f: Float, z: Boolean, date: LocalDate, function1: Function0<*>,
        function2: Function1<*, *>, function3: Function1<*, *>
    ) {
        classId = 2
        captured0 = modifier
        captured2 = tab
        captured1 = list
        captured5 = function
        captured8 = entries
        captured10 = f
        captured3 = z
        captured9 = date
        captured4 = function1
        captured6 = function2
        captured7 = function3
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val modifier = captured0 as Modifier
                val list = captured1 as List<*>
                val s = captured2 as String
                val function1 = captured4 as Function0<*>
                val function2 = captured5 as Function1<*, *>
                val function3 = captured6 as Function1<*, *>
                val function4 = captured7 as Function1<*, *>
                val function5 = captured8 as Function1<*, *>
                val set = captured9 as Set<*>
                // This branch never reads the incoming changed value; the flags for the nested
                // call come from Updater.updateChangedFlags alone.
                val updateChangedFlags = Updater.updateChangedFlags(7)
                AudioListPanelKt.AudioListPanel_yKJFJhA(
                    modifier, list, s, captured3, function1, function2, function3,
                    function4, function5, set, captured10, composer, updateChangedFlags
                )
            }
            1 -> {
                val state = captured0 as HyphenTextState
                val scrollState = captured1 as ScrollState
                val linkConfig = captured2 as HyphenLinkConfig
                val mentionConfig = captured4 as HyphenMentionConfig
                val content = captured5 as ComposableLambdaImpl
                val style = captured6 as TextStyle
                val styleConfig = captured7 as HyphenStyleConfig
                val mutableState = captured8 as MutableState<*>
                val decoration = captured9 as ComposableLambdaImpl
                val gapComposer = composer as GapComposer
                // The body may be skipped only when the low two bits of changed equal 2. For
                // example, changed = 2 gives (2 and 3) = 2, so the second argument is false and
                // skipping is allowed; changed = 3 makes it true.
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Both remembered lambdas are built only once, on the first pass, with no
                    // keys, so they keep the mutableState they first saw. The two reads use
                    // consecutive slots, so their order must stay fixed.
                    var rememberedValue = gapComposer.rememberedValue()
                    if (rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = `TooltipKt$$ExternalSyntheticLambda0`(9, mutableState)
                        gapComposer.updateRememberedValue(rememberedValue)
                    }
                    val function1 = rememberedValue as Function0<*>
                    val modifier = ClipKt.clipToBounds(Modifier.Companion)
                    var rememberedValue2 = gapComposer.rememberedValue()
                    if (rememberedValue2 === Composer.Companion.Empty) {
                        rememberedValue2 = `TooltipKt$$ExternalSyntheticLambda0`(10, mutableState)
                        gapComposer.updateRememberedValue(rememberedValue2)
                    }
                    val function2 = rememberedValue2 as Function0<*>
                    val f = captured10
                    // f sets the horizontal padding and is also handed to the draw lambda; f = 12
                    // gives 12 dp on the left and right and none on top or bottom. Because
                    // drawBehind comes before padding in the chain, it draws over the full clipped
                    // area, not the padded inner one.
                    val paddedModifier = OffsetKt.`padding_VpY3zN4$default`(
                        ClipKt.drawBehind(
                            modifier,
                            `BorderLogic$$ExternalSyntheticLambda4`(function2, scrollState, state, styleConfig, f)
                        ),
                        f, 0.0f, 2
                    )
                    // Wrapping decoration in a remembered composable lambda keeps the same
                    // instance across recompositions of this group.
                    val decorationBox = Expect_jvmKt.rememberComposableLambda(
                        42925883, `CardKt$$ExternalSyntheticLambda0`(decoration, 7), gapComposer
                    )
                    // The first remembered lambda goes to the host, while the second only feeds
                    // the draw lambda above.
                    HyphenOffsetMapper.InlineContentHost(
                        state, function1, scrollState, linkConfig, mentionConfig, content, captured3,
                        style, paddedModifier, decorationBox, gapComposer, 805306416
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                val modifier = captured0 as Modifier
                val tab = captured2 as TimelineTab
                val list = captured1 as List<*>
                val function1 = captured5 as Function1<*, *>
                // entries is the list that every tab body receives.
                val entries = captured8 as ArrayList<*>
                val date = captured9 as LocalDate
                val function2 = captured4 as Function0<*>
                val function3 = captured6 as Function1<*, *>
                val function4 = captured7 as Function1<*, *>
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The column fills all the space it is given, on top of anything the caller's
                    // modifier already sets.
                    val modifier1 = modifier.then(SizeKt.FillWholeMaxSize)
                    val top = OffsetKt.Top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.Start, gapComposer, 0)
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val locals = gapComposer.currentCompositionLocalScope()
                    val modifier2 = AbsoluteAlignment.materializeModifier(gapComposer, modifier1)
                    val constructor = ComposeUiNode.Companion.Constructor
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(gapComposer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(gapComposer, keyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(gapComposer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, modifier2, setModifier)
                    // The buttons are placed ButtonGroupDefaults.ConnectedSpaceBetween apart.
                    val f = ButtonGroupDefaults.ConnectedSpaceBetween
                    val aligned = Arrangement.SpacedAligned(
                        f, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                    )
                    val companion = Modifier.Companion
                    // The padding sits outside the fixed height, so the tab row takes 44 + 6 + 6 =
                    // 56 dp of column height and sits 16 dp in from each side.
                    val modifier3 = SizeKt.height_3ABfNKs(
                        OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 6.0f), 44.0f
                    )
                    // The click handler is rebuilt when the tab ordinal, the list instance or
                    // function1 changes; here too, or keeps every check running so that slot reads
                    // stay aligned.
                    val invalid = gapComposer.changed(tab.ordinal) or
                        gapComposer.changedInstance(list) or
                        gapComposer.changed(function1)
                    var rememberedValue = gapComposer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = JuneNavHostKtExternalSyntheticLambda7(11, tab, list, function1, false)
                        gapComposer.updateRememberedValue(rememberedValue)
                    }
                    val function5 = rememberedValue as Function1<*, *>
                    CardKt.ButtonGroup(
                        TimelineTabsKt.`lambda$314714124`, modifier3, 0.0f, aligned, null, function5,
                        gapComposer, 54
                    )
                    // The weighted box fills the height left after the 56 dp tab row; in an 800 dp
                    // column that is 744 dp, since the Top arrangement adds no spacing.
                    val modifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                        .then(LayoutWeightElement(1.0f, true))
                    // The box places its child at the top start and does not pass minimum
                    // constraints down to it.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val keyHash1 = gapComposer.compositeKeyHashCode.hashCode()
                    val locals1 = gapComposer.currentCompositionLocalScope()
                    val modifier5 = AbsoluteAlignment.materializeModifier(gapComposer, modifier4)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, locals1, setLocals)
                    // Takes the same key-hash setter and deactivation assertion that the column
                    // applies with two separate Updater calls.
                    `OperationKt$$ExternalSyntheticLambda0`.m(keyHash1, gapComposer, setKeyHash, gapComposer, deactivatedAssertion)
                    Updater.set_impl(gapComposer, modifier5, setModifier)
                    // The same captured Float goes to every tab body.
                    val f1 = captured10
                    // Each tab's content sits in its own replace group with its own key, so
                    // switching tabs discards the old tab's groups instead of reusing them. Only
                    // ordinal 0 also receives the Boolean, the date and the three callbacks.
                    // Ordinals 3 and 4 appear out of order, which does not change which branch
                    // runs. Any ordinal outside 0 to 4 ends in a thrown exception.
                    when (tab.ordinal) {
                        0 -> {
                            gapComposer.startReplaceGroup(1902379031)
                            Room.TimelineJournalTab_jfnsLPA(
                                entries, f1, captured3, date, function2, function3, function4, gapComposer, 0
                            )
                            gapComposer.end(false)
                        }
                        1 -> {
                            gapComposer.startReplaceGroup(1902393751)
                            TimelineMediaTabKt.TimelineMediaTab_uFdPcIQ(entries, f1, null, gapComposer, 0)
                            gapComposer.end(false)
                        }
                        2 -> {
                            gapComposer.startReplaceGroup(1902399543)
                            TimelineAudioTabKt.TimelineAudioTab_uFdPcIQ(entries, f1, null, gapComposer, 0)
                            gapComposer.end(false)
                        }
                        4 -> {
                            gapComposer.startReplaceGroup(1902405269)
                            _Bitmaps.TimelineMapTab_uFdPcIQ(entries, f1, null, gapComposer, 0)
                            gapComposer.end(false)
                        }
                        3 -> {
                            gapComposer.startReplaceGroup(1902410999)
                            _Lifecycles.TimelineMusicTab_uFdPcIQ(entries, f1, null, gapComposer, 0)
                            gapComposer.end(false)
                        }
                        else -> throw `Format$$ExternalSyntheticOutline0`.m(gapComposer, 1902377754, false)
                    }
                    // Closes the box node, then the column node, innermost first, to match the two
                    // startReusableNode calls.
                    gapComposer.end(true)
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }
}
