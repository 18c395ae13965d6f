/*
 * Packages a recompose callback that re-runs EditorToolbarKt.JournalAudioItem with the arguments
 * captured when the callback was built. The Compose runtime invokes it with a Composer and a boxed
 * Integer of change flags. That Integer is only null-checked and then ignored, and the stored
 * changedFlags are used instead. Both classId branches make the same call.
 */
package com.zaltafen.june.presentation.screens.editor.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.core.domain.model.JournalTheme;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JournalAudioItemInvoker implements Function2 {
    public final int classId;
    public final int changedFlags;
    public final Set defaults;
    public final Modifier modifier;
    public final Function1 onAudioRemoved;
    public final Function1 onAudioSelected;
    public final List selectedIds;
    public final JournalTheme theme;
    public final int defaultFlags;

    public JournalAudioItemInvoker(List selectedIds, Function1 onAudioSelected, Function1 onAudioRemoved, JournalTheme theme, Set defaults, Modifier modifier, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.selectedIds = selectedIds;
        this.onAudioSelected = onAudioSelected;
        this.onAudioRemoved = onAudioRemoved;
        this.theme = theme;
        this.defaults = defaults;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags, so
                // stored flags of 6 become 7. This is the bit the link menu passes to
                // shouldExecute as dirty & 1.
                int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
                // defaultFlags passes through exactly as stored, unlike changedFlags, so the same
                // default choices apply on every re-run.
                EditorToolbarKt.JournalAudioItem(this.selectedIds, this.onAudioSelected, this.onAudioRemoved, this.theme, this.defaults, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changedFlags | 1);
                EditorToolbarKt.JournalAudioItem(this.selectedIds, this.onAudioSelected, this.onAudioRemoved, this.theme, this.defaults, this.modifier, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
