/*
 * Runs one location search as a suspending block: typed queries wait 500 ms first, then the block
 * checks the internet flag and sets isSearching and hasSearched around
 * MapProviderUtils.searchLocation. The results are cached under the lowercased query, and then
 * showSearchResults is set.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.utils.MapProviderUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AddLocationDialogSearchLambda(
    private val immediate: Boolean,
    private val context: Context,
    private val trimmed: String,
    private val searchCache: MutableMap<String, List<*>>,
    private val isInternetAllowed: MutableState<Boolean>,
    private val isSearching: MutableState<Boolean>,
    private val hasSearched: MutableState<Boolean>,
    private val searchResults: MutableState<List<*>>,
    private val showSearchResults: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce typed queries; explicit searches run at once
        val delayValue = if (immediate) null else 500L
        if (delayValue != null) {
            // delay is cancellable, so a job cancelled during the wait ends here without
            // searching.
            delay(delayValue)
        }
        // Returning here leaves every flag, the cache and the results untouched.
        if (!isInternetAllowed.value) {
            return
        }
        isSearching.value = true
        hasSearched.value = true
        val resultList = MapProviderUtils.searchLocation(context, trimmed)
        // The key is lowercased but not trimmed again, so "Oslo" and "oslo" share one entry.
        searchCache.put(trimmed.lowercase(), resultList)
        searchResults.value = resultList
        isSearching.value = false
        showSearchResults.value = true
    }
}
