package com.zaltafen.june.presentation.components.lightbox

import kotlinx.coroutines.CoroutineScope

/** Clamps the sheet expansion down to [maxExpansionPx] when it exceeds it. */
internal suspend fun CoroutineScope.clampSheetExpansion(
    maxExpansionPx: Float,
    sheetExpansionPx: androidx.compose.runtime.MutableFloatState
) {
    // This only ever lowers the value. A value at or below the limit is left as is.
    if (sheetExpansionPx.floatValue > maxExpansionPx) {
        sheetExpansionPx.floatValue = maxExpansionPx
    }
}
