/*
 * Holds the arguments of one PlusBadge call and, when invoked by the composer, calls
 * PlusBadge_r92Gchg again with them. It lets the badge recompose by itself without its caller.
 */
package com.zaltafen.june.presentation.components.plus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import coil.util._Lifecycles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlusBadgeKt$$ExternalSyntheticLambda1 implements Function2 {
    public final Modifier modifier;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;

    /**
     * The changed argument is accepted but not stored; only the six badge arguments are kept.
     */
    public PlusBadgeKt$$ExternalSyntheticLambda1(
        Modifier modifier, 
        float horizontalPadding, 
        float verticalPadding, 
        Shape shape, 
        long containerColor, 
        long contentColor,
        int changed
    ) {
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    // Recomposition entry: re-invokes PlusBadge with the captured arguments
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags come from a fixed constant, not from the second argument, whose value is read
        // only to check it is an Integer.
        int updateChangedFlags = Updater.updateChangedFlags(433);
        _Lifecycles.PlusBadge_r92Gchg(
            modifier,
            horizontalPadding,
            verticalPadding,
            shape,
            containerColor,
            contentColor,
            composer,
            updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
