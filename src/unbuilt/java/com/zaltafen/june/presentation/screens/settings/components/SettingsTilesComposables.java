/*
 * Maps an integer chosen at construction to one of thirty settings-screen tile composables and
 * exposes it as a two-argument Kotlin function that is called with a composer and a flags integer.
 * Each call casts the composer and tests the low two bits of the flags through
 * GapComposer.shouldExecute. It then either calls the selected tile function or skips to the end
 * of the current group. The only state is the final selector, so one instance keeps rendering the
 * same tile for its whole life. Tile functions come from AmoledTileKt, except for three branches
 * that call RemindersTileKt.
 */
package com.zaltafen.june.presentation.screens.settings.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;

import com.zaltafen.june.presentation.screens.settings.tiles.AmoledTileKt;
import com.zaltafen.june.presentation.screens.settings.tiles.RemindersTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable lambda that renders one settings tile, selected by classId.
// Each case runs the tile unless the changed flags allow skipping it.
public final class SettingsTilesComposables implements Function2 {
    /**
     * Read only by the switch in invoke. Values 0 through 28 pick a numbered case, and every other
     * int, negatives and values above 28 included, lands on the default branch. An out-of-range id
     * therefore renders ForceLtrAppLayoutTile instead of failing.
     */
    public final int classId;

