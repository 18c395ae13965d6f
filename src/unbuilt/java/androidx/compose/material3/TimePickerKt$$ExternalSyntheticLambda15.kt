/*
 * Supplies two composable content blocks chosen by `$r8$classId`. Id 1 is a text field decoration:
 * from the inner text field, Composer and changed flags it decides whether to compose, then draws
 * the theme's DecorationBox around the stored text with zero padding and a container lambda. Id 0
 * ignores its third argument and draws a clock dial: a fixed-size CircularLayout with semantics,
 * whose content lambda captures the colors, the received MutableIntList, the analog state, the
 * flag and the FocusOwner.
 */
package androidx.compose.material3

import androidx.collection.MutableIntList
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.tokens.TimePickerTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class `TimePickerKt$$ExternalSyntheticLambda15` : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any
    @JvmField val `f$1`: Any
    /**
     * Used by both ids: for id 1 it goes into the container lambda and is inverted before it
     * reaches DecorationBox, and for id 0 it goes into the dial's content lambda.
     */
    @JvmField val `f$2`: Boolean
    @JvmField val `f$3`: Any

    constructor(textFieldValue: TextFieldValue, flag: Boolean, mutableInteractionSourceImpl: MutableInteractionSourceImpl, textFieldColors: TextFieldColors) {
        this.`$r8$classId` = 1
        this.`f$0` = textFieldValue
        this.`f$2` = flag
        this.`f$1` = mutableInteractionSourceImpl
        this.`f$3` = textFieldColors
    }

    constructor(timePickerColors: TimePickerColors, analogTimePickerState: AnalogTimePickerState, flag: Boolean, focusOwner: FocusOwner) {
        this.`$r8$classId` = 0
        this.`f$0` = timePickerColors
        this.`f$1` = analogTimePickerState
        this.`f$2` = flag
        this.`f$3` = focusOwner
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        if (this.`$r8$classId` != 0) {
            val textFieldValue = this.`f$0` as TextFieldValue
            val mutableInteractionSourceImpl = this.`f$1` as MutableInteractionSourceImpl
            val textFieldColors = this.`f$3` as TextFieldColors
            val innerTextField = obj as Function2<Any?, Any?, Any?>
            val composer = obj2 as Composer
            var changed = obj3 as Int
            // When the caller left bits 1 and 2 empty, they are filled from whether the inner text
            // field instance changed: 4 if it did, 2 if not. For example, changed = 0 with a new
            // instance becomes 4.
            if ((changed and 6) == 0) {
                changed = changed or if ((composer as GapComposer).changedInstance(innerTextField)) 4 else 2
            }
            // Example: changed = 18 gives 18 and 0x13 = 18, so parametersChanged is false and only
            // bit 0 reaches shouldExecute. Changed = 4 gives 4, so parametersChanged is true.
            val parametersChanged = (changed and 0x13) != 18
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, parametersChanged)) {
                val theme = MaterialTheme.`INSTANCE$1`
                val text = textFieldValue.annotatedString.text
                val flag = this.`f$2`
                val contentPadding = PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f)
                val container = Expect_jvmKt.rememberComposableLambda(769667466, `TimePickerKt$$ExternalSyntheticLambda42`(flag, mutableInteractionSourceImpl, textFieldColors, 0), gapComposer)
                // The first flag word moves bits 1 to 3 of changed into bits 4 to 6 and adds fixed
                // bits; for changed = 4 that is 32 or 0x36d80.
                theme.DecorationBox(text, innerTextField, true, true, VisualTransformation.None, mutableInteractionSourceImpl, !flag, null, null, null, null, textFieldColors, contentPadding, container, gapComposer, ((changed shl 3) and 0x70) or 0x36d80, 14352384, 16256)
            } else {
                gapComposer.skipToGroupEnd()
            }
            return Unit
        }
        val timePickerColors = this.`f$0` as TimePickerColors
        val analogTimePickerState = this.`f$1` as AnalogTimePickerState
        val focusOwner = this.`f$3` as FocusOwner
        val mutableIntList = obj as MutableIntList
        val composer = obj2 as Composer
        val modifier = SizeKt.size_3ABfNKs(Modifier.Companion, TimePickerTokens.ClockDialContainerSize)
        val gapComposer = composer as GapComposer
        // The semantics block is created once and stored in the composition, so recompositions
        // reuse the same instance instead of building a new lambda.
        var semanticsBlock = gapComposer.rememberedValue()
        if (semanticsBlock === Composer.Empty) {
            semanticsBlock = `ChipKt$$ExternalSyntheticLambda7`(18)
            gapComposer.updateRememberedValue(semanticsBlock)
        }
        TimePickerKt.CircularLayout(
            SemanticsModifierKt.semantics(modifier, false, semanticsBlock as Function1<Any?, Any?>),
            TimePickerKt.OuterCircleToSizeRatio,
            Expect_jvmKt.rememberComposableLambda(-99063847, `MenuKt$$ExternalSyntheticLambda3`(timePickerColors, mutableIntList, analogTimePickerState, this.`f$2`, focusOwner), gapComposer),
            gapComposer,
            432
        )
        return Unit
    }
}
