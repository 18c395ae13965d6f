/*
 * Draws the icon for one special number-pad key, chosen by classId: delete for 0, forgot-lock for
 * 1, next for 2, and a down arrow for any other id. The first three icons scale with dimension,
 * while the arrow has a fixed size and uses dimension as its rotation.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * dimension is a key size in dp for ids 0 to 2 but a rotation in degrees for every other id, so
 * callers must pass the meaning that matches classId.
 */
internal class NumberPadLambda1(
    private val classId: Int,
    private val dimension: Float
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // The icon edge is 42% of the key size, so a 72 dp key gets an icon of about 30.24
                // dp.
                Icon(
                    painter = painterResource(R.drawable.backspace_24px_fill),
                    contentDescription = stringResource(R.string.action_delete),
                    modifier = Modifier.size(dimension.dp * 0.42f)
                )
            }

            1 -> {
                Icon(
                    painter = painterResource(R.drawable.passkey_24px),
                    contentDescription = stringResource(R.string.forgot_lock),
                    modifier = Modifier.size(dimension.dp * 0.42f)
                )
            }

            2 -> {
                Icon(
                    modifier = Modifier.size(dimension.dp * 0.42f),
                    painter = painterResource(R.drawable.start_24px),
                    contentDescription = stringResource(R.string.next)
                )
            }

            else -> {
                // The arrow stays 24 dp and is tinted onSurfaceVariant, and with no content
                // description it is treated as decorative; a dimension of 180 turns it to point
                // up.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(dimension),
                    painter = painterResource(R.drawable.keyboard_arrow_down_24px),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
