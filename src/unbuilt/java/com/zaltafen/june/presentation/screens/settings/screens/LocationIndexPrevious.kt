package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.ParcelableSnapshotMutableIntState

class LocationIndexPrevious(
    private val locations: List<PreviewLocation>,
    private val index: ParcelableSnapshotMutableIntState
) : () -> Unit {
    override fun invoke() {
        // Wraps below zero to the last item, e.g. size 3: 0 becomes 2.
        index.intValue = (index.intValue - 1).let { if (it >= 0) it else locations.size - 1 }
    }

}