    /**
     * Accepts any int without checking it, because range handling is left entirely to the default
     * branch of invoke. Constructing with 99 or -1 gives the same tile as any other unmatched
     * value.
     */
    public SettingsTilesComposables(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        OpaqueKey opaqueKey;
        // All thirty branches share one shape and differ only in the tile function called. A new
        // branch needs the full pattern, including the skip path and the return, because a case
        // without its return would fall through and render the next tile as well.
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The composer is narrowed to GapComposer because shouldExecute and skipToGroupEnd
                // are called on that type. Each branch repeats the same cast before its test.
                GapComposer gapComposer = (GapComposer) composer;
                // obj2 is unboxed twice. The & 1 keeps only the lowest bit, and (& 3) != 2
                // compares the two lowest bits with binary 10. Traced: obj2 = 2 gives 0 and false,
                // obj2 = 3 gives 1 and true, obj2 = 0 gives 0 and true, and obj2 = 6 gives 0 and
                // false, since 6 & 3 is 2. Bits above the second never affect either argument.
                if (gapComposer.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    // The literal 0 is passed instead of obj2, so none of the flags this lambda
                    // received are forwarded to the tile. Every branch does the same.
                    AmoledTileKt.CompressAudioTile(0, gapComposer);
                } else {
                    // When the check declines, skipToGroupEnd moves the composer past the group's
                    // recorded content instead of calling the tile. The tile's output from the
                    // previous composition then stays in place without its body running again.
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                GapComposer gapComposer3 = (GapComposer) composer2;
                if (gapComposer3.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    // Case 1 keeps the same guard as case 0. The guard decides whether this tile's
                    // function is entered at all, and it doesn't depend on which tile is selected.
                    AmoledTileKt.CloudSyncTile(0, gapComposer3);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                GapComposer gapComposer5 = (GapComposer) composer3;
                if (gapComposer5.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.IncludeTimeTile(0, gapComposer5);
                } else {
                    gapComposer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                GapComposer gapComposer7 = (GapComposer) composer4;
                if (gapComposer7.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.BackupTile(0, gapComposer7);
                } else {
                    gapComposer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                GapComposer gapComposer9 = (GapComposer) composer5;
                if (gapComposer9.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.RestoreTile(0, gapComposer9);
                } else {
                    gapComposer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                GapComposer gapComposer11 = (GapComposer) composer6;
                if (gapComposer11.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.AutoBackupTile(0, gapComposer11);
                } else {
                    gapComposer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                GapComposer gapComposer13 = (GapComposer) composer7;
                if (gapComposer13.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.SettingsBackupTile(0, gapComposer13);
                } else {
                    gapComposer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                GapComposer gapComposer15 = (GapComposer) composer8;
                if (gapComposer15.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.ExportMarkdownTile(0, gapComposer15);
                } else {
                    gapComposer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                GapComposer gapComposer17 = (GapComposer) composer9;
                if (gapComposer17.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.ImportMarkdownTile(0, gapComposer17);
                } else {
                    gapComposer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                GapComposer gapComposer19 = (GapComposer) composer10;
                if (gapComposer19.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.ImportOtherAppsTile(0, gapComposer19);
                } else {
                    gapComposer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Cases map to tiles only by their number. Nothing ties a caller's id to a tile, so
            // renumbering a case changes the tile shown by every instance built with that id.
            case 10:
                Composer composer11 = (Composer) obj;
                GapComposer gapComposer21 = (GapComposer) composer11;
                if (gapComposer21.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.AboutHeaderTile(0, gapComposer21);
                } else {
                    gapComposer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                GapComposer gapComposer23 = (GapComposer) composer12;
                if (gapComposer23.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.DeveloperTile(0, gapComposer23);
                } else {
                    gapComposer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                GapComposer gapComposer25 = (GapComposer) composer13;
                if (gapComposer25.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.LicenseTile(0, gapComposer25);
                } else {
                    gapComposer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                GapComposer gapComposer27 = (GapComposer) composer14;
                if (gapComposer27.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    // This is the first of three branches (13, 18 and 20) that call into
                    // RemindersTileKt instead of AmoledTileKt. That import is used only by these
                    // branches.
                    RemindersTileKt.TimeFormatTile(0, gapComposer27);
                } else {
                    gapComposer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                GapComposer gapComposer29 = (GapComposer) composer15;
                if (gapComposer29.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.AboutLibrariesTile(0, gapComposer29);
                } else {
                    gapComposer29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                GapComposer gapComposer31 = (GapComposer) composer16;
                if (gapComposer31.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.MapCreditsTile(0, gapComposer31);
                } else {
                    gapComposer31.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                GapComposer gapComposer33 = (GapComposer) composer17;
                if (gapComposer33.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.FontCreditsTile(0, gapComposer33);
                } else {
                    gapComposer33.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                GapComposer gapComposer35 = (GapComposer) composer18;
                if (gapComposer35.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.ChangelogTile(0, gapComposer35);
                } else {
                    gapComposer35.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                GapComposer gapComposer37 = (GapComposer) composer19;
                if (gapComposer37.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    // Case 18 is the second RemindersTileKt branch. Like the others, it passes the
                    // same object received as obj, already cast to GapComposer.
                    RemindersTileKt.TranslateTile(0, gapComposer37);
                } else {
                    gapComposer37.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                GapComposer gapComposer39 = (GapComposer) composer20;
                if (gapComposer39.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.CheckForUpdatesTile(0, gapComposer39);
                } else {
                    gapComposer39.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                GapComposer gapComposer41 = (GapComposer) composer21;
                if (gapComposer41.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    // Case 20 is the last RemindersTileKt branch. Every branch after it calls into
                    // AmoledTileKt again.
                    RemindersTileKt.StartOfWeekTile(0, gapComposer41);
                } else {
                    gapComposer41.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                GapComposer gapComposer43 = (GapComposer) composer22;
                if (gapComposer43.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.MapSettingsTile(0, gapComposer43);
                } else {
                    gapComposer43.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                GapComposer gapComposer45 = (GapComposer) composer23;
                if (gapComposer45.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.MarkdownEditorTile(0, gapComposer45);
                } else {
                    gapComposer45.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                GapComposer gapComposer47 = (GapComposer) composer24;
                if (gapComposer47.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.KeyboardCapitalizationTile(0, gapComposer47);
                } else {
                    gapComposer47.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                GapComposer gapComposer49 = (GapComposer) composer25;
                if (gapComposer49.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.KeyboardAutocorrectTile(0, gapComposer49);
                } else {
                    gapComposer49.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                GapComposer gapComposer51 = (GapComposer) composer26;
                if (gapComposer51.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    // The cast, test and skip pattern is the same here as in every branch. A
                    // change to how the flags are read has to be made in all thirty places to keep
                    // tiles behaving alike.
                    AmoledTileKt.EditorDirectionTile(0, gapComposer51);
                } else {
                    gapComposer51.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                GapComposer gapComposer53 = (GapComposer) composer27;
                if (gapComposer53.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.CompressPhotosTile(0, gapComposer53);
                } else {
                    gapComposer53.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                GapComposer gapComposer55 = (GapComposer) composer28;
                if (gapComposer55.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.DeleteAllJournalsTile(0, gapComposer55);
                } else {
                    gapComposer55.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                GapComposer gapComposer57 = (GapComposer) composer29;
                if (gapComposer57.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.LanguageTile(0, gapComposer57);
                } else {
                    gapComposer57.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The default branch catches classId 29 and every value outside 0 through 28, so
            // ForceLtrAppLayoutTile also serves as the fallback. A new case 29 would take that id
            // away from this tile.
            default:
                Composer composer30 = (Composer) obj;
                GapComposer gapComposer59 = (GapComposer) composer30;
                // The fallback tile uses the same flag test as the numbered cases, so it skips
                // under the same conditions. For example, obj2 = 2 passes 0 and false, while obj2
                // = 1 passes 1 and true.
                if (gapComposer59.shouldExecute(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    opaqueKey = ComposerKt.invocation;
                    AmoledTileKt.ForceLtrAppLayoutTile(0, gapComposer59);
                } else {
                    gapComposer59.skipToGroupEnd();
                }
                // This path also returns the Unit.INSTANCE singleton, so every path out of invoke
                // returns the same value and none returns null.
                return Unit.INSTANCE;
        }
    }
}
