/*
 * Renders a full-width Material3 outlined text field as a composable content lambda, using the
 * values captured at construction. On each call it checks the composer's change flags and either
 * skips its group or rebuilds the label lambda, the leading icon and the theme's bodyLarge text
 * style. It then forwards those, together with the captured value, change callback, enabled flag,
 * trailing icon, visual transformation, keyboard type, shape and colors, to OutlinedTextField.
 * Only whether supportingText is null affects the output here; the string itself is never rendered
 * by this class.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.GapComposer$$ExternalSyntheticLambda3;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final  class JuneOutlinedTextFieldContent implements Function2 {

    /**
     * Read only through null checks in invoke; its contents are never passed on.
     */
    public final String supportingText;
    public final String labelText;
    public final TextStyle labelStyle;
    public final Integer leadingIconRes;
    public final int keyboardType;
    public final String value;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;
    public final Shape shape;
    public final TextFieldColors colors;

    public JuneOutlinedTextFieldContent(
            String supportingText,
            String labelText,
            TextStyle labelStyle,
            Integer leadingIconRes,
            int keyboardType,
            String value,
            Function1 onValueChange,
            boolean enabled,
            Function2 trailingIcon,
            VisualTransformation visualTransformation,
            Shape shape,
            TextFieldColors colors){
        this.supportingText=supportingText;
        this.labelText=labelText;
        this.labelStyle=labelStyle;
        this.leadingIconRes=leadingIconRes;
        this.keyboardType=keyboardType;
        this.value=value;
        this.onValueChange=onValueChange;
        this.enabled=enabled;
        this.trailingIcon=trailingIcon;
        this.visualTransformation=visualTransformation;
        this.shape=shape;
        this.colors=colors;
    }
    @Override
    public final Object invoke(Object o, Object o2) {
        GapComposer composer = (GapComposer) o;
        int intValue = ((Integer) o2).intValue();
        // shouldRun is false only when the low two bits equal 2. For example, 6 & 3 = 2 gives
        // false, which lets the composer skip, while 3 & 3 = 3 gives true.
        boolean shouldRun = (intValue & 3) != 2;
        if (composer.shouldExecute(intValue & 1, shouldRun)) {
            OpaqueKey opaqueKey = ComposerKt.invocation;
            Modifier m = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            boolean z = supportingText!=null;
            // The label lambda is remembered in the composition under a fixed key, so
            // recompositions reuse one lambda object that draws labelText with labelStyle.
            ComposableLambdaImpl composableLambdaImpl = Expect_jvmKt.rememberComposableLambda(1937945297, new GapComposer$$ExternalSyntheticLambda3(labelText, 10, labelStyle), composer);
            boolean z2=supportingText==null;
            // z2 != true is the same as supportingText != null. The leading icon and the field's
            // flag argument after the null therefore always get the same value, z.
            ComposableLambdaImpl createLeadingIcon = JuneMapKt.createLeadingIcon(leadingIconRes, z2!=true, composer);
            // The style comes from the MaterialTheme in scope at this point of the composition, so
            // the field follows theme changes rather than a captured style.
            TextStyle textStyle = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).typography.bodyLarge;
            // The arguments are positional and must follow OutlinedTextField's parameter order.
            // keyboardType is wrapped in a new KeyboardOptions on every run that executes.
            CardKt.OutlinedTextField(
                    value,
                    onValueChange,
                    m,
                    enabled,
                    textStyle,
                    composableLambdaImpl,
                    createLeadingIcon,
                    trailingIcon,
                    null,
                    z,
                    visualTransformation,
                    new KeyboardOptions(0,null,keyboardType,0,123),
                    null,
                    true,
                    0,
                    0,
                    shape,
                    colors,
                    composer,
                    384,
                    12582912,
                    859216);
        } else {
            // When execution is skipped, jumping to the group end keeps the field emitted by the
            // previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
