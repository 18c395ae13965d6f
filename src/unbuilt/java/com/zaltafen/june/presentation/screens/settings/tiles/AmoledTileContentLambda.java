/*
 * Serves as one Function2 body for many composable callbacks, with the classId given at
 * construction choosing what to emit into the Composer passed as the first argument. Ids 1, 2 and
 * 4 to 10 draw a small piece of content: an icon or text for the bin and vault screens, or warning
 * and copy icons tinted with the theme's error color. These ids read the second argument as a
 * changed-flags int and skip their work when the composer says no drawing is needed. Id 0, id 3,
 * ids 11 to 28 and any other id ignore the second argument and call a whole screen or tile
 * function with flags built from Updater.updateChangedFlags(1). Each call returns Unit.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.font.FontWeight;
import androidx.room.Room;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;
import com.zaltafen.june.presentation.screens.settings.screens.trash.BinScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state but classId, which is final and set by either constructor, so an instance's
 * behavior cannot change after it is built.
 */
public final class AmoledTileContentLambda implements Function2 {
    public final int classId;

    /**
     * The first int is discarded and only classId is stored, so both constructors build identical
     * objects for the same id.
     */
    public AmoledTileContentLambda(int unused, int classId) {
        this.classId = classId;
    }

    public AmoledTileContentLambda(int classId) {
        this.classId = classId;
    }

    /**
     * o is always cast to Composer, while o1 is read as an Integer only by ids 1, 2 and 4 through
     * 10, so the other ids accept any second argument, null included.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // Every branch returns this same Unit instance, which fills the Object result that
        // Function2 requires.
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Ignores o1 and re-enters AmoledTile with the flags from
                    // Updater.updateChangedFlags(1) rather than with a changed value from the
                    // caller.
                    AmoledTileKt.AmoledTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    // Unboxing o1 fails if it is null or not an Integer, so the content cases
                    // depend on the composer passing its flags int.
                    int changed = (Integer) o1;
                    // Tests the low two bits of changed: for 2 (binary 10) or 6 (binary 110),
                    // changed & 3 is 2 and shouldRun is false, while for 0, 1 or 3 it is true.
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    // shouldExecute receives the lowest bit of changed together with shouldRun;
                    // when it returns false nothing is emitted and the else branch skips to the
                    // end of the group instead.
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // Draws an 18-unit warning icon tinted with colorScheme.error from
                        // _localMaterialTheme; the null content description leaves it without an
                        // accessibility label.
                        IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.warning_24px, 0, gapComposer), null,
                                SizeKt.size_3ABfNKs(Modifier.Companion_2, 18.0F),
                                ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error,
                                gapComposer, 440, 0);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        Painter painter = SQLite.painterResource(R.drawable.content_copy_24px, 0, gapComposer);
                        // The tint is the theme's error color passed through Color.copy with 0.8
                        // as the leading alpha argument, whereas case 1 uses the error color
                        // unchanged.
                        long tint = Color.copy_wmQWz5c$default(0.8F,
                                ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error);
                        // Unlike the warning icon, this 16-unit icon carries the literal
                        // description "Copy Error".
                        IconKt.Icon_ww6aTOc(painter, "Copy Error", SizeKt.size_3ABfNKs(Modifier.Companion_2, 16.0F), tint,
                                gapComposer, 440, 0);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    BinScreenKt.BinScreen(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        String title = Room.stringResource(R.string.bin, gapComposer);
                        // Draws the bin title in bold. Case 9 repeats this call for the vault
                        // title, with identical arguments apart from the string.
                        TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                                null, gapComposer, 1572864, 0, 262078);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // The restore-all label is given no weight or color, unlike the bold
                        // titles in cases 4 and 9.
                        TextKt.Text_Nvy7gAk(Room.stringResource(R.string.restore_all, gapComposer), null, 0L, 0L, null,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // The restore icon gets no modifier, tint or description, so it keeps
                        // whatever size and tint Icon applies by default.
                        IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.restore_from_trash_24px, 0, gapComposer),
                                null, null, 0L, gapComposer, 56, 12);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // Both the empty-bin label and the delete icon in case 8 use
                        // colorScheme.error, while the restore-all text and icon in cases 5 and 6
                        // keep default colors.
                        TextKt.Text_Nvy7gAk(Room.stringResource(R.string.empty_bin, gapComposer), null,
                                ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error,
                                0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262138);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.delete_24px, 0, gapComposer), null, null,
                                ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error,
                                gapComposer, 56, 4);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        String title = Room.stringResource(R.string.vault, gapComposer);
                        TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                                null, gapComposer, 1572864, 0, 262078);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // Unlike the other icons, this one takes its description from
                        // R.string.label_settings through Room.stringResource instead of a literal
                        // or null.
                        IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.settings_b_roll_24px, 0, gapComposer),
                                Room.stringResource(R.string.label_settings, gapComposer), null, 0L, gapComposer, 8, 12);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            // The remaining cases recompose a whole screen or tile from its restart scope
            case 11:
                {
                    Composer composer = (Composer) o;
                    // Ids 11, 12 and 13 make the same call, so any of them re-enters VaultScreen.
                    VaultScreenKt.VaultScreen(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 12:
                {
                    Composer composer = (Composer) o;
                    VaultScreenKt.VaultScreen(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 13:
                {
                    Composer composer = (Composer) o;
                    VaultScreenKt.VaultScreen(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 14:
                {
                    Composer composer = (Composer) o;
                    // Ids 14 through 28 and the default each map to exactly one tile function in
                    // AmoledTileKt. The id chosen at construction is the only link between a
                    // caller and the tile it gets.
                    AmoledTileKt.AboutHeaderTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.AboutLibrariesTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 16:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.AlwaysOpenNewNoteTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 17:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.AppFontTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 18:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.AppLockTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 19:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.AppThemeTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 20:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.SettingsBackupTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 21:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.ImportMarkdownTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 22:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.AutoBackupTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 23:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.ImportOtherAppsTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 24:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.BackupTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 25:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.ExportMarkdownTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 26:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.RestoreTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 27:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.ChangelogTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            case 28:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.CheckForUpdatesTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
            // Any id not matched above, including negative values and values past 28, recomposes
            // CloudSyncTile rather than failing.
            default:
                {
                    Composer composer = (Composer) o;
                    AmoledTileKt.CloudSyncTile(Updater.updateChangedFlags(1), composer);
                    return unit;
                }
        }
    }
}
