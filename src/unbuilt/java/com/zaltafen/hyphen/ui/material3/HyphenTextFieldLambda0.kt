/*
 * Renders a text field by preparing its arguments and passing them into a single call to
 * Room.HyphenBasicTextEditor_U_3halU. On each executed pass it extends the caller's modifier with
 * a remembered semantics block and a minimum size of 280 by 56 dp. It then turns the packed color
 * into a SolidColor brush and wraps the optional label and a container in remembered composable
 * lambdas. The container is HyphenTextFieldLambda4 variant 0, which draws Container_4EFweAY from
 * enabled, interactionSource, colors and shape. These pieces are gathered into an InputSwitcher
 * that is passed as the decorator argument. The composer must be a GapComposer.
 */
package com.zaltafen.hyphen.ui.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.`AlertDialogKt$$ExternalSyntheticLambda14`
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.media3.effect.InputSwitcher
import androidx.room.Room
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.link.HyphenLinkConfig
import com.zaltafen.hyphen.ui.link.InlineLinkLambda3
import com.zaltafen.hyphen.ui.mention.HyphenMentionConfig
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig

/**
 * Captures every argument for one text field composition, and invoke reads them but never changes
 * them. shape, labelPosition and contentPadding are never passed to the editor directly: shape
 * reaches it only through the container lambda, and the other two only through the decorator.
 */
class HyphenTextFieldLambda0(
    val modifier: Modifier,
    val color: Long,
    val hyphenState: HyphenTextState,
    val enabled: Boolean,
    val limits: TextFieldLineLimits,
    val interactionSource: MutableInteractionSourceImpl,
    val labelPosition: TextFieldLabelPosition.Attached,
    val label: Function2<Composer, Int, Unit>?,
    val colors: TextFieldColors,
    val contentPadding: PaddingValues,
    val singleLine: Boolean,
    val textStyle: TextStyle,
    val styleConfig: HyphenStyleConfig,
    val linkConfig: HyphenLinkConfig,
    val mentionConfig: HyphenMentionConfig,
    val decoration: ComposableLambdaImpl,
    val secure: Boolean,
    val keyboardOptions: KeyboardOptions,
    val scrollState: ScrollState,
    val placeholder: String?,
    val padding: Float,
    val direction: LayoutDirection,
    val onValueChange: Function1<AnnotatedString, Unit>,
    val shape: Shape,
) : Function2<Composer, Int, Unit> {
    /**
     * Runs the body when the composer asks for it and otherwise skips the whole group; only the
     * low two bits of changed are examined here.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Throws ClassCastException for any Composer that is not a GapComposer, because the group
        // and remember calls below are made on that type.
        val gapComposer = composer as GapComposer
        // Skips the body when the changed flags report nothing to recompose.
        if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // The compared value is the constant false, so after the first pass this normally
            // reports no change and the stored block is reused.
            val semanticsChanged = gapComposer.changed(false)
            var semanticsBlock = gapComposer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, as on first composition;
            // either condition stores a new InlineLinkLambda3(15) in the slot.
            if (semanticsChanged || semanticsBlock === Composer.Empty) {
                semanticsBlock = InlineLinkLambda3(15)
                gapComposer.updateRememberedValue(semanticsBlock)
            }
            // The minimum size comes after the caller's modifier and the semantics in the chain,
            // and defaultMinSize only supplies a minimum where the incoming constraints have none.
            @Suppress("UNCHECKED_CAST")
            val mergedModifier =
                modifier
                    .semantics(false, semanticsBlock as Function1<SemanticsPropertyReceiver, Unit>)
                    .defaultMinSize(minWidth = 280.dp, minHeight = 56.dp)

            // The Long goes through Color(color) and is wrapped as a SolidColor; this brush is the
            // only form in which color reaches the editor.
            val brush = SolidColor(Color(color))
            // Only the textFieldState of hyphenState goes into the decorator, while the whole
            // hyphenState is still passed to the editor.
            val textFieldState = hyphenState.textFieldState
            // An empty replace group is opened and closed at once, so the same group sequence
            // appears on every pass.
            gapComposer.startReplaceGroup(-629290930)
            gapComposer.end(false)

            // Stays null when no label was supplied, and the decorator then receives null as its
            // label lambda.
            val labelContent: ComposableLambdaImpl?
            if (label == null) {
                // The null and non-null branches use different group keys, so switching label
                // between null and a value replaces this group instead of reusing its slots.
                gapComposer.startReplaceGroup(-629223815)
                gapComposer.end(false)
                labelContent = null
            } else {
                gapComposer.startReplaceGroup(-629223814)
                // Wraps padding and the caller's label in a remembered composable lambda; the
                // label itself is not invoked at this point.
                labelContent =
                    rememberComposableLambda(
                        266061627,
                        `AlertDialogKt$$ExternalSyntheticLambda14`(padding, label, 2),
                        gapComposer,
                    )
                gapComposer.end(false)
            }

            // Built on every executed pass from enabled, interactionSource, colors and shape;
            // variant 0 of HyphenTextFieldLambda4 hands these to Container_4EFweAY with 0.0f for
            // both Float arguments.
            val container =
                rememberComposableLambda(
                    -1173564570,
                    HyphenTextFieldLambda4(0, interactionSource, colors, shape, enabled),
                    gapComposer,
                )

            // A new InputSwitcher is created on each executed pass rather than remembered. Each
            // property below is assigned from a field of this class or a value built above before
            // the object is passed on.
            val decorator =
                InputSwitcher().apply {
                    context = textFieldState

                    outputColorInfo = limits

                    glObjectsProvider = labelPosition

                    // This is the one property set to a fixed null instead of a captured value.
                    videoFrameProcessingTaskExecutor = null

                    // Receives labelContent, which is null whenever label was null.
                    samplingShaderProgramErrorListener = labelContent

                    experimentalAdjustSurfaceTextureTransformationMatrix = enabled

                    errorListenerExecutor = interactionSource

                    inputs = contentPadding

                    downstreamShaderProgram = colors

                    // Receives the container lambda built above, which is the only path by which
                    // shape reaches the editor.
                    activeTextureManager = container
                }

            // The final 0 is the changed-flags word given to the editor. limits, interactionSource
            // and enabled go both here and into the decorator, while the remaining configuration
            // arguments pass straight through.
            Room.HyphenBasicTextEditor_U_3halU(
                hyphenState,
                mergedModifier,
                enabled,
                singleLine,
                textStyle,
                styleConfig,
                linkConfig,
                mentionConfig,
                decoration,
                secure,
                keyboardOptions,
                limits,
                scrollState,
                interactionSource,
                brush,
                decorator,
                placeholder,
                padding,
                direction,
                onValueChange,
                gapComposer,
                0,
            )
        } else {
            // Leaves the previous output in place, and no remembered values are read or written on
            // a skipped pass.
            gapComposer.skipToGroupEnd()
        }
    }
}
