package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.FontType
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.FontUtils
import com.zaltafen.june.presentation.components.InternetRestrictedBanner
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.theme.FontPresets
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Route.Fonts: choose the app font among the bundled fonts and, for a variable font, one of its
 * presets. The choice is kept on screen until the top bar's Save sends it (FontSelectionSync);
 * Recursive, Shantell Sans and non-default axes need Plus, so Save then opens the Plus sheet.
 * The reset puts the font's axes back to their defaults. Google Fonts are listed only in the
 * entry's font panel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontSelectionScreen(type: FontType) {
    val vm: SettingsVM = koinViewModel()
    val state by vm.state.collectAsStateWithLifecycle()
    val navigator: AppNavigator = koinInject()
    val hasPlus = LocalIsPlus.current
    val plusSheetController = LocalPlusSheetController.current
    val internetAllowed = LocalInternetAllowed.current

    val fontName = state.appTheme.appFont
    val config = state.appTheme.appFontVariation ?: FontPresets.getDefaultVariation(fontName)
    // The choice on screen; it starts again from the stored values whenever they change.
    val selectedFont = remember(fontName) { mutableStateOf(fontName) }
    val selectedConfig = remember(fontName, config) { mutableStateOf(config) }
    val showButton = selectedFont.value != fontName || selectedConfig.value != config
    val requiresPlus = selectedFont.value == Fonts.RECURSIVE.fullName ||
        selectedFont.value == Fonts.SHANTELL_SANS.fullName ||
        selectedConfig.value != FontPresets.getDefaultVariation(selectedFont.value)
    val onConfirm = FontSelectionSync(fontName, vm, config, selectedFont, selectedConfig)

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    when (type) {
                        FontType.APP -> Text("App Font")
                    }
                },
                navigationIcon = { JuneBackButton(onClick = { navigator.navigateBack() }) },
                actions = {
                    AnimatedVisibility(visible = showButton) {
                        val confirm = FontSelectionConfirmAction(requiresPlus, hasPlus, plusSheetController, onConfirm)
                        Button(
                            onClick = { confirm.invoke() },
                            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        ) {
                            if (requiresPlus && !hasPlus) {
                                Icon(painterResource(R.drawable.star_24px), null, Modifier.size(18.dp).padding(end = 4.dp))
                            }
                            Text(stringResource(R.string.action_save))
                        }
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (!internetAllowed) {
                item(key = "__internet_restricted_banner__") {
                    InternetRestrictedBanner(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
                }
            }
            items(Fonts.entries.map { it.fullName }, key = { it }) { name ->
                val isVariable = name in FontUtils.variableFontNames
                val onSelect = {
                    selectedFont.value = name
                    selectedConfig.value = if (name == fontName) config else FontPresets.getDefaultVariation(name)
                }
                ListItem(
                    modifier = Modifier.clickable(onClick = onSelect),
                    headlineContent = { Text(name) },
                    leadingContent = {
                        RadioButton(
                            selected = name == selectedFont.value,
                            onClick = onSelect,
                        )
                    },
                    trailingContent = if (isVariable) {
                        { Icon(painterResource(R.drawable.tune_24px), null, Modifier.size(16.dp)) }
                    } else null,
                )
            }
            val presets = FontPresets.getPresetsForFont(selectedFont.value)
            if (presets.isNotEmpty()) {
                item(key = "__presets__") {
                    Text(
                        stringResource(R.string.presets),
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    )
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        presets.forEach { preset ->
                            FilterChip(
                                selected = preset.config == selectedConfig.value,
                                onClick = { selectedConfig.value = preset.config },
                                label = { Text(preset.label) },
                            )
                        }
                    }
                    TextButton(
                        onClick = {
                            selectedConfig.value = FontPresets.getDefaultVariation(selectedFont.value)
                        },
                        modifier = Modifier.padding(horizontal = 8.dp),
                    ) { Text(stringResource(R.string.reset_font)) }
                }
            }
        }
    }
}
