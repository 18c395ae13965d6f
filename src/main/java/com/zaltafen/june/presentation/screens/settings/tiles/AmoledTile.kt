package com.zaltafen.june.presentation.screens.settings.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.materialkolor.PaletteStyle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.SettingsAction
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
 * The seed colour as a hue; used only while Material You is off.
 */
@Composable
fun SeedColorTile() {
    val (vm, state) = settingsVmState()
    val seed = state.value.appTheme.seedColor
    val enabled = !state.value.appTheme.materialTheme
    val hsv = FloatArray(3).also { android.graphics.Color.colorToHSV(seed, it) }
    var hue by remember(seed) { mutableFloatStateOf(hsv[0]) }
    Column(Modifier.fillMaxWidth()) {
        SettingRow(stringResource(R.string.seed_color), enabled = enabled) {
            Box(Modifier.size(24.dp).background(Color(seed), CircleShape))
        }
        Slider(
            value = hue,
            onValueChange = { hue = it },
            onValueChangeFinished = {
                vm.onAction(SettingsAction.OnSeedColorChange(android.graphics.Color.HSVToColor(floatArrayOf(hue, hsv[1], hsv[2]))))
            },
            valueRange = 0f..360f,
            enabled = enabled,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * How the palette is built from the seed colour.
 */
@Composable
fun PaletteStyleTile() {
    val (vm, state) = settingsVmState()
    Column(Modifier.fillMaxWidth()) {
        SettingRow(stringResource(R.string.palette_style), stringResource(R.string.palette_selection_desc))
        FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PaletteStyle.entries.forEach { style ->
                FilterChip(
                    selected = style == state.value.appTheme.style,
                    onClick = { vm.onAction(SettingsAction.OnPaletteChange(style)) },
                    label = { Text(style.name) },
                )
            }
        }
    }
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
