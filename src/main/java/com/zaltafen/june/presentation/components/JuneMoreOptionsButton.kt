package com.zaltafen.june.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R

/** The more-options (vertical dots) control that opens a top bar's menu. */
@Composable
fun JuneMoreOptionsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    contentDescription: String = stringResource(R.string.cd_more_options),
) {
    IconButton(onClick = onClick, modifier = modifier, colors = colors) {
        Icon(painterResource(R.drawable.more_vert_24px), contentDescription)
    }
}
