/*
 * Wraps a Material 3 Switch and passes the checked state and change callback straight through,
 * keeping no state of its own.
 */
package com.zaltafen.june.presentation.components.font

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

@Composable
private fun FontSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange
    )
}
