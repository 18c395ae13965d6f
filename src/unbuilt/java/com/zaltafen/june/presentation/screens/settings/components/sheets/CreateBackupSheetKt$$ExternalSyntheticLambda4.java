/*
 * Draws three checkbox tiles labelled media, audios and songs, each showing an optional count from
 * PreBackupCounts and a tint read from a colour state. Each tile's checked flag lives in a
 * MutableState, and the change callback given to the tile is built around that same state and
 * cached in the composer, so a toggle writes back to the state that drives the tile. classId picks
 * one of two branches that are identical except for the ints given to the callbacks and the
 * UpdateSheetKt lambdas passed to the tiles. When Compose reports no relevant change, the body
 * skips to the end of its group instead of redrawing.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.room.Room;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import com.zaltafen.june.R;
import com.zaltafen.june.core.domain.backup.PreBackupCounts;
import com.zaltafen.june.presentation.components.JuneMapKt;
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt$$ExternalSyntheticLambda6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CreateBackupSheetKt$$ExternalSyntheticLambda4 implements Function3 {
    /**
     * 0 selects the first branch in invoke; every other value selects the default branch.
     */
    public final int $classId;
    /**
     * May be null, in which case every label falls back to its text without a count part.
     */
    public final PreBackupCounts $counts;
    public final MutableState $mediaChecked;
    public final State $mediaColor;
    public final MutableState $audiosChecked;
    public final State $audiosColor;
    public final MutableState $songsChecked;
    public final State $songsColor;

    /**
     * Parameters run media, audios, songs, with each checked state followed by its colour state
     * and classId last.
     */
    public CreateBackupSheetKt$$ExternalSyntheticLambda4(PreBackupCounts counts, MutableState mediaChecked, State mediaColor, MutableState audiosChecked, State audiosColor, MutableState songsChecked, State songsColor, int classId) {
        this.$classId = classId;
        this.$counts = counts;
        this.$mediaChecked = mediaChecked;
        this.$audiosChecked = audiosChecked;
        this.$audiosColor = audiosColor;
        this.$songsChecked = songsChecked;
        this.$songsColor = songsColor;
        this.$mediaColor = mediaColor;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Composer's marker for an empty remembered slot; each rememberedValue result below is
        // compared to it by reference to decide when a callback must be created.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Composer composer = (Composer)object2;
        // Compose's changed bitmask for this call, which arrives boxed as the third argument.
        int changed = (Integer)object3;
        // The body runs only when the changed flags require recomposition
        boolean shouldRun = (changed & 0x11) != 16;
        // The cast ties the body to GapComposer, whose shouldExecute and remembered-value slots
        // are used below.
        GapComposer gapComposer = (GapComposer)composer;
        switch (this.$classId) {
            case 0: {
                // shouldExecute receives the lowest changed bit and the flag computed above; when
                // it returns false, skipToGroupEnd keeps the previous output instead of rebuilding
                // the tiles.
                if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    // When counts is null the count part is null, and the next line substitutes an
                    // empty literal so the label is built from the looked-up text alone.
                    String mediaCount = this.$counts != null ? Format$$ExternalSyntheticOutline0.m(this.$counts.getTotalMedia(), " ") : null;
                    // The second part is the string looked up for R.string.media through the
                    // current composer.
                    String mediaLabel = OperationKt$$ExternalSyntheticLambda0.m(mediaCount == null ? "" : mediaCount, Room.stringResource(R.string.media, gapComposer));
                    String audiosCount = this.$counts != null ? Format$$ExternalSyntheticOutline0.m(this.$counts.getTotalAudios(), " ") : null;
                    String audiosLabel = OperationKt$$ExternalSyntheticLambda0.m(audiosCount == null ? "" : audiosCount, Room.stringResource(R.string.audios, gapComposer));
                    String songsCount = this.$counts != null ? Format$$ExternalSyntheticOutline0.m(this.$counts.getTotalSongs(), " ") : null;
                    // Same null fallback as the two labels above, with the condition written the
                    // other way round.
                    String songsLabel = OperationKt$$ExternalSyntheticLambda0.m(songsCount != null ? songsCount : "", Room.stringResource(R.string.songs, gapComposer));
                    // Reading state values inside the body subscribes this scope to them, so a
                    // change to a checked flag or a colour makes this body run again.
                    boolean mediaValue = (Boolean)this.$mediaChecked.getValue();
                    // Color.value is the colour's packed long form, which is handed unboxed to the
                    // tile.
                    long mediaTint = ((Color)this.$mediaColor.getValue()).value;
                    // The callback is created only on the first run and is afterwards returned
                    // from the composer's slot, so the tile keeps getting the same object. The
                    // three rememberedValue calls must keep this order on every run, because slots
                    // are matched by position.
                    Object onMediaChange = gapComposer.rememberedValue();
                    if (onMediaChange == empty) {
                        // Bound to the media state; this branch passes 9, 10 and 11 for its three
                        // tiles, and the other branch passes 5, 6 and 7.
                        onMediaChange = new PinSetupScreenKt$$ExternalSyntheticLambda6(9, this.$mediaChecked);
                        gapComposer.updateRememberedValue(onMediaChange);
                    }
                    // Across the three tiles, only the value, label, callback, UpdateSheetKt
                    // lambda, tint and the int 0, 1 or 2 before the constant 3 change; the
                    // trailing two ints are the same each time.
                    JuneMapKt.JuneCheckboxTile_nrscYUY(mediaValue, mediaLabel, (Function1)onMediaChange, null, UpdateSheetKt._lambda$_36917529, false, null, null, mediaTint, null, 0, 3, 0.0f, 0.0f, gapComposer, 196992, 843736);
                    boolean audiosValue = (Boolean)this.$audiosChecked.getValue();
                    long audiosTint = ((Color)this.$audiosColor.getValue()).value;
                    Object onAudiosChange = gapComposer.rememberedValue();
                    if (onAudiosChange == empty) {
                        onAudiosChange = new PinSetupScreenKt$$ExternalSyntheticLambda6(10, this.$audiosChecked);
                        gapComposer.updateRememberedValue(onAudiosChange);
                    }
                    JuneMapKt.JuneCheckboxTile_nrscYUY(audiosValue, audiosLabel, (Function1)onAudiosChange, null, UpdateSheetKt.lambda$1623612688, false, null, null, audiosTint, null, 1, 3, 0.0f, 0.0f, gapComposer, 196992, 843736);
                    boolean songsValue = (Boolean)this.$songsChecked.getValue();
                    long songsTint = ((Color)this.$songsColor.getValue()).value;
                    Object onSongsChange = gapComposer.rememberedValue();
                    if (onSongsChange == empty) {
                        onSongsChange = new PinSetupScreenKt$$ExternalSyntheticLambda6(11, this.$songsChecked);
                        gapComposer.updateRememberedValue(onSongsChange);
                    }
                    JuneMapKt.JuneCheckboxTile_nrscYUY(songsValue, songsLabel, (Function1)onSongsChange, null, UpdateSheetKt.lambda$1616232367, false, null, null, songsTint, null, 2, 3, 0.0f, 0.0f, gapComposer, 196992, 843736);
                } else {
                    // Nothing is redrawn, and the tiles from the last run stay in place.
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Mirrors case 0 with the same labels, states and tile order, differing only in
                // the callback ints and the UpdateSheetKt lambdas, so an edit to one branch does
                // not reach instances built with the other classId.
                if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    String mediaCount = this.$counts != null ? Format$$ExternalSyntheticOutline0.m(this.$counts.getTotalMedia(), " ") : null;
                    String mediaLabel = OperationKt$$ExternalSyntheticLambda0.m(mediaCount == null ? "" : mediaCount, Room.stringResource(R.string.media, gapComposer));
                    String audiosCount = this.$counts != null ? Format$$ExternalSyntheticOutline0.m(this.$counts.getTotalAudios(), " ") : null;
                    String audiosLabel = OperationKt$$ExternalSyntheticLambda0.m(audiosCount == null ? "" : audiosCount, Room.stringResource(R.string.audios, gapComposer));
                    String songsCount = this.$counts != null ? Format$$ExternalSyntheticOutline0.m(this.$counts.getTotalSongs(), " ") : null;
                    String songsLabel = OperationKt$$ExternalSyntheticLambda0.m(songsCount != null ? songsCount : "", Room.stringResource(R.string.songs, gapComposer));
                    boolean mediaValue = (Boolean)this.$mediaChecked.getValue();
                    long mediaTint = ((Color)this.$mediaColor.getValue()).value;
                    Object onMediaChange = gapComposer.rememberedValue();
                    if (onMediaChange == empty) {
                        onMediaChange = new PinSetupScreenKt$$ExternalSyntheticLambda6(5, this.$mediaChecked);
                        gapComposer.updateRememberedValue(onMediaChange);
                    }
                    JuneMapKt.JuneCheckboxTile_nrscYUY(mediaValue, mediaLabel, (Function1)onMediaChange, null, UpdateSheetKt.lambda$1833938894, false, null, null, mediaTint, null, 0, 3, 0.0f, 0.0f, gapComposer, 196992, 843736);
                    boolean audiosValue = (Boolean)this.$audiosChecked.getValue();
                    long audiosTint = ((Color)this.$audiosColor.getValue()).value;
                    Object onAudiosChange = gapComposer.rememberedValue();
                    if (onAudiosChange == empty) {
                        onAudiosChange = new PinSetupScreenKt$$ExternalSyntheticLambda6(6, this.$audiosChecked);
                        gapComposer.updateRememberedValue(onAudiosChange);
                    }
                    JuneMapKt.JuneCheckboxTile_nrscYUY(audiosValue, audiosLabel, (Function1)onAudiosChange, null, UpdateSheetKt._lambda$_124356681, false, null, null, audiosTint, null, 1, 3, 0.0f, 0.0f, gapComposer, 196992, 843736);
                    boolean songsValue = (Boolean)this.$songsChecked.getValue();
                    long songsTint = ((Color)this.$songsColor.getValue()).value;
                    Object onSongsChange = gapComposer.rememberedValue();
                    if (onSongsChange == empty) {
                        onSongsChange = new PinSetupScreenKt$$ExternalSyntheticLambda6(7, this.$songsChecked);
                        gapComposer.updateRememberedValue(onSongsChange);
                    }
                    JuneMapKt.JuneCheckboxTile_nrscYUY(songsValue, songsLabel, (Function1)onSongsChange, null, UpdateSheetKt.lambda$1373089430, false, null, null, songsTint, null, 2, 3, 0.0f, 0.0f, gapComposer, 196992, 843736);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
        }
        // The body returns Unit; its effect is the tiles emitted into the composer.
        return Unit.INSTANCE;
    }
}
