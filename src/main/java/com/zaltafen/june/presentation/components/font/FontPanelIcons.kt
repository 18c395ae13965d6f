package com.zaltafen.june.presentation.components.font

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/** The font panel's tab icons and the trailing icons of its Google font rows (source level). */
@Composable
fun fontsIcon(): Painter = painterResource(R.drawable.format_size_24px)

@Composable
fun axesIcon(): Painter = painterResource(R.drawable.tune_24px)

/** Internet access is off: the Google font can't be had. */
fun lockIcon(): @Composable () -> Unit = { TrailingIcon(R.drawable.lock_24px) }

/** The Google font needs Plus. */
fun starIcon(): @Composable () -> Unit = { TrailingIcon(R.drawable.star_24px) }

/** The Google font is downloaded when chosen. */
fun downloadIcon(): @Composable () -> Unit = { TrailingIcon(R.drawable.download_24px) }

@Composable
private fun TrailingIcon(id: Int) {
    Icon(painter = painterResource(id), contentDescription = null, modifier = Modifier.size(18.dp))
}
