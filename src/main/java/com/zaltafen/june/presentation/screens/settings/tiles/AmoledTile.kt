package com.zaltafen.june.presentation.screens.settings.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.components.SettingsTilesKt
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * System, light or dark.
 */
@Composable
fun AppThemeTile() {
    val (vm, state) = settingsVmState()
    ChoiceRow(
        title = stringResource(R.string.app_theme),
        options = ThemeMode.values().toList(),
        selected = state.value.appTheme.themeMode,
        label = { stringResource(it.stringRes) },
    ) { AmoledTileActionLambda(vm, 5)(it) }
}

/**
 * Pure black backgrounds in dark mode.
 */
@Composable
fun AmoledTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.amoled), null, state.value.appTheme.withAmoled) {
        AmoledTileActionLambda(vm, 0)(it)
    }
}

/**
 * Material You: the wallpaper colour seeds the theme (API 31 and above).
 */
@Composable
fun MaterialThemeTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.material_theme), null, state.value.appTheme.materialTheme) {
        AmoledTileActionLambda(vm, 3)(it)
    }
}

/**
 * The seed colour; opens the theme sheet on its colour tab.
 */
@Composable
fun SeedColorTile() {
    val (_, state) = settingsVmState()
    val trigger = LicenseTileTriggerLambda(SettingsTilesKt.LocalSettingsTriggers.current, 9)
    SettingRow(stringResource(R.string.seed_color), onClick = { trigger.invoke() }) {
        Box(Modifier.size(24.dp).background(Color(state.value.appTheme.seedColor), CircleShape))
    }
}

/**
 * How the palette is built from the seed colour; opens the theme sheet on its palette tab.
 */
@Composable
fun PaletteStyleTile() {
    val trigger = LicenseTileTriggerLambda(SettingsTilesKt.LocalSettingsTriggers.current, 7)
    SettingRow(stringResource(R.string.palette_style), stringResource(R.string.palette_selection_desc), onClick = { trigger.invoke() })
}

/**
 * The app font; opens the font selection (Route.Fonts with FontType.APP).
 */
@Composable
fun AppFontTile() {
    val (_, state) = settingsVmState()
    val navigator: AppNavigator = koinInject()
    SettingRow("App Font", state.value.appTheme.appFont, onClick = TileNavigation(navigator, 0))
}

/**
 * Screen privacy: the window is marked secure, so screenshots and the recents preview are blocked.
 */
@Composable
fun ScreenPrivacyTile() {
    val (vm, state) = settingsVmState()
    SwitchRow(stringResource(R.string.screen_privacy), stringResource(R.string.screen_privacy_desc), state.value.isScreenPrivacyEnabled) {
        ScreenPrivacyToggleAction(0, state, vm)()
    }
}

/**
 * Internet access: while off, every request of the app's HTTP client is refused.
 */
@Composable
fun InternetAccessTile() {
    val privacyPreferences: PrivacyPreferences = koinInject()
    val allowed by privacyPreferences.isInternetAllowedFlow.collectAsState(initial = true)
    val scope = rememberCoroutineScope()
    SwitchRow(stringResource(R.string.internet_access), stringResource(R.string.internet_access_desc), allowed) {
        scope.launch { privacyPreferences.setInternetAllowed(it) }
    }
}
