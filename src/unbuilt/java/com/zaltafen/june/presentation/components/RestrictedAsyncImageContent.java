/*
 * Calls RestrictedAsyncImage again with the modifier, image and fallback URLs, description, scale,
 * placeholder resource, alpha and background color captured at construction. Unlike the fixed-flag
 * wrappers in this package, it carries the original call's changed bits forward and hands
 * changedDefault on untouched.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestrictedAsyncImageContent implements Function2 {
    public final Modifier modifier;
    public final String imageUrl;
    public final String fallbackUrl;
    public final String contentDescription;
    public final ContentScale contentScale;
    public final int placeholderRes;
    public final float alpha;
    public final long backgroundColor;
    /**
     * Flags from the original call; invoke ORs in 1 before updateChangedFlags, so a stored 4
     * becomes 5 and a stored 5 stays 5.
     */
    public final int changed;
    /**
     * Goes to the callee's final parameter as it is and is never altered here.
     */
    public final int changedDefault;

    public RestrictedAsyncImageContent(Modifier modifier, String imageUrl, String fallbackUrl, String contentDescription, ContentScale contentScale, int placeholderRes, float alpha, long backgroundColor, int changed, int changedDefault) {
        this.modifier = modifier;
        this.imageUrl = imageUrl;
        this.fallbackUrl = fallbackUrl;
        this.contentDescription = contentDescription;
        this.contentScale = contentScale;
        this.placeholderRes = placeholderRes;
        this.alpha = alpha;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The Composer comes from the call and the flags from the stored fields; the int given to
        // invoke does not reach the callee.
        JuneVideoPlayerKt.RestrictedAsyncImage_BX5LU1g(this.modifier, this.imageUrl, this.fallbackUrl, this.contentDescription, this.contentScale, this.placeholderRes, this.alpha, this.backgroundColor, composer, Updater.updateChangedFlags(this.changed | 1), this.changedDefault);
        return unit;
    }
}
