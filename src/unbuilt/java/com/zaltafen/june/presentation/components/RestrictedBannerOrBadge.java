/*
 * Bundles the arguments of one of two composable calls so Compose can replay that call later as a
 * Function2 whose first argument is the Composer. The kind field, fixed at construction, picks the
 * target: the five-argument constructor always sets kind 0, which renders
 * InternetRestrictedBanner, while the seven-argument one takes kind from its caller. invoke
 * ignores its second argument and returns Unit.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.presentation.components.journal.JournalCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable invoker: kind 0 renders InternetRestrictedBanner, any other kind renders JuneBadge.
 */
public final class RestrictedBannerOrBadge implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final boolean flag;
    public final int changed;
    public final int defaultMask;
    public final int kind;

    /**
     * The int named ignored is accepted but never stored.
     */
    public RestrictedBannerOrBadge(Modifier modifier, boolean flag, int changed, String text, int ignored,
            int defaultMask, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.text = text;
        this.defaultMask = defaultMask;
    }

    public RestrictedBannerOrBadge(Modifier modifier, String text, boolean flag, int changed, int defaultMask) {
        kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.flag = flag;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // The stored changed flags, with the low bit set, become the banner's changed
                // flags.
                JuneMapKt.InternetRestrictedBanner(this.modifier, this.text, this.flag, composer,
                        Updater.updateChangedFlags(this.changed | 1), this.defaultMask);
                break;
            default:
                // Here changed goes in as an ordinary argument ahead of text, and the badge's own
                // flags come only from updateChangedFlags(1).
                JournalCardKt.JuneBadge(this.modifier, this.flag, this.changed, this.text, composer,
                        Updater.updateChangedFlags(1), this.defaultMask);
                break;
        }
        return Unit.INSTANCE;
    }
}
