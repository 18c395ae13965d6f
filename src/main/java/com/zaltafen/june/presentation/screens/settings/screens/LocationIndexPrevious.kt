/*
 * Steps the shared preview-location index back; from 0 it becomes -1, fails the check and wraps to
 * the last entry, size minus one.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableIntState

class LocationIndexPrevious(
    private val locations: List<PreviewLocation>,
    private val index: MutableIntState
) : () -> Unit {
    override fun invoke() {
        index.intValue = (index.intValue - 1).let { if (it >= 0) it else locations.size - 1 }
    }

}
