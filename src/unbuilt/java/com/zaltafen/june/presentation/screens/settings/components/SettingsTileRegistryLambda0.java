/*
 * One Function2 class stands in for many separate lambdas: the constructor stores an integer id in
 * $r8$classId, and invoke switches on that id to pick the behaviour. Most ids expect a Context and
 * a SettingsState and return a String or null, built from string resources or from fields of the
 * state. Ids 1 to 3 instead expect a Composer and an Integer of change flags, draw one tile
 * composable and return Unit. invoke casts both arguments without checking them, so each id must
 * be paired with its matching argument types or a ClassCastException follows. Any id outside 0 to
 * 28, negative ones included, reaches the default branch, the time-format text.
 */
package com.zaltafen.june.presentation.screens.settings.components;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;

import com.zaltafen.june.R;
import com.zaltafen.june.core.data.database.DatabaseFactoryLambda0;
import com.zaltafen.june.core.domain.model.enums.TimeFormat;
import com.zaltafen.june.presentation.screens.settings.SettingsState;
import com.zaltafen.june.presentation.screens.settings.tiles.AmoledTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SettingsTileRegistryLambda0 implements Function2 {
    /**
     * Fixed at construction and never reassigned, so an instance gives the same branch on every
     * call.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ SettingsTileRegistryLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Stays null unless case 8 assigns one of the lock strings to it.
        String string = null;
        Unit unit = Unit.INSTANCE;
        // Returned unchanged by cases 14 and 25 when their compression flag is off, so those
        // callers get null rather than text.
        String str = null;
        switch (this.$r8$classId) {
            case 0:
                Context context = (Context) obj;
                SettingsState settingsState = (SettingsState) obj2;
                // Calling getClass on each argument dereferences it, so a null Context or
                // SettingsState fails with NullPointerException before any branch logic runs.
                context.getClass();
                settingsState.getClass();
                // This id yields null for every state, so a caller cannot tell it apart from a
                // disabled option by its result alone.
                return null;
            case 1:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                GapComposer gapComposer = (GapComposer) composer;
                // shouldExecute gets the lowest bit of changed and whether its low two bits differ
                // from 2; when it returns false, skipToGroupEnd keeps what the group emitted last
                // time instead of drawing again.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    // The tile is drawn with a literal 0 as its first argument, so no change flags
                    // from changed are passed on.
                    AmoledTileKt.AppThemeTile(0, gapComposer);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                // Composable ids always return Unit, whether they drew or skipped.
                return unit;
            case 2:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                GapComposer gapComposer2 = (GapComposer) composer2;
                if (gapComposer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    OpaqueKey invocation2 = ComposerKt.invocation;
                    AmoledTileKt.AppFontTile(0, gapComposer2);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                GapComposer gapComposer3 = (GapComposer) composer3;
                if (gapComposer3.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    OpaqueKey invocation3 = ComposerKt.invocation;
                    AmoledTileKt.AmoledTile(0, gapComposer3);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
            case 4:
                Context context2 = (Context) obj;
                SettingsState settingsState2 = (SettingsState) obj2;
                context2.getClass();
                settingsState2.getClass();
                return null;
            case 5:
                Context context3 = (Context) obj;
                SettingsState settingsState3 = (SettingsState) obj2;
                context3.getClass();
                settingsState3.getClass();
                // getString resolves the resource against the given Context's configuration, so
                // the text follows that Context's locale.
                return context3.getString(R.string.reminders_desc);
            case 6:
                Context context4 = (Context) obj;
                SettingsState settingsState4 = (SettingsState) obj2;
                context4.getClass();
                settingsState4.getClass();
                return null;
            case 7:
                Context context5 = (Context) obj;
                SettingsState settingsState5 = (SettingsState) obj2;
                context5.getClass();
                settingsState5.getClass();
                return context5.getString(R.string.palette_selection_desc);
            case 8:
                Context context6 = (Context) obj;
                SettingsState settingsState6 = (SettingsState) obj2;
                context6.getClass();
                settingsState6.getClass();
                // With the app lock off, lockType is never read and the no_lock text is returned;
                // with it on, each named lock type maps to its own string.
                if (settingsState6.isAppLockEnabled) {
                    switch (settingsState6.lockType) {
                        // BIOMETRIC maps to the text for reusing the device screen lock, while
                        // PIN, PASSWORD and PATTERN each map to their own custom-lock text.
                        case BIOMETRIC:
                            string = context6.getString(R.string.same_as_screen_lock);
                            break;
                        case PIN:
                            string = context6.getString(R.string.custom_pin);
                            break;
                        case PASSWORD:
                            string = context6.getString(R.string.custom_password);
                            break;
                        case PATTERN:
                            string = context6.getString(R.string.custom_pattern);
                            break;
                        default:
                            DatabaseFactoryLambda0.throwHttpException();
                            break;
                    }
                } else {
                    string = context6.getString(R.string.no_lock);
                }
                return string;
            case 9:
                Context context7 = (Context) obj;
                SettingsState settingsState7 = (SettingsState) obj2;
                context7.getClass();
                settingsState7.getClass();
                return context7.getString(R.string.vault_desc);
            case 10:
                Context context8 = (Context) obj;
                SettingsState settingsState8 = (SettingsState) obj2;
                context8.getClass();
                settingsState8.getClass();
                return context8.getString(R.string.screen_privacy_desc);
            case 11:
                Context context9 = (Context) obj;
                SettingsState settingsState9 = (SettingsState) obj2;
                context9.getClass();
                settingsState9.getClass();
                return null;
            case 12:
                Context context10 = (Context) obj;
                SettingsState settingsState10 = (SettingsState) obj2;
                context10.getClass();
                settingsState10.getClass();
                return null;
            case 13:
                Context context11 = (Context) obj;
                SettingsState settingsState11 = (SettingsState) obj2;
                context11.getClass();
                settingsState11.getClass();
                return null;
            case 14:
                Context context12 = (Context) obj;
                SettingsState settingsState12 = (SettingsState) obj2;
                context12.getClass();
                settingsState12.getClass();
                // Only two exact values map to their own label: 480 gives "480p", 720 gives
                // "720p", and any other number, for example 1080 or 360, gives "1080p".
                if (settingsState12.isCompressVideosEnabled) {
                    int i = settingsState12.videoCompressionQuality;
                    return i != 480 ? i != 720 ? "1080p" : "720p" : "480p";
                }
                return str;
            case 15:
                Context context13 = (Context) obj;
                SettingsState settingsState13 = (SettingsState) obj2;
                context13.getClass();
                settingsState13.getClass();
                return null;
            case 16:
                Context context14 = (Context) obj;
                SettingsState settingsState14 = (SettingsState) obj2;
                context14.getClass();
                settingsState14.getClass();
                return null;
            case 17:
                Context context15 = (Context) obj;
                SettingsState settingsState15 = (SettingsState) obj2;
                context15.getClass();
                settingsState15.getClass();
                return null;
            case 18:
                Context context16 = (Context) obj;
                SettingsState settingsState16 = (SettingsState) obj2;
                context16.getClass();
                settingsState16.getClass();
                return null;
            case 19:
                Context context17 = (Context) obj;
                SettingsState settingsState17 = (SettingsState) obj2;
                context17.getClass();
                settingsState17.getClass();
                return null;
            case 20:
                Context context18 = (Context) obj;
                SettingsState settingsState18 = (SettingsState) obj2;
                context18.getClass();
                settingsState18.getClass();
                return null;
            case 21:
                Context context19 = (Context) obj;
                SettingsState settingsState19 = (SettingsState) obj2;
                context19.getClass();
                settingsState19.getClass();
                return null;
            case 22:
                Context context20 = (Context) obj;
                SettingsState settingsState20 = (SettingsState) obj2;
                context20.getClass();
                settingsState20.getClass();
                return context20.getString(R.string.export_markdown_archive_desc);
            case 23:
                Context context21 = (Context) obj;
                SettingsState settingsState21 = (SettingsState) obj2;
                context21.getClass();
                settingsState21.getClass();
                return context21.getString(R.string.import_markdown_desc);
            case 24:
                Context context22 = (Context) obj;
                SettingsState settingsState22 = (SettingsState) obj2;
                context22.getClass();
                settingsState22.getClass();
                return null;
            case 25:
                Context context23 = (Context) obj;
                SettingsState settingsState23 = (SettingsState) obj2;
                context23.getClass();
                settingsState23.getClass();
                // When audio compression is off the null str is returned; when it is on, the
                // stored number is joined to a unit, so 128 becomes "128 kbps".
                if (!settingsState23.isCompressAudioEnabled) {
                    return str;
                }
                str = settingsState23.audioCompressionQuality + " kbps";
                return str;
            case 26:
                Context context24 = (Context) obj;
                SettingsState settingsState24 = (SettingsState) obj2;
                context24.getClass();
                settingsState24.getClass();
                return context24.getString(R.string.about_june_desc);
            case 27:
                Context context25 = (Context) obj;
                SettingsState settingsState25 = (SettingsState) obj2;
                context25.getClass();
                settingsState25.getClass();
                // Returns this fixed text whatever the Context or state hold.
                return "Example Developer";
            case 28:
                Context context26 = (Context) obj;
                SettingsState settingsState26 = (SettingsState) obj2;
                context26.getClass();
                settingsState26.getClass();
                return context26.getString(R.string.gpl_license_desc);
            default:
                Context context27 = (Context) obj;
                SettingsState settingsState27 = (SettingsState) obj2;
                context27.getClass();
                settingsState27.getClass();
                // Only TWELVE_HOUR selects the 12-hour text; every other value, and null, gets the
                // 24-hour text, since the comparison is by reference.
                return settingsState27.timeFormat == TimeFormat.TWELVE_HOUR ? context27.getString(R.string.time_format_12h) : context27.getString(R.string.time_format_24h);
        }
    }
}
