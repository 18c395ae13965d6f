/*
 * Renders a full-width Material3 outlined secure text field as a composable content lambda. The
 * field is bound to a TextFieldState, so edits go through that state object instead of a value and
 * callback pair. When the composer's flags allow execution, it builds a remembered placeholder
 * lambda from placeholderText and placeholderStyle, a leading icon with no resource, and the
 * theme's bodyLarge style. It then forwards these with the captured state, enabled flag, trailing
 * icon, minimum lines, keyboard options, supporting-text lambda, shape, colors and interaction
 * source; otherwise it skips to the group end.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.SecureTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.GapComposer$$ExternalSyntheticLambda3;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.zaltafen.june.presentation.screens.settings.screens.lock.PasswordLockContentKt$$ExternalSyntheticLambda3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JuneSecureTextFieldContent implements Function2 {
    /**
     * Used twice: as the flag given to createLeadingIcon, and as the argument right after the
     * trailing icon in the secure field call.
     */
    public final boolean hasLeadingIcon;
    public final String placeholderText;
    public final TextStyle placeholderStyle;
    public final TextFieldState state;
    public final boolean enabled;
    public final Function2 trailingIcon;
    public final int minLines;
    public final KeyboardOptions keyboardOptions;
    /**
     * Typed as one specific lambda class, so only a supporting-text lambda of that class can be
     * passed in.
     */
    public final PasswordLockContentKt$$ExternalSyntheticLambda3 supportingText;
    public final RoundedCornerShape shape;
    public final TextFieldColors colors;
    /**
     * Passed straight to the field, so a caller holding the same source can observe the field's
     * interactions.
     */
    public final MutableInteractionSourceImpl interactionSource;

    public JuneSecureTextFieldContent(boolean z, String str, TextStyle textStyle, TextFieldState textFieldState, boolean z2, Function2 function2, int i, KeyboardOptions keyboardOptions, PasswordLockContentKt$$ExternalSyntheticLambda3 passwordLockContentKt$$ExternalSyntheticLambda3, RoundedCornerShape roundedCornerShape, TextFieldColors textFieldColors, MutableInteractionSourceImpl mutableInteractionSourceImpl) {
        this.hasLeadingIcon = z;
        this.placeholderText = str;
        this.placeholderStyle = textStyle;
        this.state = textFieldState;
        this.enabled = z2;
        this.trailingIcon = function2;
        this.minLines = i;
        this.keyboardOptions = keyboardOptions;
        this.supportingText = passwordLockContentKt$$ExternalSyntheticLambda3;
        this.shape = roundedCornerShape;
        this.colors = textFieldColors;
        this.interactionSource = mutableInteractionSourceImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        boolean z = true;
        // Same skip rule as the other content lambdas: a low-two-bit value of 2, as in flags 2 or
        // 6, clears z and lets the composer skip.
        if ((intValue & 3) == 2) {
            z = false;
        }
        if (composer.shouldExecute(intValue & 1, z)) {
            OpaqueKey opaqueKey = ComposerKt.invocation;
            Modifier m = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ComposableLambdaImpl composableLambdaImpl = Expect_jvmKt.rememberComposableLambda(1937945297, new GapComposer$$ExternalSyntheticLambda3(this.placeholderText, 10, this.placeholderStyle), composer);
            boolean z2 = this.hasLeadingIcon;
            // A null resource id is passed, so this icon depends only on the hasLeadingIcon flag
            // and whatever createLeadingIcon draws for it.
            ComposableLambdaImpl createLeadingIcon = JuneMapKt.createLeadingIcon(null, z2, composer);
            TextStyle textStyle = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).typography.bodyLarge;
            TextFieldState textFieldState = this.state;
            boolean z3 = this.enabled;
            Function2 function2 = this.trailingIcon;
            int i = this.minLines;
            KeyboardOptions keyboardOptions = this.keyboardOptions;
            // All arguments are positional and must match OutlinedSecureTextField's parameter
            // order. The state object is shared, so text typed here is visible to anyone else
            // reading the same TextFieldState.
            SecureTextFieldKt.OutlinedSecureTextField_XvU6IwQ(textFieldState, m, z3, textStyle, null, composableLambdaImpl, createLeadingIcon, function2, z2, i, (char) 0, keyboardOptions, this.supportingText, this.shape, this.colors, null, this.interactionSource, composer, 48);
        } else {
            // When skipping, the previously emitted secure field stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
