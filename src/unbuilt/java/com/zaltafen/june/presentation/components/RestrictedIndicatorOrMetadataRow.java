/*
 * Captures the arguments of one of two composable calls so Compose can replay that call later as a
 * Function2 whose first argument is the Composer. The constructor used fixes kind: the one
 * starting with a Modifier sets 0 for InternetRestrictedIndicator, and the one starting with an
 * int sets 1 for JuneMetadataRow and does not store its trailing int. invoke ignores its second
 * argument and returns Unit.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.presentation.components.journal.JournalCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable invoker: kind 0 renders InternetRestrictedIndicator, any other kind renders
 * JuneMetadataRow.
 */
public final class RestrictedIndicatorOrMetadataRow implements Function2 {

    public final int kind;
    public final int changed;
    public final String text;
    public final String icon;
    public final Modifier modifier;

    public RestrictedIndicatorOrMetadataRow(Modifier modifier, String text, String icon, int changed) {
        kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.icon = icon;
        this.changed = changed;
    }

    public RestrictedIndicatorOrMetadataRow(int changed, String text, String icon, Modifier modifier, int ignored) {
        kind = 1;
        this.changed = changed;
        this.text = text;
        this.icon = icon;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                {
                    // The stored flags, with the low bit set, become the indicator's changed
                    // flags.
                    int $changed = Updater.updateChangedFlags(changed | 1);
                    JuneMapKt.InternetRestrictedIndicator(this.modifier, this.text, this.icon, composer, $changed);
                    break;
                }
            default:
                {
                    // For the metadata row, changed is an ordinary first argument; the row's own
                    // flags come only from updateChangedFlags(1).
                    int $changed = Updater.updateChangedFlags(1);
                    JournalCardKt.JuneMetadataRow(this.changed, this.text, this.icon, this.modifier, composer, $changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
