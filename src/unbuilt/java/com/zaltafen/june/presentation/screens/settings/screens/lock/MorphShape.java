/*
 * Compose Shape that outlines a Morph frozen at one progress value. Each outline request turns the
 * morph's cubics into a new Android Path and measures its bounds. The path is then shifted so its
 * top-left corner sits at the origin and scaled on each axis to fill the requested size exactly,
 * and it is returned as a generic outline.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.BrushKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Outline$Generic;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.graphics.shapes.Morph;

import coil.util.DrawableUtils;

public final class MorphShape implements Shape {

    public final Morph morph;

    /**
     * Passed to Morph.asCubics on every outline request; showing a different point of the morph
     * takes a new MorphShape.
     */
    public final float progress;

    public MorphShape(Morph morph, float progress) {

        this.morph = morph;
        this.progress = progress;
    }

    @Override
    public Outline createOutline_Pq9zytI(
        long size,
        LayoutDirection layoutDirection,
        Density density) {

        Path path = new Path();

        Morph morph_ = this.morph;

        DrawableUtils.pathFromCubics(path, morph_.asCubics(this.progress));

        RectF rectF = new RectF();

        path.computeBounds(rectF, true);

        Matrix matrix = new Matrix();

        // Translating first keeps the scale from also stretching the offset. Bounds (-1,-1) to
        // (1,1) at size 100 by 50 move to 0..2, then scale by 50 and 25 to fill 0..100 and 0..50.
        matrix.postTranslate(-rectF.left, -rectF.top);

        // Stretch the path bounds to the packed width (high bits) and height (low bits) of the size
        matrix.postScale(
                        rectF.width() > 0.0f
                                ? Float.intBitsToFloat((int) (size >> 32)) / rectF.width()
                                : 1.0f,
                        rectF.height() > 0.0f
                                ? Float.intBitsToFloat((int) (size & 0xffffffffL)) / rectF.height()
                                : 1.0f);

        path.transform(matrix);

        return new Outline$Generic(new AndroidPath(path));
    }
}
