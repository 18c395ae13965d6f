/*
 * Holds every argument of one JuneSelectableTabChip call so that the same call can be run again
 * later through a function that takes a Composer and flags.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class JuneSelectableTabChipLambda2 (
    private val value: Any?,
    private val label: String,
    private val selected: Boolean,
    private val onClick:(Boolean)-> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val icon: Painter?,
    private val showIcon: Boolean,
    private val contentPadding: PaddingValues,
    private val changed: Int,
    private val changed1: Int
): Function2<Composer, Int, Unit>{

    // Calls the chip again with the arguments it was first composed with
    private val restart: @Composable () -> Unit = {
        JuneSelectableTabChip(
            value, label, selected, onClick, modifier, enabled, icon, showIcon, contentPadding
        )
    }

    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored; the stored changed value is used with its lowest bit set, so
        // 0x4 becomes 0x5.
        @Suppress("UNCHECKED_CAST")
        (restart as (Composer, Int) -> Unit).invoke(p1, changed or 0x1)
    }
}
