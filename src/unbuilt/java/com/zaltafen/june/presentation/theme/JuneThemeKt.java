/*
 * Builds the app's Compose theme from an AppTheme. JuneTheme resolves the dark flag from the theme
 * mode and hands it, with the host View, to a remembered side effect. It then picks a seed colour
 * and passes the seed, the dark flag and typography built from the app font to
 * DynamicMaterialTheme_bLGS3X0, which renders the content lambda. When composition of this
 * function ends, it registers a block that reruns it with the same arguments. Three static
 * composition locals, LocalAppTheme, LocalInternetAllowed and LocalSyncEnabled, are declared here
 * with default factories.
 */
package com.zaltafen.june.presentation.theme;

import android.os.Build;
import android.view.View;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.TimePickerKt$$ExternalSyntheticLambda46;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.BrushKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.room.coroutines.ConnectionPoolImpl$$ExternalSyntheticLambda2;
import androidx.sqlite.SQLite;

import coil.decode.DecodeUtils;

import com.zaltafen.june.core.domain.model.AppTheme;
import com.zaltafen.june.core.domain.model.enums.ThemeMode;
import com.zaltafen.june.presentation.navigation.Route$Bin$$ExternalSyntheticLambda0;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.datetime.UtcOffsetJvmKt$$ExternalSyntheticLambda0;

public abstract class JuneThemeKt {
    /**
     * Static locals do not track individual reads: providing a new value recomposes everything
     * under the provider, so they suit values that change rarely.
     */
    public static final StaticProvidableCompositionLocal LocalAppTheme;
    public static final StaticProvidableCompositionLocal LocalInternetAllowed;
    public static final StaticProvidableCompositionLocal LocalSyncEnabled;

    static {
        LocalAppTheme = new StaticProvidableCompositionLocal(0, new UtcOffsetJvmKt$$ExternalSyntheticLambda0(13));
        LocalInternetAllowed = new StaticProvidableCompositionLocal(0, new UtcOffsetJvmKt$$ExternalSyntheticLambda0(14));
        LocalSyncEnabled = new StaticProvidableCompositionLocal(0, new Route$Bin$$ExternalSyntheticLambda0(19));
    }

