/*
 * A small TopAppBar with a text title; the back button is composed only when isBackAvailable,
 * otherwise the navigation slot is empty.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R

/**
 * A screen's top bar: the title, and a back button calling [onClick] when [isBackAvailable].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onClick: () -> Unit = {},
    isBackAvailable: Boolean = false,
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (isBackAvailable) {
                // onClick defaults to doing nothing, so callers that show the button must pass a
                // handler for it to act.
                IconButton(onClick = onClick) {
                    // The description comes from a string resource, so screen readers announce the
                    // back action in the device language.
                    Icon(painterResource(R.drawable.arrow_back_24px), stringResource(R.string.action_back))
                }
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
