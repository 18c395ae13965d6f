/*
 * Works as a restart lambda that calls JuneTopAppBar again with the navigation icon, modifier, bar
 * type, title, actions, colors, scroll behavior and window insets captured at construction. This
 * lets the composer recompose the top app bar by itself. The integer the composer passes is
 * ignored. Instead, the stored changed mask is sent with bit 0 set, and the defaults mask is
 * passed unchanged.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.EnterAlwaysScrollBehavior;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class JuneTopAppBarContent implements Function2 {
    public final Function2 navigationIcon;
    public final Modifier modifier;
    public final JuneAppBarType appBarType;
    /**
     * Held as a ComposableLambdaImpl rather than a plain Function2, so only a lambda of that type
     * can be given as the title.
     */
    public final ComposableLambdaImpl title;
    public final Function3 actions;
    public final TopAppBarColors colors;
    /**
     * Typed to the enter-always scroll behavior, so only that behavior can be captured and
     * replayed.
     */
    public final EnterAlwaysScrollBehavior scrollBehavior;
    public final WindowInsets windowInsets;
    public final int changedFlags;
    public final int defaults;

    public JuneTopAppBarContent(Function2 function2, Modifier modifier, JuneAppBarType juneAppBarType, ComposableLambdaImpl composableLambdaImpl, Function3 function3, TopAppBarColors topAppBarColors, EnterAlwaysScrollBehavior enterAlwaysScrollBehavior, WindowInsets windowInsets, int i, int i2) {
        this.navigationIcon = function2;
        this.modifier = modifier;
        this.appBarType = juneAppBarType;
        this.title = composableLambdaImpl;
        this.actions = function3;
        this.colors = topAppBarColors;
        this.scrollBehavior = enterAlwaysScrollBehavior;
        this.windowInsets = windowInsets;
        this.changedFlags = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order must match JuneTopAppBar. For example, a stored mask of 0 becomes 1
        // before Updater.updateChangedFlags processes it.
        JuneMapKt.JuneTopAppBar(this.navigationIcon, this.modifier, this.appBarType, this.title, this.actions, this.colors, this.scrollBehavior, this.windowInsets, composer, Updater.updateChangedFlags(this.changedFlags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
