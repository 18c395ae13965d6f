package com.zaltafen.june.presentation.components

import androidx.compose.foundation.lazy.LazyListState

class LazyListStateLambda(
    private val listState: LazyListState,
    private val kind: Int
) : Function0<Any> {
    // kind 0 reads the scroll position, any other kind the total item count.
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 yields a Pair of index and scroll flag, so callers must cast the Any result.
            0 -> listState.firstVisibleItemIndex to listState.isScrollInProgress
            1 -> listState.layoutInfo.totalItemsCount
            else -> listState.layoutInfo.totalItemsCount
        }
    }
}
