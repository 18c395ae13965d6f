/*
 * Acts as a restart lambda that calls JuneTextField_glKuAWE again with exactly the arguments
 * captured when it was created, so the composer can recompose that text field on its own. The
 * integer the composer passes is read and ignored, and the stored masks are used in its place.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JuneTextFieldContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final Modifier modifier;
    public final Integer leadingIconRes;
    public final String placeholder;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final String supportingText;
    public final int keyboardType;
    public final VisualTransformation visualTransformation;
    public final Shape shape;
    public final TextFieldColors colors;
    public final Function2 trailingIcon;
    /**
     * changedFlags, changedFlags2 and defaults hold the bitmasks of the original call and are
     * replayed on each restart; only changedFlags gets extra processing.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaults;

    public JuneTextFieldContent(String str, Function1 function1, String str2, Modifier modifier, Integer num, String str3, TextStyle textStyle, boolean z, String str4, int i, VisualTransformation visualTransformation, Shape shape, TextFieldColors textFieldColors, Function2 function2, int i2, int i3, int i4) {
        this.value = str;
        this.onValueChange = function1;
        this.label = str2;
        this.modifier = modifier;
        this.leadingIconRes = num;
        this.placeholder = str3;
        this.textStyle = textStyle;
        this.enabled = z;
        this.supportingText = str4;
        this.keyboardType = i;
        this.visualTransformation = visualTransformation;
        this.shape = shape;
        this.colors = textFieldColors;
        this.trailingIcon = function2;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.value;
        // OR-ing 1 sets bit 0 on the first mask before Updater.updateChangedFlags processes it;
        // for example, 6 becomes 7. The second mask goes through without that bit.
        int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = Updater.updateChangedFlags(this.changedFlags2);
        // Argument order must match JuneTextField_glKuAWE's parameters, and defaults is passed
        // unchanged, so parameters defaulted on the first call are defaulted again.
        JuneMapKt.JuneTextField_glKuAWE(str, this.onValueChange, this.label, this.modifier, this.leadingIconRes, this.placeholder, this.textStyle, this.enabled, this.supportingText, this.keyboardType, this.visualTransformation, this.shape, this.colors, this.trailingIcon, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
