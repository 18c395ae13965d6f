/*
 * Declares two static composition locals: one saying whether the user has Plus, which defaults to
 * false, and one carrying the PlusSheetController, which a new controller backs when no enclosing
 * provider supplies a value.
 */
package com.zaltafen.june.presentation.plus;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class PlusSheetControllerKt {
    public static final ProvidableCompositionLocal<Boolean> LocalIsPlus;
    public static final ProvidableCompositionLocal<PlusSheetController> LocalPlusSheetController;

    static {
        // A static local does not track which readers use it, so providing a new value recomposes
        // the whole subtree below the provider.
        LocalIsPlus = CompositionLocalKt.staticCompositionLocalOf(() -> Boolean.FALSE);
        LocalPlusSheetController = CompositionLocalKt.staticCompositionLocalOf(PlusSheetController::new);
    }
}
