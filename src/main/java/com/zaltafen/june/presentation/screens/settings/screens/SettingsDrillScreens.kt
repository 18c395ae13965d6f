/*
 * Builds the drill-down settings screens, each a fixed list of tiles placed inside one shared
 * scaffold with a back arrow and a scrolling column. Every public screen passes its title and tile
 * content to SettingsSectionScreen, which gets the AppNavigator from Koin so the back arrow pops
 * the navigation stack. The appearance screen also holds which colour tab is open and hands a
 * trigger object to its tiles through a composition local, so a tile can open the theme sheet that
 * this screen draws outside the scaffold. The privacy screen mixes tiles with plain rows that
 * navigate to nested lock routes.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.settings.components.SettingsTilesKt
import com.zaltafen.june.presentation.screens.settings.components.SettingsTriggers
import com.zaltafen.june.presentation.screens.settings.components.sheets.ThemeCustomizationSheet
import com.zaltafen.june.presentation.screens.settings.tiles.AlwaysOpenNewNoteTile
import com.zaltafen.june.presentation.screens.settings.tiles.ForceLtrAppLayoutTile
import com.zaltafen.june.presentation.screens.settings.tiles.LanguageTile
import com.zaltafen.june.presentation.screens.settings.tiles.AmoledTile
import com.zaltafen.june.presentation.screens.settings.tiles.AppFontTile
import com.zaltafen.june.presentation.screens.settings.tiles.AppThemeTile
import com.zaltafen.june.presentation.screens.settings.tiles.AudioCompressionTile
import com.zaltafen.june.presentation.screens.settings.tiles.AutoTimeTile
import com.zaltafen.june.presentation.screens.settings.tiles.EditorDirectionTile
import com.zaltafen.june.presentation.screens.settings.tiles.InternetAccessTile
import com.zaltafen.june.presentation.screens.settings.tiles.KeyboardAutocorrectTile
import com.zaltafen.june.presentation.screens.settings.tiles.KeyboardCapitalizationTile
import com.zaltafen.june.presentation.screens.settings.tiles.MarkdownTile
import com.zaltafen.june.presentation.screens.settings.tiles.MaterialThemeTile
import com.zaltafen.june.presentation.screens.settings.tiles.PaletteStyleTile
import com.zaltafen.june.presentation.screens.settings.tiles.PhotoCompressionTile
import com.zaltafen.june.presentation.screens.settings.tiles.ScreenPrivacyTile
import com.zaltafen.june.presentation.screens.settings.tiles.SeedColorTile
import com.zaltafen.june.presentation.screens.settings.tiles.SettingRow
import com.zaltafen.june.presentation.screens.settings.tiles.StartOfWeekTile
import com.zaltafen.june.presentation.screens.settings.tiles.TimeFormatTile
import com.zaltafen.june.presentation.screens.settings.tiles.VideoCompressionTile
import org.koin.compose.koinInject

/**
 * A settings section screen: back, the title, and the section's tiles in a scrolling column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsSectionScreen(title: String, content: @Composable () -> Unit) {
    // The navigator is resolved from Koin during composition, so every section screen gets the
    // same back behaviour without taking it as a parameter.
    val navigator: AppNavigator = koinInject()
    // The scaffold's inner padding is applied before verticalScroll, so the tiles scroll below the
    // top bar rather than under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { navigator.navigateBack() }) {
                        // The icon's content description comes from resources so accessibility
                        // services can announce the back action.
                        Icon(painterResource(R.drawable.arrow_back_24px), stringResource(R.string.action_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) { content() }
    }
}

/**
 * Route.GeneralSettings: time format, start of week, automatic time, always open a new note, app
 * language and forced left-to-right layout.
 */
@Composable
fun GeneralSettingsScreen() = SettingsSectionScreen(stringResource(R.string.general_settings)) {
    // Tiles stack top to bottom in the order they are called, so reordering these calls reorders
    // the screen; the screen itself holds no state.
    TimeFormatTile()
    StartOfWeekTile()
    AutoTimeTile()
    AlwaysOpenNewNoteTile()
    LanguageTile()
    ForceLtrAppLayoutTile()
}

/**
 * Route.EditorSettings: markdown, keyboard autocorrect and capitalization, text direction, and
 * media compression.
 */
@Composable
fun EditorSettingsScreen() = SettingsSectionScreen(stringResource(R.string.editor)) {
    MarkdownTile()
    KeyboardAutocorrectTile()
    KeyboardCapitalizationTile()
    EditorDirectionTile()
    PhotoCompressionTile()
    VideoCompressionTile()
    AudioCompressionTile()
}

/**
 * Route.AppearanceSettings: theme mode, AMOLED, Material You, seed colour, palette style and the
 * app font.
 */
@Composable
fun AppearanceSettingsScreen() {
    // Null means the theme sheet is closed; a non-null tab opens the sheet and also chooses which
    // tab it shows.
    var colorSheetTab by remember { mutableStateOf<ColorTab?>(null) }
    // The seed colour and palette tiles open the theme sheet; every other trigger keeps its
    // default (all bits but 2).
    val triggers = remember { SettingsTriggers(null, { tab: ColorTab -> colorSheetTab = tab }, null, null, null, null, null, null, null, 509) }
    // The remembered triggers are provided around the whole section, so any tile inside can read
    // them from LocalSettingsTriggers; calling the colour lambda writes colorSheetTab, which
    // recomposes this screen and brings up the sheet.
    CompositionLocalProvider(SettingsTilesKt.LocalSettingsTriggers provides triggers) {
        SettingsSectionScreen(stringResource(R.string.appearance)) {
            AppThemeTile()
            AmoledTile()
            MaterialThemeTile()
            SeedColorTile()
            PaletteStyleTile()
            AppFontTile()
        }
    }
    // The sheet is composed after the scaffold and outside the provider; its dismiss callback sets
    // the tab back to null, which removes the sheet on the next recomposition. For example, a tile
    // that calls the trigger with a tab opens the sheet on that tab, and closing the sheet clears
    // the state again.
    colorSheetTab?.let { ThemeCustomizationSheet(it) { colorSheetTab = null } }
}

/**
 * Route.PrivacySecuritySettings: app lock, the vault's lock, screen privacy and internet access.
 */
@Composable
fun PrivacySecuritySettingsScreen() = SettingsSectionScreen(stringResource(R.string.privacy_and_security)) {
    // This navigator is resolved inside the content lambda, separately from the one the shared
    // scaffold resolves for the back arrow.
    val navigator: AppNavigator = koinInject()
    // App lock and vault lock are plain rows that push their own routes instead of switching a
    // value on this screen.
    SettingRow(stringResource(R.string.app_lock), onClick = { navigator.navigateTo(Route.AppLockSettings) })
    SettingRow(stringResource(R.string.vault), stringResource(R.string.vault_desc), onClick = { navigator.navigateTo(Route.VaultLockSettings) })
    ScreenPrivacyTile()
    InternetAccessTile()
}
