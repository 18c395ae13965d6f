/*
 * Styles the window of the dialog that hosts a given view. When invoked, it checks the view's
 * direct parent and goes on only if that parent is a DialogWindowProvider with a non-null window.
 * It then paints the window background with $color, sets light status and navigation bar
 * appearance to the opposite of $darkTheme, passes false to setDecorFitsSystemWindows and clears a
 * window flag. Every path returns Unit, so a missing provider or window leaves everything
 * untouched.
 */
package com.zaltafen.june.presentation.components;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.ui.window.DialogWindowProvider;
import androidx.core.view.WindowInsetsControllerCompat$Impl26;
import androidx.core.view.WindowInsetsControllerCompat$Impl30;
import androidx.core.view.WindowInsetsControllerCompat$Impl35;

import coil.fetch.ContentUriFetcher$$ExternalSyntheticApiModelOutline0;
import coil.util._FileSystems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

public final class JuneFullScreenDialogWindowSetup
implements Function0 {
    public final View $view;
    public final int $color;
    public final boolean $darkTheme;

    public JuneFullScreenDialogWindowSetup(View view, int color, boolean darkTheme) {
        this.$view = view;
        this.$color = color;
        this.$darkTheme = darkTheme;
    }

    @Override
    public final Object invoke() {
        // Only the immediate parent is tested, so the view must sit directly under the dialog's
        // window provider for any change to happen.
        ViewParent viewParent = this.$view.getParent();
        DialogWindowProvider dialogWindowProvider = viewParent instanceof DialogWindowProvider ? (DialogWindowProvider)viewParent : null;
        Unit unit = Unit.INSTANCE;
        DialogWindowProvider provider = dialogWindowProvider;
        if (provider == null) {
            return unit;
        }
        DialogWindowProvider windowProvider = provider;
        Window window = windowProvider.getWindow();
        if (window == null) {
            return unit;
        }
        Window dialogWindow = window;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(this.$color));
        boolean lightBars = !this.$darkTheme;
        // The controller is chosen by SDK level: 35 and up uses Impl35, 30 to 34 uses Impl30, and
        // anything lower uses Impl26. For example, SDK 31 gets Impl30.
        MathKt windowInsetsControllerCompat = Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerCompat$Impl35(dialogWindow) : (Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerCompat$Impl30(dialogWindow) : new WindowInsetsControllerCompat$Impl26(dialogWindow));
        MathKt insetsController = windowInsetsControllerCompat;
        insetsController.setAppearanceLightStatusBars(lightBars);
        insetsController.setAppearanceLightNavigationBars(lightBars);
        _FileSystems.setDecorFitsSystemWindows(window, false);
        // This extra window call runs only on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentUriFetcher$$ExternalSyntheticApiModelOutline0.m(window);
        }
        window.clearFlags(2);
        return unit;
    }
}
