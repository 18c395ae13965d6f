/*
 * Compose Shape that outlines a fixed RoundedPolygon, stretched to fill whatever size it is given.
 * On each outline request the polygon's cubics become a new Android Path. The path's bounds are
 * shifted to the origin and scaled per axis to the packed size, so the aspect ratio follows the
 * size and not the polygon.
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
import androidx.graphics.shapes.RoundedPolygon;

import coil.util.DrawableUtils;

public final class RoundedPolygonShape implements Shape {

    public final RoundedPolygon polygon;

    public RoundedPolygonShape(RoundedPolygon polygon) {

        this.polygon = polygon;
    }

    @Override
    public Outline createOutline_Pq9zytI(
        long size,
        LayoutDirection layoutDirection,
        Density density) {

        Path path = new Path();

        // Reads the polygon's cubics directly; unlike MorphShape, there is no progress to sample.
        DrawableUtils.pathFromCubics(path, this.polygon.cubics);

        RectF rectF = new RectF();

        path.computeBounds(rectF, true);

        Matrix matrix = new Matrix();

        // After this shift the bounds start at (0,0). A zero-width or zero-height axis then keeps
        // scale 1 instead of dividing by zero. For example, bounds 0.5..1.5 on both axes at size
        // 40 by 40 become 0..1, then scale by 40 to 0..40.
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
