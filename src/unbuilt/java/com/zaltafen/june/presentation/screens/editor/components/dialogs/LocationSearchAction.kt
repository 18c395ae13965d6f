/*
 * Turns a search submission into a zero-argument function. Invoking it hides the soft keyboard
 * when a controller is present, then calls executeSearch with the query text and the six state
 * holders. The holders are passed as MutableState objects, so anything executeSearch writes into
 * them is visible to the caller.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaltafen.june.core.domain.model.JournalLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class LocationSearchAction(
    private val controller: SoftwareKeyboardController?,
    private val query: MutableState<String>,
    private val map: Map<*, *>,
    private val scope: CoroutineScope,
    private val state1: MutableState<JournalLocation>,
    private val state2: MutableState<SearchStatus>,
    private val state3: MutableState<Boolean>,
    private val state4: MutableState<List<SearchResult>>,
    private val state5: MutableState<SearchResult?>,
    private val context: Context,
    private val state6: MutableState<Job?>,
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        // query.value is read at invoke time, so the search uses the text current when the action
        // fires rather than when it was built, and immediate is always true.
        executeSearch(
            map = map,
            scope = scope,
            selectedLocation = state1,
            searchStatus = state2,
            searchExpanded = state3,
            searchResults = state4,
            selectedSearch = state5,
            context = context,
            searchJob = state6,
            query = query.value,
            immediate = true
        )
    }
}
