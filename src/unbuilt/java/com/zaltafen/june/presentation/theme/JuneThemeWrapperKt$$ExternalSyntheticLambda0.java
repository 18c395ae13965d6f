/*
 * Captures the arguments of a DrawableUtils.JuneThemeWrapper call so that the call can be repeated
 * later from a Function2 that receives a Composer and an Integer and returns Unit. The captured
 * journal theme, background colour hex, font variation, content lambda and defaults mask are
 * passed back unchanged on every call. classId selects a switch branch, but all three branches run
 * identical code, so its value never changes the result.
 */
package com.zaltafen.june.presentation.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import coil.util.DrawableUtils;

import com.zaltafen.june.core.domain.model.FontVariationConfig;
import com.zaltafen.june.core.domain.model.JournalTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JuneThemeWrapperKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * 0, 1 and every other value reach the same JuneThemeWrapper call.
     */
    public final int classId;
    public final JournalTheme currentTheme;
    public final String bgColorHex;
    public final FontVariationConfig fontVariationConfig;
    public final ComposableLambdaImpl content;
    /**
     * Passed unchanged as the last argument of JuneThemeWrapper on each invocation.
     */
    public final int defaults;

    public JuneThemeWrapperKt$$ExternalSyntheticLambda0(JournalTheme journalTheme, String bgColorHex, FontVariationConfig fontVariationConfig, ComposableLambdaImpl composableLambdaImpl, int changed, int defaults, int classId) {
        this.classId = classId;
        this.currentTheme = journalTheme;
        this.bgColorHex = bgColorHex;
        this.fontVariationConfig = fontVariationConfig;
        this.content = composableLambdaImpl;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flags are derived from the constant 3073 (1 + 1024 + 2048) rather than from
                // the caller, so every rerun sends the same bits. Bit 0 is the force bit that
                // checks like JuneTheme's dirty & 1 read.
                int updateChangedFlags = Updater.updateChangedFlags(3073);
                DrawableUtils.JuneThemeWrapper(this.currentTheme, this.bgColorHex, this.fontVariationConfig, this.content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = Updater.updateChangedFlags(3073);
                DrawableUtils.JuneThemeWrapper(this.currentTheme, this.bgColorHex, this.fontVariationConfig, this.content, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = Updater.updateChangedFlags(3073);
                DrawableUtils.JuneThemeWrapper(this.currentTheme, this.bgColorHex, this.fontVariationConfig, this.content, composer3, updateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
