/*
 * Renders many different composable bodies from one Function3 implementation. The index fixed at
 * construction selects a switch branch, and invoke receives that branch's argument, the Composer
 * and an Integer of change flags. Most branches cast the argument to a route type, reject null,
 * ask the composer whether to run, and then either call one screen function with fields taken from
 * the route or skip to the end of the current group. Index 28 builds row content with an icon and
 * a label, and any index not matched falls to a default that shows a string resource.
 */
package com.zaltafen.june.presentation.navigation;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.room.Room;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;
import com.zaltafen.june.presentation.components.JuneMapKt;
import com.zaltafen.june.presentation.screens.home.HomeScreenKt;
import com.zaltafen.june.presentation.screens.settings.SettingsScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.trash.BinScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One class serves every destination, so adding a screen means adding a case here and creating an
 * instance with the matching index.
 */
public final class JuneNavHostLambda implements Function3 {
    /**
     * Set once in the constructor and read on every invoke. Any int is accepted, and a value
     * matching no case reaches the default branch.
     */
    public final /* synthetic */ int index;

    public JuneNavHostLambda(int i) {
        this.index = i;
    }

    /**
     * obj2 must be a Composer and obj3 a non-null Integer; otherwise the cast or the unboxing
     * below throws before any branch runs. Every branch but index 7 also casts the composer to
     * GapComposer, and every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call assigns at most one of these two flags, depending on the branch. Which one a
        // branch uses does not change its result.
        boolean zShouldExecute;
        boolean zShouldExecute2;
        Composer composer = (Composer) obj2;
        // The flags are read as bits. Bit 0 (1) and bit 4 (16) drive the plain run check. Bits 1
        // and 2 (2 and 4) say whether the argument changed, in the branches that test it.
        int iIntValue = ((Integer) obj3).intValue();
        switch (this.index) {
            case 0:
                Route$Home route$Home = (Route$Home) obj;
                // getClass is called only so that a null route throws NullPointerException before
                // anything is composed.
                route$Home.getClass();
                // The result is false only when bits 0 and 4 read exactly 16. Flags 16 give 16 &
                // 17 = 16, so the body is skipped. Flags 17 give 17 and flags 0 give 0, so both
                // run. Bit 0 is also passed to shouldExecute on its own.
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer2 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // The route is only null-checked; none of its fields reach HomeScreen, which
                    // gets 0 and the composer.
                    HomeScreenKt.HomeScreen(0, composer);
                } else {
                    // When the check says not to run, skipToGroupEnd moves the composer past this
                    // group without calling HomeScreen.
                    gapComposer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ButtonGroupMenuState buttonGroupMenuState = (ButtonGroupMenuState) obj;
                buttonGroupMenuState.getClass();
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer4 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                } else {
                    gapComposer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ButtonGroupMenuState buttonGroupMenuState2 = (ButtonGroupMenuState) obj;
                buttonGroupMenuState2.getClass();
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer6 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey3 = ComposerKt.invocation;
                } else {
                    gapComposer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ButtonGroupMenuState buttonGroupMenuState3 = (ButtonGroupMenuState) obj;
                buttonGroupMenuState3.getClass();
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer8 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey4 = ComposerKt.invocation;
                } else {
                    gapComposer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                ButtonGroupMenuState buttonGroupMenuState4 = (ButtonGroupMenuState) obj;
                buttonGroupMenuState4.getClass();
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer10 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey5 = ComposerKt.invocation;
                } else {
                    gapComposer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                ButtonGroupMenuState buttonGroupMenuState5 = (ButtonGroupMenuState) obj;
                buttonGroupMenuState5.getClass();
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer12 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey6 = ComposerKt.invocation;
                } else {
                    gapComposer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                // Follows the index 0 pattern, with ReminderScreen as the body.
                Route$ReminderSettings route$ReminderSettings = (Route$ReminderSettings) obj;
                route$ReminderSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer14 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey7 = ComposerKt.invocation;
                    ReminderScreenKt.ReminderScreen(0, composer);
                } else {
                    gapComposer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Route$MediaViewerRoute route$MediaViewerRoute = (Route$MediaViewerRoute) obj;
                route$MediaViewerRoute.getClass();
                // Unlike every other branch, index 7 makes no shouldExecute check and has no skip
                // path. JuneMediaLightbox is called on every invocation, whatever the flags hold.
                OpaqueKey opaqueKey8 = ComposerKt.invocation;
                // Passes the route's mediaPaths, initialIndex and dateTime in that order. The
                // null, false and null that follow, and the two trailing integers, are fixed and
                // do not depend on the route or the incoming flags.
                JuneMapKt.JuneMediaLightbox(route$MediaViewerRoute.mediaPaths, route$MediaViewerRoute.initialIndex, route$MediaViewerRoute.dateTime, null, false, null, composer, 24576, 40);
                return Unit.INSTANCE;
            case 8:
                Route$Fonts route$Fonts = (Route$Fonts) obj;
                route$Fonts.getClass();
                // Bits 1 and 2 both zero mean the caller gave no verdict on the argument. The
                // composer then compares route$Fonts with the value it stored and records 4 if it
                // changed or 2 if not. If either bit is already set, the caller's verdict is kept.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= ((GapComposer) composer).changed(route$Fonts) ? 4 : 2;
                }
                // Mask 19 adds bit 1 to the plain check, so the body is skipped only when the
                // route is unchanged and bit 4 is set. Incoming 16 with an unchanged route gives
                // 18, and 18 & 19 = 18, so it skips. With a changed route, 20 & 19 = 16, so it
                // runs. Incoming 0 and unchanged gives 2, so it runs.
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 19) != 18);
                GapComposer gapComposer16 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey9 = ComposerKt.invocation;
                    // The route's type is the only data passed to the screen, with 0 as the
                    // trailing flags.
                    PinSetupScreenKt.FontSelectionScreen(route$Fonts.type, composer, 0);
                } else {
                    gapComposer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Route$DeveloperSettings route$DeveloperSettings = (Route$DeveloperSettings) obj;
                route$DeveloperSettings.getClass();
                // Indices 9 through 20 repeat the index 0 pattern: the route is only null-checked,
                // and each branch calls its own screen with 0 and the composer.
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer18 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey10 = ComposerKt.invocation;
                    PinSetupScreenKt.DeveloperSettingsScreen(0, composer);
                } else {
                    gapComposer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Route$ConsoleLogs route$ConsoleLogs = (Route$ConsoleLogs) obj;
                route$ConsoleLogs.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer20 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey11 = ComposerKt.invocation;
                    PinSetupScreenKt.ConsoleLogsScreen(0, composer);
                } else {
                    gapComposer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Route$Settings route$Settings = (Route$Settings) obj;
                route$Settings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer22 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey12 = ComposerKt.invocation;
                    SettingsScreenKt.SettingsScreen(0, composer);
                } else {
                    gapComposer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Route$GeneralSettings route$GeneralSettings = (Route$GeneralSettings) obj;
                route$GeneralSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer24 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey13 = ComposerKt.invocation;
                    PinSetupScreenKt.GeneralSettingsScreen(0, composer);
                } else {
                    gapComposer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Route$EditorSettings route$EditorSettings = (Route$EditorSettings) obj;
                route$EditorSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer26 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey14 = ComposerKt.invocation;
                    PinSetupScreenKt.EditorSettingsScreen(0, composer);
                } else {
                    gapComposer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Route$MapSettings route$MapSettings = (Route$MapSettings) obj;
                route$MapSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer28 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey15 = ComposerKt.invocation;
                    PinSetupScreenKt.MapSettingsScreen(0, composer);
                } else {
                    gapComposer28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Route$AppearanceSettings route$AppearanceSettings = (Route$AppearanceSettings) obj;
                route$AppearanceSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer30 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey16 = ComposerKt.invocation;
                    PinSetupScreenKt.AppearanceSettingsScreen(0, composer);
                } else {
                    gapComposer30.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Route$AppLockSettings route$AppLockSettings = (Route$AppLockSettings) obj;
                route$AppLockSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer32 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey17 = ComposerKt.invocation;
                    PinSetupScreenKt.AppLockSettingsScreen(0, composer);
                } else {
                    gapComposer32.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Route$PrivacySecuritySettings route$PrivacySecuritySettings = (Route$PrivacySecuritySettings) obj;
                route$PrivacySecuritySettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer34 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey18 = ComposerKt.invocation;
                    PinSetupScreenKt.PrivacySecuritySettingsScreen(0, composer);
                } else {
                    gapComposer34.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Route$SyncBackupSettings route$SyncBackupSettings = (Route$SyncBackupSettings) obj;
                route$SyncBackupSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer36 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey19 = ComposerKt.invocation;
                    // Route$SyncBackupSettings leads to DataSyncSettingsScreen. Go by the screen
                    // called here, not by the route name, when tracing what appears.
                    PinSetupScreenKt.DataSyncSettingsScreen(0, composer);
                } else {
                    gapComposer36.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Route$AboutSettings route$AboutSettings = (Route$AboutSettings) obj;
                route$AboutSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer38 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey20 = ComposerKt.invocation;
                    PinSetupScreenKt.AboutSettingsScreen(0, composer);
                } else {
                    gapComposer38.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Route$VaultLockSettings route$VaultLockSettings = (Route$VaultLockSettings) obj;
                route$VaultLockSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer40 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey21 = ComposerKt.invocation;
                    PinSetupScreenKt.VaultLockSettingsScreen(0, composer);
                } else {
                    gapComposer40.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Route$PinSetup route$PinSetup = (Route$PinSetup) obj;
                route$PinSetup.getClass();
                // Index 21 keeps the changed-argument check of index 8 because the body reads
                // forVault from the route, so a different route must be able to run it again.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= ((GapComposer) composer).changed(route$PinSetup) ? 4 : 2;
                }
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 19) != 18);
                GapComposer gapComposer42 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey22 = ComposerKt.invocation;
                    // forVault is the only route field passed to the screen.
                    PinSetupScreenKt.PinSetupScreen(route$PinSetup.forVault, composer, 0);
                } else {
                    gapComposer42.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Route$PasswordSetup route$PasswordSetup = (Route$PasswordSetup) obj;
                route$PasswordSetup.getClass();
                // Same changed-argument check as index 21, for the same reason: the body reads
                // forVault from the route.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= ((GapComposer) composer).changed(route$PasswordSetup) ? 4 : 2;
                }
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 19) != 18);
                GapComposer gapComposer44 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey23 = ComposerKt.invocation;
                    PinSetupScreenKt.PasswordSetupScreen(route$PasswordSetup.forVault, composer, 0);
                } else {
                    gapComposer44.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Route$PatternSetup route$PatternSetup = (Route$PatternSetup) obj;
                route$PatternSetup.getClass();
                // Same changed-argument check as index 21, since this body also depends on
                // forVault.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= ((GapComposer) composer).changed(route$PatternSetup) ? 4 : 2;
                }
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 19) != 18);
                GapComposer gapComposer46 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey24 = ComposerKt.invocation;
                    PinSetupScreenKt.PatternSetupScreen(route$PatternSetup.forVault, composer, 0);
                } else {
                    gapComposer46.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Route$RecoverySetup route$RecoverySetup = (Route$RecoverySetup) obj;
                route$RecoverySetup.getClass();
                // The composer compares the whole route, so a change to either field it carries
                // marks the argument as changed.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= ((GapComposer) composer).changed(route$RecoverySetup) ? 4 : 2;
                }
                zShouldExecute2 = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 19) != 18);
                GapComposer gapComposer48 = (GapComposer) composer;
                if (zShouldExecute2) {
                    OpaqueKey opaqueKey25 = ComposerKt.invocation;
                    // Passes two route fields, lockType and then forVault, so the skip rule traced
                    // for index 8 applies to both together.
                    PinSetupScreenKt.RecoverySetupScreen(route$RecoverySetup.lockType, route$RecoverySetup.forVault, composer, 0);
                } else {
                    gapComposer48.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Route$Vault route$Vault = (Route$Vault) obj;
                route$Vault.getClass();
                // Indices 25 to 27 go back to the plain check of index 0, because their screens
                // receive nothing from the route.
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer50 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey26 = ComposerKt.invocation;
                    VaultScreenKt.VaultScreen(0, composer);
                } else {
                    gapComposer50.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Route$Bin route$Bin = (Route$Bin) obj;
                route$Bin.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer52 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey27 = ComposerKt.invocation;
                    BinScreenKt.BinScreen(0, composer);
                } else {
                    gapComposer52.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Route$SyncSettings route$SyncSettings = (Route$SyncSettings) obj;
                route$SyncSettings.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer54 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey28 = ComposerKt.invocation;
                    SyncScreenKt.SyncScreen(0, composer);
                } else {
                    gapComposer54.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                RowScope rowScope = (RowScope) obj;
                rowScope.getClass();
                // Index 28 is row content. The RowScope receiver is only null-checked, and the
                // icon, spacer and text are laid out by whatever row invokes it.
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer56 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey29 = ComposerKt.invocation;
                    // The drawable is loaded through the composer on each pass that runs the body.
                    Painter painterPainterResource = SQLite.painterResource(R.drawable.buy_me_a_coffee, 0, composer);
                    Modifier$Companion companion = Modifier.Companion_2;
                    // The icon is 20 dp square with a null content description.
                    IconKt.Icon_ww6aTOc(painterPainterResource, null, SizeKt.size_3ABfNKs(companion, 20.0f), 0L, composer, 440, 8);
                    // Adds 10 dp of width between the icon and the label.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 10.0f));
                    // Reads the label style from the current Material theme's titleMedium through
                    // the composer, so the label follows theme changes.
                    TextStyle textStyle = ((MaterialTheme$Values) gapComposer56.consume(MaterialThemeKt._localMaterialTheme)).typography.titleMedium;
                    FontWeight.Companion.getClass();
                    // The label is a literal string rather than a string resource, and its weight
                    // is set to SemiBold over the theme style.
                    TextKt.Text_Nvy7gAk("Buy Me a Coffee", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, 0L, 0, false, 0, 0, textStyle, gapComposer56, 1572870, 0, 131006);
                } else {
                    gapComposer56.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Every index not matched above lands here, including negative values and values
                // above 28, and keeps the plain run check.
                RowScope rowScope2 = (RowScope) obj;
                rowScope2.getClass();
                zShouldExecute = ((GapComposer) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16);
                GapComposer gapComposer58 = (GapComposer) composer;
                if (zShouldExecute) {
                    OpaqueKey opaqueKey30 = ComposerKt.invocation;
                    // Resolves the record_video string resource through the composer and passes
                    // null or zero for every other Text argument.
                    TextKt.Text_Nvy7gAk(Room.stringResource(R.string.record_video, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    gapComposer58.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
