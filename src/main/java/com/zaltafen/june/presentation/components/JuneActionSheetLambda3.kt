/*
 * Builds two composable lambdas that each draw a resource icon with the caller's tint and no
 * content description. They differ in icon size and in how the surrounding box is laid out.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// A 28dp icon centered in a box that fills the available space.
fun filledCenteredIcon(iconRes: Int, tint: Color): @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The icon stays 28dp while the box fills its parent, so any extra space becomes even
        // padding around it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = tint,
        )
    }
}

// A 20dp icon centered in a box that wraps it.
fun centeredIcon(iconRes: Int, tint: Color): @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // Without fillMaxSize the box wraps the 20dp icon, so centering only has an effect when
        // the parent sets a larger minimum size.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = tint,
        )
    }
}
