/*
 * Steps the shared preview-location index forward; with three locations, index 2 becomes 3, fails
 * the size check and wraps to 0.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableIntState

class LocationIndexNext(
    private val locations: List<PreviewLocation>,
    private val index: MutableIntState
) : () -> Unit {
    override fun invoke() {
        index.intValue = (index.intValue + 1).let { if (it < locations.size) it else 0 }
    }

}
