/*
 * Builds a fresh snapshot MutableFloatState on each invoke, seeded from one slot of the shared
 * initialValues array that variant picks.
 */
package com.zaltafen.june.presentation.components.color;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class FloatStateFactory implements Function0 {
    public final int variant;
    public final float[] initialValues;

    public FloatStateFactory(float[] initialValues, int variant) {
        this.variant = variant;
        this.initialValues = initialValues;
    }

    // The variant is the index of the initial value the new state starts from.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        float[] values = this.initialValues;
        // Only 0 and 1 pick their own slot; any other variant, such as -1 or 5, reads values[2],
        // which throws ArrayIndexOutOfBoundsException if the array holds fewer than three entries.
        switch (variant) {
            case 0:
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(values[0]);
            case 1:
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(values[1]);
            default:
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(values[2]);
        }
    }
}
