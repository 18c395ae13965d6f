/*
 * Holds every parameter of a legacy text field. When invoked with a composer and changed flags, it
 * hands the decoration box an inner text field built from those values. Every field except
 * decorationBox is forwarded unchanged into the inner field's lambda.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density

class CoreTextFieldKtLambda2(
    val decorationBox: ComposableLambdaImpl,
    val state: LegacyTextFieldState,
    val textStyle: TextStyle,
    val singleLine: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val scrollerPosition: TextFieldScrollerPosition,
    val value: TextFieldValue,
    val visualTransformation: VisualTransformation,
    val drawModifier: Modifier,
    val cursorModifier: Modifier,
    val onPositionedModifier: Modifier,
    val magnifierModifier: Modifier,
    val bringIntoViewRequester: BringIntoViewRequesterImpl,
    val manager: TextFieldSelectionManager,
    val showHandleAndMagnifier: Boolean,
    val readOnly: Boolean,
    val onTextLayout: Function1<*, *>,
    val offsetMapping: OffsetMapping,
    val density: Density,
) : Function2<Any?, Any?, Unit> {
    // Invokes the decoration box with the remembered inner text field.
    override operator fun invoke(composerObj: Any?, changedObj: Any?) {
        val composer = composerObj as Composer
        val changed = changedObj as Int
        // The skip rule: when the low two bits equal 2, shouldRender is false. For example,
        // changed = 6 gives 6 and 3 = 2. skipToGroupEnd then keeps the output composed before.
        val shouldRender = (changed and 3) != 2
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changed and 1, shouldRender)) {
            // rememberComposableLambda keeps one lambda object for this key across recompositions
            // and updates the lambda it wraps. decorationBox therefore sees a stable
            // innerTextField while the captured values still refresh.
            val innerTextField = Expect_jvmKt.rememberComposableLambda(
                -44346382,
                `CoreTextFieldKt$$ExternalSyntheticLambda11`(
                    state, textStyle, singleLine, minLines, maxLines, scrollerPosition, value,
                    visualTransformation, drawModifier, cursorModifier, onPositionedModifier, magnifierModifier,
                    bringIntoViewRequester, manager, showHandleAndMagnifier, readOnly, onTextLayout,
                    offsetMapping, density
                ), gapComposer
            )
            // decorationBox receives innerTextField first and the composer second.
            decorationBox.invoke(innerTextField, gapComposer, 6)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
