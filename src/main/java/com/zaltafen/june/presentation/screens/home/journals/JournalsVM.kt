package com.zaltafen.june.presentation.screens.home.journals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the journals page shows: the feed in display order, and whether it is still loading. */
data class FeedUiState(
    val journals: List<Journal> = emptyList(),
    val isLoading: Boolean = true,
)

/**
 * Home feed and search: visible journals newest first, narrowed by the search text and the five
 * filter toggles (bookmarked, draft, has media, has song, has location).
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class JournalsVM(
    private val repo: JournalRepository,
    private val prefs: JournalPreferences,
) : ViewModel() {

    val timeFormat: StateFlow<TimeFormat> =
        prefs.timeFormat().stateIn(viewModelScope, SharingStarted.Eagerly, TimeFormat.TWELVE_HOUR)

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _isBookmarked = MutableStateFlow(false)
    val isBookmarked: StateFlow<Boolean> = _isBookmarked.asStateFlow()
    private val _isDraft = MutableStateFlow(false)
    val isDraft: StateFlow<Boolean> = _isDraft.asStateFlow()
    private val _hasMedia = MutableStateFlow(false)
    val hasMedia: StateFlow<Boolean> = _hasMedia.asStateFlow()
    private val _hasSong = MutableStateFlow(false)
    val hasSong: StateFlow<Boolean> = _hasSong.asStateFlow()
    private val _hasLocation = MutableStateFlow(false)
    val hasLocation: StateFlow<Boolean> = _hasLocation.asStateFlow()

    /** True when any of the five filter toggles is on (the search text does not count). */
    val hasActiveFilters: StateFlow<Boolean> =
        combine(_isBookmarked, _isDraft, _hasMedia, _hasSong, _hasLocation) { b, d, m, s, l -> b || d || m || s || l }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Typing is debounced by 300 ms; clearing the text applies at once.
    private val debouncedQuery = _searchQuery.debounce { if (it.isEmpty()) 0L else SEARCH_DEBOUNCE_MS }

    private val filterState = combine(
        _searchQuery,
        debouncedQuery,
        combine(_isBookmarked, _isDraft, _hasMedia, _hasSong, _hasLocation) { b, d, m, s, l ->
            booleanArrayOf(b, d, m, s, l)
        },
    ) { typed, query, f ->
        InternalFeedFilterState(query, typed != query, f[0], f[1], f[4], f[3], f[2])
    }

    val feedUiState: StateFlow<FeedUiState> = filterState
        // While the text is still being typed the last results stay on screen.
        .filter { !it.isDebouncing }
        .distinctUntilChanged()
        .flatMapLatest { state ->
            val filtering = state.bookmarked || state.draft || state.hasMedia || state.hasSong || state.hasLocation
            val source = if (state.query.isBlank() && !filtering) {
                repo.getJournals()
            } else {
                // A filter that is off is passed as null, so it does not narrow the search.
                repo.searchJournals(
                    query = state.query.takeIf { it.isNotBlank() },
                    isBookmarked = true.takeIf { state.bookmarked },
                    isDraft = true.takeIf { state.draft },
                    hasImages = true.takeIf { state.hasMedia },
                    hasLocation = true.takeIf { state.hasLocation },
                    hasSong = true.takeIf { state.hasSong },
                )
            }
            source.map { FeedUiState(journals = it, isLoading = false) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FeedUiState())

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
    }

    fun toggleBookmarkFilter() {
        _isBookmarked.value = !_isBookmarked.value
    }

    fun toggleDraftFilter() {
        _isDraft.value = !_isDraft.value
    }

    fun toggleMediaFilter() {
        _hasMedia.value = !_hasMedia.value
    }

    fun toggleSongFilter() {
        _hasSong.value = !_hasSong.value
    }

    fun toggleLocationFilter() {
        _hasLocation.value = !_hasLocation.value
    }

    /** Clears the search text and turns every filter off (closing search does this). */
    fun resetAllFilters() {
        _searchQuery.value = ""
        _isBookmarked.value = false
        _isDraft.value = false
        _hasMedia.value = false
        _hasSong.value = false
        _hasLocation.value = false
    }

    fun toggleBookmark(id: String) {
        viewModelScope.launch { repo.toggleBookmark(id) }
    }

    fun toggleLock(id: String) {
        viewModelScope.launch { repo.toggleLock(id) }
    }

    /** Moves the journal to the bin. */
    fun deleteJournal(id: String) {
        viewModelScope.launch { repo.softDeleteJournal(id) }
    }

    fun restoreJournal(id: String) {
        viewModelScope.launch { repo.restoreJournal(id) }
    }

    private companion object {
        const val SEARCH_DEBOUNCE_MS = 300L
    }
}
