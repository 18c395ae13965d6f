/*
 * Undoes the lightbox's window changes when the effect leaves composition. The constructor
 * captures the values to restore, and dispose puts back the status and navigation bar appearance
 * and, on HDR-capable setups, the window color mode.
 */
package com.zaltafen.june.presentation.components.lightbox;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.datastore.core.AtomicInt;
import androidx.media3.transformer.EditingMetricsCollector$$ExternalSyntheticApiModelOutline4;

public final class LightboxSystemBarsEffectKt$LightboxSystemBarsEffect$lambda$1$0$$inlined$onDispose$1 implements DisposableEffectResult {
    public final Activity activity;
    public final AtomicInt insetsController;
    public final boolean isHdrSupported;
    public final int originalColorMode;
    public final boolean prevLightNav;
    public final boolean prevLightStatus;

    public LightboxSystemBarsEffectKt$LightboxSystemBarsEffect$lambda$1$0$$inlined$onDispose$1(AtomicInt atomicInt, boolean prevLightStatus, boolean prevLightNav, boolean isHdrSupported, Activity activity, int originalColorMode) {
        this.insetsController = atomicInt;
        this.prevLightStatus = prevLightStatus;
        this.prevLightNav = prevLightNav;
        this.isHdrSupported = isHdrSupported;
        this.activity = activity;
        this.originalColorMode = originalColorMode;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        AtomicInt atomicInt = this.insetsController;
        // The controller may be null, in which case the bar appearance is left as it is.
        if (atomicInt != null) {
            atomicInt.setAppearanceLightStatusBars(this.prevLightStatus);
        }
        if (atomicInt != null) {
            atomicInt.setAppearanceLightNavigationBars(this.prevLightNav);
        }
        // Color-mode restoring runs only when HDR support was recorded; otherwise the window is
        // left untouched.
        if (this.isHdrSupported) {
            Activity activity = this.activity;
            try {
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // Puts back the color mode captured in originalColorMode.
                        window.setColorMode(this.originalColorMode);
                    }
                }
                // This extra call on the window runs only on API level 35 or higher.
                if (Build.VERSION.SDK_INT >= 35 && activity != null) {
                    Window window2 = activity.getWindow();
                    if (window2 != null) {
                        EditingMetricsCollector$$ExternalSyntheticApiModelOutline4.m$1(window2);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
