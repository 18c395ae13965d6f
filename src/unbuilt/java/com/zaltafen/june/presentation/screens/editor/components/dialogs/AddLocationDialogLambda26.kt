/*
 * Holds the nine arguments of a MapSearchBar call, so invoking the object inside composition
 * renders the search bar with the query, callbacks, modifier and enabled and read-only flags given
 * at construction.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaltafen.june.presentation.utils.MapSearchResult

class AddLocationDialogLambda26(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val onSearch: () -> Unit,
    private val onClear: () -> Unit,
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val readOnly: Boolean,
    private val onResultSelected: (MapSearchResult) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match MapSearchBar's parameters.
        MapSearchBar(
            query,
            onQueryChange,
            onSearch,
            onClear,
            enabled,
            onDismiss,
            modifier,
            readOnly,
            onResultSelected,
        )
    }
}
