/*
 * Draws the forward icon for a number-pad key at 42% of size in dp, so a 64 dp key gets an icon of
 * about 26.9 dp.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

internal class NumberPadLambda3(
    private val size: Float,
    private val confirm: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            modifier = Modifier.size(size.dp * 0.42f),
            painter = painterResource(R.drawable.start_24px),
            contentDescription = stringResource(
                if (confirm) R.string.action_confirm
                else R.string.next
            )
        )
    }
}
