/*
 * Dispatches to one of many settings-tile composables from a single Function2 class. The classId
 * fixed at construction picks the branch; the first argument is always cast to a Composer, and the
 * second, an Integer change mask, is read only by the icon branches. Ids 0 and 8 to 28 each call
 * one tile function with a mask built from the constant 1, ids 1 to 7 draw a tinted icon inline,
 * and any id outside 0 to 28 draws the palette settings item.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LicenseTileComposableLambda implements Function2 {
   // Selects which composable this instance renders.
   public final int classId;

   /**
    * Sets the selector directly; the two-int constructor below makes an instance that behaves the
    * same, taking classId from its second argument.
    */
   public LicenseTileComposableLambda(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      Integer changed;
      Composer composer;
      switch (this.classId) {
         // Id 0 draws the license tile itself.
         case 0:
            composer = (Composer)composerArg;
            AmoledTileKt.LicenseTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
            composer = (Composer)composerArg;
            // Only this group reads changedArg, so here it must be an Integer; the other ids never
            // touch it and accept any second argument.
            changed = (Integer)changedArg;
            // Cases 1-7 draw a secondary-tinted icon; only the drawable differs.
            int iconRes;
            // Ids 1 and 3 share the notifications drawable, and id 7 is the only one that reaches
            // the default branch, which picks the weblate drawable.
            switch (this.classId) {
               case 1:
               case 3:
                  iconRes = R.drawable.notifications_24px;
                  break;
               case 2:
                  iconRes = R.drawable.palette_24px;
                  break;
               case 4:
                  iconRes = R.drawable.preview_off_24px;
                  break;
               case 5:
                  iconRes = R.drawable.event_note_24px;
                  break;
               case 6:
                  iconRes = R.drawable.schedule_24px;
                  break;
               default:
                  iconRes = R.drawable.weblate;
                  break;
            }
            // The cast relies on the running Composer being a GapComposer; any other
            // implementation would throw ClassCastException.
            GapComposer gapComposer = (GapComposer)composer;
            // The first argument is bit 0 of the mask, and the second is true unless the low two
            // bits equal 2. For example, a mask of 1 gives (1, true) and a mask of 2 gives (0,
            // false), the only low-bit pattern in which neither argument asks for execution.
            if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               OpaqueKey invocation = ComposerKt.invocation;
               // The icon has a null content description, and its tint is the secondary color read
               // from the current MaterialTheme through its composition local, so the tint follows
               // the theme in effect at that point.
               IconKt.Icon_ww6aTOc(SQLite.painterResource(iconRes, 0, gapComposer), null, null, ((MaterialTheme$Values)gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer, 56, 4);
               return unit;
            } else {
               // When execution is skipped, the composer keeps the icon group it emitted before
               // and moves past it instead of drawing again.
               gapComposer.skipToGroupEnd();
               return unit;
            }
         // Ids 8 to 26 each draw one AmoledTileKt tile, and ids 27 and 28 each draw one
         // RemindersTileKt tile; each passes a mask built from the constant 1, not from the
         // caller's flags.
         case 8:
            composer = (Composer)composerArg;
            AmoledTileKt.DefaultMapThemeTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 9:
            composer = (Composer)composerArg;
            AmoledTileKt.DeleteAllJournalsTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 10:
            composer = (Composer)composerArg;
            AmoledTileKt.DeveloperTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 11:
            composer = (Composer)composerArg;
            AmoledTileKt.EditorDirectionTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 12:
            composer = (Composer)composerArg;
            AmoledTileKt.FontCreditsTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 13:
            composer = (Composer)composerArg;
            AmoledTileKt.ForceLtrAppLayoutTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 14:
            composer = (Composer)composerArg;
            AmoledTileKt.IncludeTimeTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 15:
            composer = (Composer)composerArg;
            AmoledTileKt.InternetAccessTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 16:
            composer = (Composer)composerArg;
            AmoledTileKt.KeyboardAutocorrectTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 17:
            composer = (Composer)composerArg;
            AmoledTileKt.KeyboardCapitalizationTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 18:
            composer = (Composer)composerArg;
            AmoledTileKt.LanguageTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 19:
            composer = (Composer)composerArg;
            AmoledTileKt.LocationPermissionTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 20:
            composer = (Composer)composerArg;
            AmoledTileKt.MapCreditsTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 21:
            composer = (Composer)composerArg;
            AmoledTileKt.MapSettingsTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 22:
            composer = (Composer)composerArg;
            AmoledTileKt.MarkdownEditorTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 23:
            composer = (Composer)composerArg;
            AmoledTileKt.MaterialThemeTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 24:
            composer = (Composer)composerArg;
            AmoledTileKt.CompressPhotosTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 25:
            composer = (Composer)composerArg;
            AmoledTileKt.CompressVideosTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 26:
            composer = (Composer)composerArg;
            AmoledTileKt.CompressAudioTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 27:
            composer = (Composer)composerArg;
            RemindersTileKt.MicrophonePermissionTile(Updater.updateChangedFlags(1), composer);
            return unit;
         case 28:
            composer = (Composer)composerArg;
            RemindersTileKt.NotificationPermissionTile(Updater.updateChangedFlags(1), composer);
            return unit;
         // Negative ids and ids above 28 all end here and draw the palette settings item.
         default:
            composer = (Composer)composerArg;
            RemindersTileKt.PaletteSettingsItem(Updater.updateChangedFlags(1), composer);
            return unit;
      }
   }

   /**
    * Makes an instance that behaves like the one-argument constructor's, with classId taken from
    * the second argument.
    */
   public LicenseTileComposableLambda(int ignored, int classId) {
      this.classId = classId;
   }
}
