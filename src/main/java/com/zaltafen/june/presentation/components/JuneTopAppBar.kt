/*
 * Picks one of Material 3's four top app bar composables from [type] and forwards every parameter
 * unchanged, so a screen changes bar size by changing only the type. The first four arguments go
 * by position (title, modifier, navigationIcon, actions), the order these Material functions
 * share; the rest are named.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's top bar in one of the Material sizes that [type] names. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JuneTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    type: JuneAppBarType = JuneAppBarType.Small,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    when (type) {
        // Small and CenterAligned stay one row high; the scroll behavior can only change their
        // colours or offset them.
        JuneAppBarType.Small -> TopAppBar(title, modifier, navigationIcon, actions, windowInsets = windowInsets, colors = colors, scrollBehavior = scrollBehavior)
        JuneAppBarType.CenterAligned -> CenterAlignedTopAppBar(title, modifier, navigationIcon, actions, windowInsets = windowInsets, colors = colors, scrollBehavior = scrollBehavior)
        // Medium and Large have a taller expanded title area that a scroll behavior such as
        // exitUntilCollapsed shrinks to one row as content scrolls.
        JuneAppBarType.Medium -> MediumTopAppBar(title, modifier, navigationIcon, actions, windowInsets = windowInsets, colors = colors, scrollBehavior = scrollBehavior)
        JuneAppBarType.Large -> LargeTopAppBar(title, modifier, navigationIcon, actions, windowInsets = windowInsets, colors = colors, scrollBehavior = scrollBehavior)
    }
}
