package com.zaltafen.june.presentation.screens.settings.tiles;

import com.zaltafen.june.presentation.components.color.ColorTab;
import com.zaltafen.june.presentation.screens.settings.components.SettingsTriggers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Turns one SettingsTriggers callback into a no-argument function, so one class can serve many
 * settings tiles: the classId given at construction picks which callback invoke fires, and every
 * call returns Unit.
 */
public final class LicenseTileTriggerLambda implements Function0 {
   // Selects which settings trigger this instance fires.
   public final int classId;
   public final SettingsTriggers settings;

   /**
    * The settings object comes first and the selector second, so one SettingsTriggers can back
    * many instances that differ only in id.
    */
   public LicenseTileTriggerLambda(SettingsTriggers settings, int i) {
      this.classId = i;
      this.settings = settings;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      // Ids 0 to 6 each fire one callback with no arguments; ids 7 and 8 both open the theme sheet
      // on the palette tab, and every other id, negative ones included, opens it on the color tab.
      switch (this.classId) {
         case 0:
            this.settings.onLicenseClick.invoke();
            return unit;
         case 1:
            this.settings.onAboutLibrariesClick.invoke();
            return unit;
         case 2:
            this.settings.onChangelogClick.invoke();
            return unit;
         case 3:
            this.settings.onCheckForUpdatesClick.invoke();
            return unit;
         case 4:
            this.settings.onDeleteAllJournals.invoke();
            return unit;
         case 5:
            this.settings.onFontCreditsClick.invoke();
            return unit;
         case 6:
            this.settings.onMapAttributionsClick.invoke();
            return unit;
         case 7:
            this.settings.onThemeSheetClick.invoke(ColorTab.PALETTE);
            return unit;
         case 8:
            this.settings.onThemeSheetClick.invoke(ColorTab.PALETTE);
            return unit;
         default:
            this.settings.onThemeSheetClick.invoke(ColorTab.COLOR);
            return unit;
      }
   }
}
