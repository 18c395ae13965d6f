/*
 * Hosts two composable bodies behind one Function2 entry point. The public constructors choose a
 * classId and pack their arguments into the shared first, second, third and flag fields. invoke
 * casts those fields back and branches on classId. Body 0 draws a clock face by emitting one
 * ClockText per entry of an int list, then adds an inner-circle CircularLayout in one
 * selection-and-mode case. Body 1 draws a text-field container through MaterialTheme. Both bodies
 * run only when the composer's shouldExecute check passes; otherwise they skip to the end of their
 * group.
 */
package androidx.compose.material3

import androidx.collection.MutableIntList
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.tokens.TimePickerTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import kotlin.Unit

// Two composable lambdas sharing one class; classId selects which body runs.
class TimePickerLambda43 private constructor(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * Fills the slots for body 1: interactionSource goes to first, colors to second, flag keeps
     * its own field and shape goes to third, matching the casts in the else branch of invoke.
     */
    constructor(
        flag: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        colors: TextFieldColors,
        shape: Shape,
    ) : this(1, interactionSource, colors, flag, shape)

    /**
     * Fills the slots for body 0 in the order first, second, flag, third. Branch 0 casts them back
     * in that order, so a mismatch would throw ClassCastException at composition time.
     */
    constructor(
        select: MutableIntList,
        state: AnalogTimePickerState,
        initialDisplayMode: Boolean,
        updatedOnTimeChange: FocusOwner,
    ) : this(0, select, state, initialDisplayMode, updatedOnTimeChange)

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Any classId other than 0 falls into the else branch, which expects the slots filled by
        // the constructor that passes 1.
        when (classId) {
            0 -> {
                val select = first as MutableIntList
                val state = second as AnalogTimePickerState
                val updatedOnTimeChange = third as FocusOwner
                val composer1 = p1 as GapComposer
                // shouldExecute gets bit 0 of p2 and whether the low two bits of p2 differ from 2.
                // When it returns false, skipToGroupEnd keeps the previous output in place of
                // re-running the body.
                if (composer1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    composer1.startReplaceGroup(1866272197)
                    val initialDisplayMode = flag
                    for (i in select.indices) {
                        // When is24hour is true and the selection is anything but 1, values are
                        // reduced mod 12, so 15 shows as 3 and 12 as 0. Otherwise the raw list
                        // value is shown.
                        val time =
                            if (state.state
                                    .is24hour() &&
                                state.state.getSelection_yecRtBI() !=
                                1
                            ) {
                                select[i] % 12
                            } else {
                                select[i]
                            }
                        // The semantics lambda is keyed only on the index i. It is created on
                        // first composition or when i changes, and reused from the remembered slot
                        // otherwise.
                        val changed = composer1.changed(i)
                        var onSemantics = composer1.rememberedValue()
                        if (changed || onSemantics == Composer.Companion.Empty) {
                            onSemantics = `TimePickerKt$$ExternalSyntheticLambda51`(i, 0)
                            composer1.updateRememberedValue(onSemantics)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val modifier =
                            SemanticsModifierKt.semantics(
                                Modifier.Companion_2,
                                false,
                                onSemantics as (Any?) -> Unit,
                            )
                        ClockText(
                            modifier,
                            state,
                            time,
                            initialDisplayMode,
                            updatedOnTimeChange,
                            composer1,
                            0,
                        )
                    }
                    // Closes the replace group opened before the loop. Each startReplaceGroup in
                    // this body is paired with an end call before the next group starts.
                    composer1.end(false)
                    // The inner circle is added only when the selection equals 0 and is24hour is
                    // true. In every other case an empty group with its own key is opened and
                    // closed, so both outcomes leave a group in the same position.
                    if (state.state
                            .getSelection_yecRtBI() ==
                        0 &&
                        state.state.is24hour()
                    ) {
                        composer1.startReplaceGroup(2020640431)
                        // The LayoutId.InnerCircle tag lets the enclosing layout find this child.
                        // The child is sized to the full ClockDialContainerSize before the ratio
                        // is applied.
                        val modifier =
                            SizeKt.size_3ABfNKs(
                                RulerKt.layoutId(Modifier.Companion_2, LayoutId.InnerCircle),
                                TimePickerTokens.ClockDialContainerSize,
                            )
                        // Gives the inner ring a transparent circular background and scales it by
                        // InnerCircleToSizeRatio. Its content lambda captures state,
                        // initialDisplayMode and updatedOnTimeChange from this body.
                        CircularLayout(
                            ImageKt.background_bw27NRU(modifier, Color.Transparent, RoundedCornerShapeKt.CircleShape),
                            InnerCircleToSizeRatio,
                            Expect_jvmKt.rememberComposableLambda(
                                -1385767514,
                                `TimePickerKt$$ExternalSyntheticLambda42`(
                                    state,
                                    initialDisplayMode,
                                    updatedOnTimeChange,
                                    2,
                                ),
                                composer1,
                            ),
                            composer1,
                            432,
                        )
                        composer1.end(false)
                    } else {
                        composer1.startReplaceGroup(2021618729)
                        composer1.end(false)
                    }
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            else -> {
                val interactionSource = first as MutableInteractionSourceImpl
                val colors = second as TextFieldColors
                val shape = third as Shape
                val composer1 = p1 as GapComposer
                if (composer1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // Forwards flag, interactionSource, colors and shape with the plain
                    // Modifier.Companion_2. The 2.0f and 1.0f values are fixed arguments passed as
                    // they stand.
                    MaterialTheme.`INSTANCE$3`.Container_4EFweAY(
                        flag,
                        interactionSource,
                        Modifier.Companion_2,
                        colors,
                        shape,
                        2.0f,
                        1.0f,
                        composer1,
                        114822144,
                        0,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }
        }
    }
}
