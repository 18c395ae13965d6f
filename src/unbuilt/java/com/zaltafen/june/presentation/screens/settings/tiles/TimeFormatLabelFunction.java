/*
 * Turns one option into its display text inside composition. invoke receives the option, the
 * composer and a flags integer, and returns a String. $r8$classId picks the kind: 0 labels a
 * TimeFormat, 1 takes the first element of a Pair, and any other value gives a narrow day-of-week
 * name. Each branch opens a replace group and closes it with end(false) before returning, which
 * keeps the composer's groups balanced.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.intl.Locale;

import com.zaltafen.june.core.domain.model.enums.TimeFormat;

import java.time.DayOfWeek;
import java.time.format.TextStyle;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class TimeFormatLabelFunction implements Function3 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ TimeFormatLabelFunction(int i) {
        this.$r8$classId = i;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str;
        switch (this.$r8$classId) {
            case 0:
                TimeFormat timeFormat = (TimeFormat) obj;
                ((Integer) obj3).intValue();
                GapComposer composer = (GapComposer) obj2;
                composer.startReplaceGroup(901545540);
                OpaqueKey opaqueKey = ComposerKt.invocation;
                // Only TWELVE_HOUR yields "12 Hr", and every other TimeFormat value reads "24 Hr".
                str = timeFormat == TimeFormat.TWELVE_HOUR ? "12 Hr" : "24 Hr";
                composer.end(false);
                return str;
            case 1:
                Pair pair = (Pair) obj;
                ((Integer) obj3).intValue();
                GapComposer composer2 = (GapComposer) obj2;
                composer2.startReplaceGroup(-84010965);
                OpaqueKey opaqueKey2 = ComposerKt.invocation;
                // The Pair's first element is cast to String, so a Pair whose first is not a
                // String throws ClassCastException.
                String str2 = (String) pair.first;
                composer2.end(false);
                return str2;
            default:
                DayOfWeek dayOfWeek = (DayOfWeek) obj;
                ((Integer) obj3).intValue();
                GapComposer composer3 = (GapComposer) obj2;
                composer3.startReplaceGroup(351208337);
                OpaqueKey opaqueKey3 = ComposerKt.invocation;
                // The locale comes from LocalLocale, so labels follow the composition's locale.
                // For example, MONDAY in English gives "M" in NARROW style, and TUESDAY and
                // THURSDAY both give "T".
                Locale locale = (Locale) composer3.consume(CompositionLocalsKt.LocalLocale);
                String displayName = dayOfWeek.getDisplayName(TextStyle.NARROW, locale.platformLocale);
                composer3.end(false);
                return displayName;
        }
    }
}
