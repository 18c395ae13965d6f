/*
 * Renders a fixed year as a lazy-list label, passing it as text and ignoring scope and index.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class YearLabelItemLambda(
    private val yearContent: @Composable (String) -> Unit,
    private val year: Int
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        yearContent(year.toString())
    }
}
