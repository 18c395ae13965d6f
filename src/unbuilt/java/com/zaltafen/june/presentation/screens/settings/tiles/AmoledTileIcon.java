/*
 * Draws one of a fixed set of small tinted icons through Compose, choosing the drawable, tint
 * color and padding from an int fixed at construction. An instance is handed to the Compose
 * runtime as a two-argument function. invoke receives the composer and a bit-flag int, decides
 * whether to draw or skip, and returns Unit. Each drawing branch loads a drawable through
 * SQLite.painterResource, reads the current MaterialTheme values from the composer, and passes the
 * painter and one theme color to IconKt.Icon_ww6aTOc. The only state is the final classId, so one
 * instance always picks the same branch however often it is invoked.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Icons of the settings tiles; classId selects which icon is drawn.
public final class AmoledTileIcon implements Function2 {
    /**
     * Branch selector, read on every invoke and never reassigned. Values 0 to 28 each have their
     * own case. Any other value, negative ones included, reaches the default branch instead of
     * failing.
     */
    public final int classId;

    /**
     * Accepts any int without checking it, so an out-of-range id does not fail here. It fails
     * nowhere: for example, new AmoledTileIcon(29) finds no case 29 and draws the default branch's
     * mic_24px drawable, exactly like id 28.
     */
    public AmoledTileIcon(int i) {
        this.classId = i;
    }

    /**
     * Called with the composer as obj and an int-valued Number as obj2. The casts below throw
     * ClassCastException if obj is not a GapComposer or obj2 is not a Number. A null obj2 throws
     * NullPointerException at intValue. Every path ends at the single return of Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Captured once before the switch so that every branch can simply break and share the one
        // return at the end.
        Unit unit = Unit.INSTANCE;
        // Each case repeats the same skip-or-draw pattern. Cases differ only in drawable, theme
        // color and whether a padded modifier is passed, so editing one case never changes
        // another.
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the two lowest bits of flags are used. For flags = 2, flags & 1 is 0 and (2
                // & 3) != 2 is false, so shouldExecute may skip. For flags = 3 the arguments
                // become 1 and true. Higher bits are ignored, so flags = 6 behaves like 2.
                int flags = ((Number) obj2).intValue();
                // The concrete GapComposer is needed to call shouldExecute and skipToGroupEnd. Any
                // other Composer implementation fails here with ClassCastException.
                GapComposer gapComposer = (GapComposer) composer;
                // When shouldExecute returns false nothing is drawn in this call. The else branch
                // then calls skipToGroupEnd so the composer moves past this group without
                // recomposing it.
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // consume reads the MaterialTheme values provided at the point where the icon
                    // is composed, so the tint follows the theme in effect there rather than a
                    // fixed color. The second and third arguments are null, and the trailing 56
                    // and 4 are the same pair used by every case that passes no modifier.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.partly_cloudy_night_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                // Without this break, control would fall into case 1 and emit a second icon in the
                // same call. The same holds for every case below.
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // R.drawable ids are constants of the generated R class. Removing or renaming
                    // a drawable breaks compilation of its case rather than failing at runtime.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.bookmark_stacks_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.format_size_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.mobile_lock_portrait_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Case 4 is the first padded case. Here the painter and color are hoisted into
                    // locals, but they are evaluated in the same order as the inline form:
                    // drawable first, then theme.
                    Painter painterResource = SQLite.painterResource(R.drawable.upload_24px, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    // OffsetKt.padding_VpY3zN4 is applied to Modifier.Companion_2 with the values
                    // 6 and 4, and the result replaces the null modifier. With a modifier passed,
                    // the trailing ints become 440 and 0, the pair shared by all padded cases.
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Painter painterResource = SQLite.painterResource(R.drawable.download_24px, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    // Identical to case 4 apart from the drawable. Cases 4 through 10 form one
                    // consecutive run of the padded form.
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Same padded form, but this drawable name has no _24px suffix, unlike those
                    // around it.
                    Painter painterResource = SQLite.painterResource(R.drawable.settings_backup_restore, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Painter painterResource = SQLite.painterResource(R.drawable.rule_settings, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Painter painterResource = SQLite.painterResource(R.drawable.file_save_24px, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Painter painterResource = SQLite.painterResource(R.drawable.folder_open_24px, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Painter painterResource = SQLite.painterResource(R.drawable.book_5_24px, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    // Case 10 closes the padded run. Case 11 returns to the null-modifier form
                    // with 56 and 4.
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Unpadded like cases 0 to 3, using the secondary color.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.newspaper_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.sync_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Case 13 uses the padded form with 440 and 0, although its neighbours 11, 12
                    // and 14 pass no modifier.
                    Painter painterResource = SQLite.painterResource(R.drawable.cloud_24px, 0, gapComposer);
                    long j = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary;
                    IconKt.Icon_ww6aTOc(painterResource, null, OffsetKt.padding_VpY3zN4(Modifier.Companion_2, 6.0F, 4.0F), j, gapComposer, 440, 0);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 14: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // The only case tinted with colorScheme.error instead of
                    // colorScheme.secondary. This icon therefore follows the theme's error color
                    // while all others follow secondary.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.warning_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 15: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Cases 15 and 17 pass the same drawable and identical arguments, so ids 15
                    // and 17 render the same icon.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.format_textdirection_l_to_r_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 16: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.brand_family_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 17: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Duplicate of case 15. Changing the drawable here alters only id 17.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.format_textdirection_l_to_r_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 18: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Cases 18 through 28 all use the unpadded form with the secondary color and
                    // 56 and 4, differing only in drawable.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.wifi_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.language_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.gavel_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.location_on_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.map_pin_review_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 23: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.map_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 24: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.markdown_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 25: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.imagesearch_roller_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 26: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.photo_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 27: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.videocam_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            case 28: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Case 28 and the default branch are identical. Changing the drawable here
                    // alone makes id 28 differ from every id that falls to default.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.mic_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Reached by any classId outside 0 to 28. For example, 29 or -1 draws mic_24px
                    // tinted secondary, the same as id 28.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.mic_24px, 0, gapComposer), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                break;
            }
        }
        // No branch returns early, so the result is Unit.INSTANCE whichever case ran or was
        // skipped.
        return unit;
    }
}
