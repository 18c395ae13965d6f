/*
 * Draws small fixed pieces of editor UI, either a text label or an icon, from one Function2 whose
 * output is picked by an integer chosen when the object is built. Each call casts its two
 * arguments to a Composer and an Integer of change flags, then switches on the stored selector to
 * reach one of twenty-nine numbered cases or the default. Every case first asks the composer
 * whether it must run; if not it skips to the end of its group, otherwise it emits its text or
 * icon into that composer. No state changes after construction, so one instance always draws the
 * same content.
 */
package com.zaltafen.june.presentation.screens.editor;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.Modifier;
import androidx.room.Room;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the untyped Function2, so nothing stops a caller from passing other types; a first
 * argument that is not a GapComposer-backed Composer or a second that is not an Integer fails with
 * ClassCastException at the casts in invoke.
 */
public final class ComposableSingletons$EditorModalsKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Selector set once by the constructor and never changed; it alone decides which case runs, so
     * two instances built with the same value draw identical content.
     */
    public final int $r8$classId;

    /**
     * Accepts any int without checking; values from 0 to 28 reach a numbered case, and every other
     * value, negatives included, falls to the default branch.
     */
    public ComposableSingletons$EditorModalsKt$$ExternalSyntheticLambda2(int i) {
        this.$r8$classId = i;
    }

    /**
     * Runs once per composition pass: obj must be the active Composer and obj2 the boxed change
     * flags passed alongside it, and the result is always Unit whichever branch runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Compose "changed" flags: content is skipped when the composer reports nothing to redraw
        int changed = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        // Dispatch happens on every call rather than once, so the composer decides afresh each
        // time whether the chosen branch emits or skips.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The low bit and a test of the low two bits go to shouldExecute; for example
                // changed = 2 gives (0, false), changed = 3 gives (1, true) and changed = 0 gives
                // (0, true). When shouldExecute returns false, skipToGroupEnd lets the composer
                // move past this group without emitting anything new.
                if (!((GapComposer) composer).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Passes only the label; the remaining arguments are placeholders, and 262142
                    // has every bit from 1 through 17 set, the same value used for every label
                    // here, all of which pass the text alone.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.camera_options_message, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if (!((GapComposer) composer2).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer2).skipToGroupEnd();
                    break;
                } else {
                    // When this branch runs it only reads ComposerKt.invocation and emits nothing,
                    // so the caller gets an empty slot from selector 1.
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if (!((GapComposer) composer3).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer3).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey3 = ComposerKt.invocation;
                    // Fixes the icon at 20 by 20 through the size modifier and uses the literal
                    // "Undo" as its content description; the final 8 matches every call that
                    // supplies a modifier but no tint.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.undo_24px, 0, composer3), "Undo", SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0F), 0L, composer3, 440, 8);
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                if (!((GapComposer) composer4).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer4).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey4 = ComposerKt.invocation;
                    // Same size and flags as the undo icon in case 2, differing only in drawable
                    // and description, so a size change meant for both must be made in both
                    // places.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.redo_24px, 0, composer4), "Redo", SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0F), 0L, composer4, 440, 8);
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                if (!((GapComposer) composer5).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer5).skipToGroupEnd();
                    break;
                } else {
                    // Like case 1, a run of this branch reads ComposerKt.invocation and emits no
                    // content.
                    OpaqueKey opaqueKey5 = ComposerKt.invocation;
                }
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                if (!((GapComposer) composer6).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer6).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey6 = ComposerKt.invocation;
                    // Content description comes from the journal_font string rather than a
                    // literal; modifier and tint are left to Icon, and 12 is the value every call
                    // here uses when it passes neither.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.brand_family_24px, 0, composer6), Room.stringResource(R.string.journal_font, composer6), null, 0L, composer6, 8, 12);
                    break;
                }
            case 6:
                Composer composer7 = (Composer) obj;
                if (!((GapComposer) composer7).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer7).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey7 = ComposerKt.invocation;
                    // Same shape as case 5 with a different drawable and string, so it draws at
                    // the icon's default size and tint.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.format_paint_24px, 0, composer7), Room.stringResource(R.string.journal_theme, composer7), null, 0L, composer7, 8, 12);
                    break;
                }
            case 7:
                Composer composer8 = (Composer) obj;
                if (!((GapComposer) composer8).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer8).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey8 = ComposerKt.invocation;
                    // Shares the replay drawable with case 9; the two differ only in the string
                    // used as content description.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.replay_24px, 0, composer8), Room.stringResource(R.string.reset_font, composer8), null, 0L, composer8, 8, 12);
                    break;
                }
            case 8:
                Composer composer9 = (Composer) obj;
                if (!((GapComposer) composer9).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer9).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey9 = ComposerKt.invocation;
                    // Emits the same check icon and action_done description as case 10; editing
                    // one of these cases leaves the other unchanged.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.check_24px, 0, composer9), Room.stringResource(R.string.action_done, composer9), null, 0L, composer9, 8, 12);
                    break;
                }
            case 9:
                Composer composer10 = (Composer) obj;
                if (!((GapComposer) composer10).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer10).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey10 = ComposerKt.invocation;
                    // Same drawable as case 7 but described by reset_theme instead of reset_font.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.replay_24px, 0, composer10), Room.stringResource(R.string.reset_theme, composer10), null, 0L, composer10, 8, 12);
                    break;
                }
            case 10:
                Composer composer11 = (Composer) obj;
                if (!((GapComposer) composer11).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer11).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey11 = ComposerKt.invocation;
                    // Duplicate of case 8; both must be kept in step by hand if they are meant to
                    // match.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.check_24px, 0, composer11), Room.stringResource(R.string.action_done, composer11), null, 0L, composer11, 8, 12);
                    break;
                }
            case 11:
                Composer composer12 = (Composer) obj;
                if (!((GapComposer) composer12).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer12).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey12 = ComposerKt.invocation;
                    // Unlike the other icons this one is sized 18 rather than 20, passes 392
                    // instead of 440, and still lets Icon choose the tint, hence the trailing 8.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.more_vert_24px, 0, composer12), Room.stringResource(R.string.cd_more_options, composer12), SizeKt.size_3ABfNKs(Modifier.Companion_2, 18.0F), 0L, composer12, 392, 8);
                    break;
                }
            case 12:
                Composer composer13 = (Composer) obj;
                if (!((GapComposer) composer13).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer13).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey13 = ComposerKt.invocation;
                    // Label read from the audio_notes string with every styling argument left to
                    // Text.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.audio_notes, composer13), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                    break;
                }
            case 13:
                Composer composer14 = (Composer) obj;
                if (!((GapComposer) composer14).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer14).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey14 = ComposerKt.invocation;
                    // Null content description with an explicit 20 size; the flags 440 and 8 match
                    // the other sized icons that supply no tint.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.playlist_play_24px, 0, composer14), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0F), 0L, composer14, 440, 8);
                    break;
                }
            case 14:
                Composer composer15 = (Composer) obj;
                if (!((GapComposer) composer15).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer15).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey15 = ComposerKt.invocation;
                    // Label from action_delete, drawn with the same default styling as the other
                    // labels.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.action_delete, composer15), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                    break;
                }
            case 15:
                Composer composer16 = (Composer) obj;
                if (!((GapComposer) composer16).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer16).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey16 = ComposerKt.invocation;
                    // The only icon that passes its own tint: it reads the theme through consume
                    // on _localMaterialTheme and takes colorScheme.error, so a theme change alters
                    // its colour; because tint is supplied, the final value is 0.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.delete_24px, 0, composer16), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0F), ((MaterialTheme$Values) ((GapComposer) composer16).consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, composer16, 440, 0);
                    break;
                }
            case 16:
                Composer composer17 = (Composer) obj;
                if (!((GapComposer) composer17).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer17).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey17 = ComposerKt.invocation;
                    // Label from change_location, again with default styling.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.change_location, composer17), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                    break;
                }
            case 17:
                Composer composer18 = (Composer) obj;
                if (!((GapComposer) composer18).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer18).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey18 = ComposerKt.invocation;
                    // Edit icon with no description, modifier or tint; case 21 emits exactly the
                    // same call.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.edit_24px, 0, composer18), null, null, 0L, composer18, 56, 12);
                    break;
                }
            case 18:
                Composer composer19 = (Composer) obj;
                if (!((GapComposer) composer19).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer19).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey19 = ComposerKt.invocation;
                    // Label from action_remove; case 28 draws the same text.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.action_remove, composer19), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 262142);
                    break;
                }
            case 19:
                Composer composer20 = (Composer) obj;
                if (!((GapComposer) composer20).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer20).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey20 = ComposerKt.invocation;
                    // Delete icon with no description and default size and tint, identical to the
                    // default branch and unlike the error-tinted delete icon in case 15.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.delete_24px, 0, composer20), null, null, 0L, composer20, 56, 12);
                    break;
                }
            case 20:
                Composer composer21 = (Composer) obj;
                if (!((GapComposer) composer21).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer21).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey21 = ComposerKt.invocation;
                    // Passes literal text instead of a string id, so the label is fixed regardless
                    // of the loaded string resources; literal labels pass 6 where looked-up labels
                    // pass 0.
                    TextKt.Text_Nvy7gAk("Edit Details", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                    break;
                }
            case 21:
                Composer composer22 = (Composer) obj;
                if (!((GapComposer) composer22).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer22).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey22 = ComposerKt.invocation;
                    // Same call as case 17, drawing the edit icon with defaults.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.edit_24px, 0, composer22), null, null, 0L, composer22, 56, 12);
                    break;
                }
            case 22:
                Composer composer23 = (Composer) obj;
                if (!((GapComposer) composer23).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer23).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey23 = ComposerKt.invocation;
                    // Literal label, passed with the same 6 and mask as case 20.
                    TextKt.Text_Nvy7gAk("Open Library", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                    break;
                }
            case 23:
                Composer composer24 = (Composer) obj;
                if (!((GapComposer) composer24).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer24).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey24 = ComposerKt.invocation;
                    // Music-note icon with no description, drawn at default size and tint.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.music_note_24px, 0, composer24), null, null, 0L, composer24, 56, 12);
                    break;
                }
            case 24:
                Composer composer25 = (Composer) obj;
                if (!((GapComposer) composer25).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer25).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey25 = ComposerKt.invocation;
                    // Literal label for this entry, handled like the other literal labels.
                    TextKt.Text_Nvy7gAk("Trim Clip", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                    break;
                }
            case 25:
                Composer composer26 = (Composer) obj;
                if (!((GapComposer) composer26).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer26).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey26 = ComposerKt.invocation;
                    // Icon with no description at default size and tint, following the pattern of
                    // cases 19 and 23.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.more_time_24px, 0, composer26), null, null, 0L, composer26, 56, 12);
                    break;
                }
            case 26:
                Composer composer27 = (Composer) obj;
                if (!((GapComposer) composer27).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer27).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey27 = ComposerKt.invocation;
                    // Literal label with the same flags as the other literal labels.
                    TextKt.Text_Nvy7gAk("Add to Library", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 262142);
                    break;
                }
            case 27:
                Composer composer28 = (Composer) obj;
                if (!((GapComposer) composer28).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer28).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey28 = ComposerKt.invocation;
                    // Icon with no description at default size and tint.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.music_note_add_24px, 0, composer28), null, null, 0L, composer28, 56, 12);
                    break;
                }
            case 28:
                Composer composer29 = (Composer) obj;
                if (!((GapComposer) composer29).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer29).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey29 = ComposerKt.invocation;
                    // Repeats case 18; a change to one label does not carry over to the other.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.action_remove, composer29), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 262142);
                    break;
                }
            // Reached for any selector outside 0 to 28, so an unexpected value still draws content
            // instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                if (!((GapComposer) composer30).shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ((GapComposer) composer30).skipToGroupEnd();
                    break;
                } else {
                    OpaqueKey opaqueKey30 = ComposerKt.invocation;
                    // Same delete icon call as case 19, so out-of-range selectors render like
                    // selector 19.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.delete_24px, 0, composer30), null, null, 0L, composer30, 56, 12);
                    break;
                }
        }
        // Unit is returned on both the skip and emit paths, so callers cannot tell from the result
        // which one happened.
        return unit;
    }
}
