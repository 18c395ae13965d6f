/*
 * Gates a font-selection confirm callback behind the Plus requirement. If the choice needs Plus
 * and the user lacks it, the Plus sheet is opened with a callback that runs onConfirm. In every
 * other case onConfirm runs at once.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import com.zaltafen.june.presentation.plus.PlusSheetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class FontSelectionConfirmAction implements Function0 {
    public final boolean requiresPlus;
    public final boolean hasPlus;
    public final PlusSheetController plusSheetController;
    public final Function0 onConfirm;

    public FontSelectionConfirmAction(boolean requiresPlus, boolean hasPlus, PlusSheetController plusSheetController, Function0 onConfirm) {
        this.requiresPlus = requiresPlus;
        this.hasPlus = hasPlus;
        this.plusSheetController = plusSheetController;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only requiresPlus true together with hasPlus false takes the sheet path. For example,
        // requiresPlus false with hasPlus false confirms directly.
        if (!this.requiresPlus || this.hasPlus) {
            this.onConfirm.invoke();
        } else {
            // onConfirm is deferred into the callback given to show, so whether it runs is left to
            // the sheet controller.
            this.plusSheetController.show(() -> {
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
