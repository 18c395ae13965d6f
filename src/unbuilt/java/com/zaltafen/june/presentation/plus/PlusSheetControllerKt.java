package com.zaltafen.june.presentation.plus;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.zaltafen.june.presentation.navigation.Route$Bin$$ExternalSyntheticLambda0;

/**
 * Static composition locals: changing a provided value recomposes the whole provided subtree.
 * Reads outside a provider fall back to the defaults built below.
 */
public abstract class PlusSheetControllerKt {
    public static final StaticProvidableCompositionLocal LocalIsPlus;
    public static final StaticProvidableCompositionLocal LocalPlusSheetController;

    static {
        Route$Bin$$ExternalSyntheticLambda0 defaultIsPlus = new Route$Bin$$ExternalSyntheticLambda0(19);
        LocalIsPlus = new StaticProvidableCompositionLocal(1, defaultIsPlus);
        Route$Bin$$ExternalSyntheticLambda0 defaultPlusSheetController = new Route$Bin$$ExternalSyntheticLambda0(20);
        LocalPlusSheetController = new StaticProvidableCompositionLocal(1, defaultPlusSheetController);
    }
}