    /**
     * i carries the caller's changed bits. f is not read before it is overwritten with 1.0 on the
     * executing path; on the skip path it passes through to the restart block unchanged.
     */
    public static final void JuneTheme(final AppTheme appTheme, float f, final ComposableLambdaImpl composableLambdaImpl, Composer composer, final int i) {
        boolean isSystemInDarkTheme;
        long seedColor;
        boolean useDarkTheme;
        Object rememberedValue;
        GapComposer gapComposer = (GapComposer) composer;
        gapComposer.startRestartGroup(-413167794);
        // In appTheme's bit slot, 4 means changed and 2 means unchanged; 48 fills the next slot
        // for f, and i contributes the content lambda's bits.
        int dirty = (gapComposer.changedInstance(appTheme) ? 4 : 2) | i | 48;
        // The function runs unless the force bit (dirty & 1) is clear and (dirty & 147) is exactly
        // 146. For example, an unchanged appTheme (2), the fixed 16 from 48 and 128 from i give
        // 146, so it skips. A changed appTheme (4) drops bit 1 and gives 144, so it runs.
        if (gapComposer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            OpaqueKey opaqueKey = ComposerKt.invocation;
            ThemeMode themeMode = appTheme.getThemeMode();
            int[] mapping = JuneThemeKt$WhenMappings.$EnumSwitchMapping$0;
            // Each mode gets its own replace group with a distinct key, so slot data from one
            // branch is never reused by another when the mode changes. A 0 from the table reaches
            // default and throws.
            switch (mapping[themeMode.ordinal()]) {
                case 1:
                    gapComposer.startReplaceGroup(-1917252925);
                    isSystemInDarkTheme = ImageKt.isSystemInDarkTheme(gapComposer);
                    gapComposer.end(false);
                    break;
                case 2:
                    gapComposer.startReplaceGroup(694750818);
                    gapComposer.end(false);
                    isSystemInDarkTheme = false;
                    break;
                case 3:
                    gapComposer.startReplaceGroup(694782525);
                    gapComposer.end(false);
                    isSystemInDarkTheme = true;
                    break;
                default:
                    throw Format$$ExternalSyntheticOutline0.m(gapComposer, -1917254591, false);
            }
            View view = (View) gapComposer.consume(AndroidCompositionLocals_androidKt.LocalView);
            // In edit mode the side effect is skipped, but a group is still started so the single
            // end call after the if/else always closes one.
            if (!view.isInEditMode()) {
                gapComposer.startReplaceGroup(694864066);
                // The lambda built from the View and the dark flag is rebuilt only when one of
                // them changes; otherwise the cached instance from the slot table is handed to
                // Updater.SideEffect.
                boolean changedInstance = gapComposer.changedInstance(view) | gapComposer.changed(isSystemInDarkTheme);
                rememberedValue = gapComposer.rememberedValue();
                if (changedInstance || rememberedValue == Composer$Companion.Empty) {
                    rememberedValue = new ConnectionPoolImpl$$ExternalSyntheticLambda2(view, isSystemInDarkTheme, 4);
                    gapComposer.updateRememberedValue(rememberedValue);
                }
                Updater.SideEffect((Function0) rememberedValue, gapComposer);
            } else {
                gapComposer.startReplaceGroup(693561012);
            }
            gapComposer.end(false);
            // A colour from DecodeUtils.colorResource is used only when the material theme flag is
            // set and the SDK is 31 or higher. For example, the flag on SDK 30 still falls back to
            // BrushKt.Color of the stored seed.
            if (appTheme.getMaterialTheme() && Build.VERSION.SDK_INT >= 31) {
                gapComposer.startReplaceGroup(695315147);
                seedColor = DecodeUtils.colorResource(gapComposer);
                gapComposer.end(false);
            } else {
                gapComposer.startReplaceGroup(695392771);
                gapComposer.end(false);
                seedColor = BrushKt.Color(appTheme.getSeedColor());
            }
            // The mode is mapped a second time, so useDarkTheme always matches isSystemInDarkTheme
            // for the same mode; the first result feeds only the side effect.
            switch (mapping[appTheme.getThemeMode().ordinal()]) {
                case 1:
                    gapComposer.startReplaceGroup(-1917226557);
                    useDarkTheme = ImageKt.isSystemInDarkTheme(gapComposer);
                    gapComposer.end(false);
                    break;
                case 2:
                    gapComposer.startReplaceGroup(695572194);
                    gapComposer.end(false);
                    useDarkTheme = false;
                    break;
                case 3:
                    gapComposer.startReplaceGroup(695607869);
                    gapComposer.end(false);
                    useDarkTheme = true;
                    break;
                default:
                    throw Format$$ExternalSyntheticOutline0.m(gapComposer, -1917228335, false);
            }
            // Typography comes from SQLite.provideTypography with scale 1.0, the app font and its
            // variation. The style and amoled flag come straight from appTheme, and the remaining
            // zeros and nulls are passed as given.
            ExceptionsKt.DynamicMaterialTheme_bLGS3X0(seedColor, useDarkTheme, appTheme.getWithAmoled(), appTheme.getStyle(), 0.0, null, null, null, SQLite.provideTypography(1.0f, appTheme.getAppFont(), appTheme.getAppFontVariation(), gapComposer, 6, 0), null, composableLambdaImpl, gapComposer, 0, 12582912);
            f = 1.0f;
        } else {
            gapComposer.skipToGroupEnd();
        }
        // A null scope means nothing can invalidate this call; otherwise the stored block reruns
        // JuneTheme with appTheme, f, the content lambda and i.
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TimePickerKt$$ExternalSyntheticLambda46(appTheme, f, composableLambdaImpl, i, 3);
        }
    }
}
