/*
 * A small top app bar for the console logs screen, with the navigator's back icon, a localized
 * title and the shared AppMenu. The menu gets one extra Refresh entry that invokes onRefresh.
 * Whether the menu is open lives in the caller's showMenu state, so the caller can also open or
 * close it.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneAppBarType
import com.zaltafen.june.presentation.components.JuneTopAppBar
import com.zaltafen.june.presentation.navigation.AppNavigator

@Composable
fun ConsoleLogsTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    navigator: AppNavigator,
    context: Context,
    onRefresh: () -> Unit,
    showMenu: MutableState<Boolean>,
) {
    // The refresh entry reaches AppMenu through extraOptions and is always enabled; its click
    // calls onRefresh as given.
    JuneTopAppBar(
        type = JuneAppBarType.Small,
        scrollBehavior = scrollBehavior,
        navigationIcon = { navigator.navigationIcon() },
        actions = {
            AppMenu(
                context = context,
                extraOptions = {
                    JuneDropdownMenuItem(
                        enable = true,
                        text = { Text(stringResource(id = R.string.refresh)) },
                        onClick = onRefresh,
                    )
                },
                expanded = showMenu,
            )
        },
        title = { Text(stringResource(id = R.string.console_logs)) },
    )
}
