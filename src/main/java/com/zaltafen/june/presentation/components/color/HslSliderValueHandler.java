/*
 * Takes a slider's new float, stores it in firstState and rebuilds an ARGB color int from three
 * HSL components, writing it into colorState. The new value sits at the HSL position that variant
 * gives, and secondState then thirdState fill the other two positions in HSL order.
 */
package com.zaltafen.june.presentation.components.color;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.core.graphics.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HslSliderValueHandler implements Function1 {
    public final int variant;
    public final MutableState colorState;
    public final MutableFloatState firstState;
    public final MutableFloatState secondState;
    public final MutableFloatState thirdState;

    public HslSliderValueHandler(MutableFloatState firstState, MutableFloatState secondState, MutableFloatState thirdState, MutableState colorState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.colorState = colorState;
    }

    // The variant selects which HSL component (hue, saturation, lightness) the new value replaces.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object valueArg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState colorState = this.colorState;
        MutableFloatState thirdState = this.thirdState;
        MutableFloatState secondState = this.secondState;
        MutableFloatState firstState = this.firstState;
        // A non-Float argument throws ClassCastException, and a null one a NullPointerException on
        // unboxing.
        float value = (Float) valueArg;
        switch (variant) {
            // firstState always receives value, so it must be the slider's own component; with
            // variant 1 and states holding 0.4, 200 and 0.5, the array becomes {200, value, 0.5}.
            case 0:
                firstState.setFloatValue(value);
                // HSLToColor reads the array as hue, saturation, lightness; its int result is
                // boxed into colorState.
                colorState.setValue(ColorUtils.HSLToColor(new float[]{value, secondState.getFloatValue(), thirdState.getFloatValue()}));
                return unit;
            case 1:
                firstState.setFloatValue(value);
                colorState.setValue(ColorUtils.HSLToColor(new float[]{secondState.getFloatValue(), value, thirdState.getFloatValue()}));
                return unit;
            default:
                firstState.setFloatValue(value);
                colorState.setValue(ColorUtils.HSLToColor(new float[]{secondState.getFloatValue(), thirdState.getFloatValue(), value}));
                return unit;
        }
    }
}
