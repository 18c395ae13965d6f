/*
 * Fills a lazy list with font picker rows: an optional offline banner, then an optional app font
 * switch, then one radio tile per font name, always in that order. The class is a function over
 * LazyListScope, so invoking an instance on a scope emits these items. All its inputs are fixed
 * constructor values. Taps from both the switch and the rows go back through onFontSelect.
 * Variable fonts get a leading icon, and the waitlist marker shows only to non-plus users.
 */
package com.zaltafen.june.presentation.components.font

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.FontUtils
import com.zaltafen.june.presentation.components.JuneRadioTile
import com.zaltafen.june.presentation.components.JuneRadioTilePosition

private class FontListTabContent(
    private val isOnline: Boolean,
    private val showAppFontSwitch: Boolean,
    private val fontNames: List<String>,
    private val isAppFontSwitchOn: Boolean,
    private val isPlus: Boolean,
    private val onFontSelect: (String) -> Unit,
    private val fontsEnabled: Boolean,
    private val selectedFontName: String
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        if (!isOnline) {
            // These fixed keys must differ from every font name, because the font rows below use
            // their names as keys.
            LazyColumn.item(key = "__internet_restricted_banner__") {
                InternetRestrictedBanner()
            }
        }

        // App font switch above the font list
        if (showAppFontSwitch) {
            // The switch takes onFontSelect as its toggle callback, so it reports through the same
            // String callback as the font rows.
            LazyColumn.item(key = "__app_font_switch__") {
                AppFontSwitch(
                    isOn = isAppFontSwitchOn,
                    isPlus = isPlus,
                    onToggle = onFontSelect
                )
            }
        }

        // Compose needs unique keys within one lazy list, so fontNames must hold no duplicates.
        // Keying by name keeps each row's state with its font when the order changes.
        LazyColumn.items(
            count = fontNames.size,
            key = { fontNames[it] }
        ) { index ->
            val fontName = fontNames.get(index)
            val fontFamily = getAppFontFamily(fontName = fontName)
            // Both flags are cached per font name and are recomputed only when this row's name
            // changes.
            val isVariable =
                remember(fontName) { FontUtils.variableFontNames.contains(fontName) }
            val isWaitlist =
                remember(fontName) {
                    // Only these two fonts count as waitlist fonts.
                    fontName == Fonts.RECURSIVE.fullName || fontName == Fonts.SHANTELL_SANS.fullName
                }

            // A row is selected only while fonts are enabled: with fontsEnabled false, no row is
            // selected, even one whose name equals selectedFontName.
            JuneRadioTile(
                text = fontName,
                subtitle = null,
                isSelected = fontsEnabled && fontName == selectedFontName,
                onSelect = { onFontSelect(fontName) },
                position = JuneRadioTilePosition.Trailing,
                index = index,
                total = fontNames.size,
                textStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp),
                leadingIcon = if (isVariable) {
                    {
                        // The icon uses 0.7 alpha when fonts are enabled and dims to 0.38 when
                        // they are disabled.
                        Icon(
                            painter = painterResource(R.drawable.tune_24px),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                alpha = if (fontsEnabled) 0.7f else 0.38f
                            )
                        )
                    }
                } else null,
                trailingContent = if (isWaitlist && !isPlus) WaitlistIcon else null,
                enabled = fontsEnabled
            )
        }
    }

}
