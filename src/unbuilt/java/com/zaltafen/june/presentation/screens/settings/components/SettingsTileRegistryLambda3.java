/*
 * A second multi-purpose Function2 whose constructor id, kept in $r8$classId, selects one of
 * several unrelated bodies in invoke. Ids 0 to 18 take a Context and a SettingsState and return
 * display text or null, read from string resources, locale helpers or fields of the state. Id 19
 * takes an Integer and a Library and returns the library's uniqueId. Ids 20 to 28, and every id
 * outside 0 to 28, take a Composer and an Integer of change flags, draw a single Material3 icon
 * with a chosen drawable, size and tint, and return Unit. Arguments are cast without checks, so
 * callers must pair each id with the types its branch expects.
 */
package com.zaltafen.june.presentation.screens.settings.components;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.Modifier;
import androidx.room.Room;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection;
import com.zaltafen.june.core.utils.LanguageHelper;
import com.zaltafen.june.presentation.screens.settings.SettingsState;
import com.mikepenz.aboutlibraries.entity.Library;

import java.time.format.TextStyle;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SettingsTileRegistryLambda3 implements Function2 {
    /**
     * Set once in the constructor; an instance keeps returning the same kind of result for its
     * whole life.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ SettingsTileRegistryLambda3(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Null here is what case 12 returns when photo compression is disabled.
        String str = null;
        switch (this.$r8$classId) {
            case 0:
                Context context = (Context) obj;
                SettingsState settingsState = (SettingsState) obj2;
                // Each getClass call dereferences its argument, turning a null input into a
                // NullPointerException at the top of the branch.
                context.getClass();
                settingsState.getClass();
                // The name comes from the default locale of the JVM, not from the Context, so it
                // can differ from strings resolved through the Context when the two locales
                // disagree.
                return settingsState.startOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault());
            case 1:
                Context context2 = (Context) obj;
                SettingsState settingsState2 = (SettingsState) obj2;
                context2.getClass();
                settingsState2.getClass();
                return context2.getString(R.string.about_libraries_desc);
            case 2:
                Context context3 = (Context) obj;
                SettingsState settingsState3 = (SettingsState) obj2;
                context3.getClass();
                settingsState3.getClass();
                return context3.getString(R.string.map_credits_desc);
            case 3:
                Context context4 = (Context) obj;
                SettingsState settingsState4 = (SettingsState) obj2;
                context4.getClass();
                settingsState4.getClass();
                return context4.getString(R.string.font_credits_desc);
            case 4:
                Context context5 = (Context) obj;
                SettingsState settingsState5 = (SettingsState) obj2;
                context5.getClass();
                settingsState5.getClass();
                return context5.getString(R.string.changelog_desc);
            case 5:
                Context context6 = (Context) obj;
                SettingsState settingsState6 = (SettingsState) obj2;
                context6.getClass();
                settingsState6.getClass();
                return context6.getString(R.string.help_translate_desc);
            case 6:
                Context context7 = (Context) obj;
                SettingsState settingsState7 = (SettingsState) obj2;
                context7.getClass();
                settingsState7.getClass();
                return context7.getString(R.string.check_for_updates_desc);
            case 7:
                Context context8 = (Context) obj;
                SettingsState settingsState8 = (SettingsState) obj2;
                context8.getClass();
                settingsState8.getClass();
                return context8.getString(R.string.map_settings_desc);
            case 8:
                Context context9 = (Context) obj;
                SettingsState settingsState9 = (SettingsState) obj2;
                context9.getClass();
                settingsState9.getClass();
                // The markdown flag alone picks between the editor text and the plain-text text;
                // no other state is consulted.
                return settingsState9.isMarkdownEnabled ? context9.getString(R.string.markdown_editor_desc) : context9.getString(R.string.plain_text_mode);
            case 9:
                Context context10 = (Context) obj;
                SettingsState settingsState10 = (SettingsState) obj2;
                context10.getClass();
                settingsState10.getClass();
                return null;
            case 10:
                Context context11 = (Context) obj;
                SettingsState settingsState11 = (SettingsState) obj2;
                context11.getClass();
                settingsState11.getClass();
                return null;
            case 11:
                Context context12 = (Context) obj;
                SettingsState settingsState12 = (SettingsState) obj2;
                context12.getClass();
                settingsState12.getClass();
                EditorLayoutDirection editorLayoutDirection = settingsState12.editorLayoutDirection;
                // Only AUTO is turned into a localized string; every other direction is shown by
                // its enum constant name, so those labels do not change with the locale.
                return editorLayoutDirection == EditorLayoutDirection.AUTO ? context12.getString(R.string.editor_direction_auto) : editorLayoutDirection.name();
            case 12:
                Context context13 = (Context) obj;
                SettingsState settingsState13 = (SettingsState) obj2;
                context13.getClass();
                settingsState13.getClass();
                if (settingsState13.isCompressPhotosEnabled) {
                    int i = settingsState13.photoCompressionQuality;
                    // Thresholds are inclusive: 70 or less gives "Low", 71 to 80 gives "Medium",
                    // above 80 gives "High", so 70 is "Low", 75 and 80 are "Medium", and 81 is
                    // "High".
                    return i <= 70 ? "Low" : i <= 80 ? "Medium" : "High";
                }
                return str;
            case 13:
                Context context14 = (Context) obj;
                SettingsState settingsState14 = (SettingsState) obj2;
                context14.getClass();
                settingsState14.getClass();
                return context14.getString(R.string.delete_all_journals_desc);
            case 14:
                Context context15 = (Context) obj;
                SettingsState settingsState15 = (SettingsState) obj2;
                context15.getClass();
                settingsState15.getClass();
                // The label comes wholly from LanguageHelper and the Context; the settings state
                // is checked for null but not read.
                return LanguageHelper.getCurrentLanguageNativeName(context15);
            case 15:
                Context context16 = (Context) obj;
                SettingsState settingsState16 = (SettingsState) obj2;
                context16.getClass();
                settingsState16.getClass();
                return null;
            case 16:
                Context context17 = (Context) obj;
                SettingsState settingsState17 = (SettingsState) obj2;
                context17.getClass();
                settingsState17.getClass();
                // The theme mode supplies a string resource id, which is then resolved through the
                // Context, so the label follows the Context locale.
                return context17.getString(settingsState17.appTheme.getThemeMode().getStringRes());
            case 17:
                Context context18 = (Context) obj;
                SettingsState settingsState18 = (SettingsState) obj2;
                context18.getClass();
                settingsState18.getClass();
                // The font value is returned directly from the theme, not looked up as a resource.
                return settingsState18.appTheme.getAppFont();
            case 18:
                Context context19 = (Context) obj;
                SettingsState settingsState19 = (SettingsState) obj2;
                context19.getClass();
                settingsState19.getClass();
                return null;
            case 19:
                ((Integer) obj).intValue();
                Library library = (Library) obj2;
                library.getClass();
                // The result is the library's uniqueId alone, so two libraries sharing that id
                // give the same value.
                return library.uniqueId;
            case 20:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                GapComposer gapComposer = (GapComposer) composer;
                // The low bits of changed drive shouldExecute; when nothing relevant changed,
                // skipToGroupEnd reuses the icon drawn before.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    // The icon carries "Open Website" as its content description and is tinted
                    // with the primary colour read from the current MaterialTheme through consume,
                    // so it follows theme changes.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.open_in_new_24px, 0, gapComposer), "Open Website", null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                GapComposer gapComposer2 = (GapComposer) composer2;
                if (gapComposer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    OpaqueKey invocation2 = ComposerKt.invocation;
                    // With null content description, null modifier and a 0L tint, the icon keeps
                    // the defaults Icon uses for the arguments left out.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.close_24px, 0, gapComposer2), null, null, 0L, gapComposer2, 56, 12);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            case 22:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                GapComposer gapComposer3 = (GapComposer) composer3;
                if (gapComposer3.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    OpaqueKey invocation3 = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.folder_open_24px, 0, gapComposer3), null, null, 0L, gapComposer3, 56, 12);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
            case 23:
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                GapComposer gapComposer4 = (GapComposer) composer4;
                if (gapComposer4.shouldExecute(changed4 & 1, (changed4 & 3) != 2)) {
                    OpaqueKey invocation4 = ComposerKt.invocation;
                    // This icon is set to a 20 dp size and tinted with the theme's secondary
                    // colour, matching ids 27, 28 and the default branch.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.folder_open_24px, 0, gapComposer4), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0f), ((MaterialTheme$Values) gapComposer4.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer4, 440, 0);
                } else {
                    gapComposer4.skipToGroupEnd();
                }
                return unit;
            case 24:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                GapComposer gapComposer5 = (GapComposer) composer5;
                if (gapComposer5.shouldExecute(changed5 & 1, (changed5 & 3) != 2)) {
                    OpaqueKey invocation5 = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.drive_folder_upload_24px, 0, gapComposer5), null, null, 0L, gapComposer5, 56, 12);
                } else {
                    gapComposer5.skipToGroupEnd();
                }
                return unit;
            case 25:
                Composer composer6 = (Composer) obj;
                int changed6 = (Integer) obj2;
                GapComposer gapComposer6 = (GapComposer) composer6;
                if (gapComposer6.shouldExecute(changed6 & 1, (changed6 & 3) != 2)) {
                    OpaqueKey invocation6 = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.check_24px, 0, gapComposer6), null, null, 0L, gapComposer6, 56, 12);
                } else {
                    gapComposer6.skipToGroupEnd();
                }
                return unit;
            case 26:
                Composer composer7 = (Composer) obj;
                int changed7 = (Integer) obj2;
                GapComposer gapComposer7 = (GapComposer) composer7;
                if (gapComposer7.shouldExecute(changed7 & 1, (changed7 & 3) != 2)) {
                    OpaqueKey invocation7 = ComposerKt.invocation;
                    // Unlike the other close icon at id 21, this one gets a localized content
                    // description from the action_clear string, an 18 dp size and the
                    // onSurfaceVariant tint.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.close_24px, 0, gapComposer7), Room.stringResource(R.string.action_clear, gapComposer7), SizeKt.size_3ABfNKs(Modifier.Companion_2, 18.0f), ((MaterialTheme$Values) gapComposer7.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, gapComposer7, 392, 0);
                } else {
                    gapComposer7.skipToGroupEnd();
                }
                return unit;
            case 27:
                Composer composer8 = (Composer) obj;
                int changed8 = (Integer) obj2;
                GapComposer gapComposer8 = (GapComposer) composer8;
                if (gapComposer8.shouldExecute(changed8 & 1, (changed8 & 3) != 2)) {
                    OpaqueKey invocation8 = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.manage_history, 0, gapComposer8), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0f), ((MaterialTheme$Values) gapComposer8.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer8, 440, 0);
                } else {
                    gapComposer8.skipToGroupEnd();
                }
                return unit;
            case 28:
                Composer composer9 = (Composer) obj;
                int changed9 = (Integer) obj2;
                GapComposer gapComposer9 = (GapComposer) composer9;
                if (gapComposer9.shouldExecute(changed9 & 1, (changed9 & 3) != 2)) {
                    OpaqueKey invocation9 = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.rotate_right, 0, gapComposer9), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0f), ((MaterialTheme$Values) gapComposer9.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer9, 440, 0);
                } else {
                    gapComposer9.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer10 = (Composer) obj;
                int changed10 = (Integer) obj2;
                GapComposer gapComposer10 = (GapComposer) composer10;
                if (gapComposer10.shouldExecute(changed10 & 1, (changed10 & 3) != 2)) {
                    OpaqueKey invocation10 = ComposerKt.invocation;
                    // Every id not matched above ends here, so an unexpected id draws this icon
                    // instead of failing, provided its arguments are a Composer and an Integer.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.battery_charging_50_2, 0, gapComposer10), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0f), ((MaterialTheme$Values) gapComposer10.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer10, 440, 0);
                } else {
                    gapComposer10.skipToGroupEnd();
                }
                return unit;
        }
    }
}
