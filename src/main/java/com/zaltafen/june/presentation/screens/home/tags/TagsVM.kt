package com.zaltafen.june.presentation.screens.home.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the Tags page: the selected category, its primary tags (tags of that category that
 * visible journals carry, most used first), the selected tag with its journals, and the filter
 * tags that narrow those journals down.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TagsVM(
    private val repo: JournalRepository,
    prefs: JournalPreferences,
) : ViewModel() {

    val timeFormat: StateFlow<TimeFormat> = prefs.timeFormat()
        .stateIn(viewModelScope, SharingStarted.Eagerly, TimeFormat.TWELVE_HOUR)

    // Null until the first counts arrive.
    private val loadedTagCounts: StateFlow<Map<String, Int>?> = repo.getTagCounts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Tag name to number of visible journals carrying it. */
    val tagCounts: StateFlow<Map<String, Int>> = loadedTagCounts
        .map { it.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** Every tag in use, in all categories; null until loaded. The rename sheet checks merges here. */
    val allUniqueTags: StateFlow<List<String>?> = loadedTagCounts
        .map { counts -> counts?.keys?.sorted() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _selectedCategory = MutableStateFlow(TagCategory.Spaces)
    val selectedCategory: StateFlow<TagCategory> = _selectedCategory.asStateFlow()

    /** Tags of the selected category, most used first (ties by name); null until loaded. */
    val primaryTags: StateFlow<List<String>?> = combine(loadedTagCounts, _selectedCategory) { counts, category ->
        counts?.entries
            ?.filter { TagCategory.fromTag(it.key) == category }
            ?.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            ?.map { it.key }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val _selectedPrimaryTag = MutableStateFlow<String?>(null)
    val selectedPrimaryTag: StateFlow<String?> = _selectedPrimaryTag.asStateFlow()

    val _selectedFilters = MutableStateFlow<Set<String>>(emptySet())
    val selectedFilters: StateFlow<Set<String>> = _selectedFilters.asStateFlow()

    // Journals of the selected tag before the filters apply; null while loading.
    private val tagJournals: StateFlow<List<Journal>?> = _selectedPrimaryTag
        .flatMapLatest { tag ->
            if (tag == null) flowOf(emptyList()) else repo.getJournalsByTag(tag)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Journals of the selected tag that carry every selected filter tag; null while loading. */
    val journals: StateFlow<List<Journal>?> = combine(tagJournals, _selectedFilters) { list, filters ->
        list?.filter { journal -> journal.tags.containsAll(filters) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The other tags found on the selected tag's journals, offered as filters. */
    val availableFilters: StateFlow<List<String>> = combine(tagJournals, _selectedPrimaryTag) { list, tag ->
        list.orEmpty().flatMap { it.tags }.filter { it != tag }.distinct().sorted()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Keeps a tag of the shown category selected: when the selection is not among the
        // category's tags (first load, category switch, tag gone), the first tag is taken.
        viewModelScope.launch {
            primaryTags.collect { tags ->
                if (tags != null && _selectedPrimaryTag.value !in tags) {
                    _selectedPrimaryTag.value = tags.firstOrNull()
                }
            }
        }
    }

    /** Shows another category; the filters are cleared, even when it is the same category. */
    fun selectCategory(category: TagCategory) {
        _selectedCategory.value = category
        _selectedFilters.value = emptySet()
    }

    fun selectPrimaryTag(tag: String) {
        if (tag != _selectedPrimaryTag.value) _selectedFilters.value = emptySet()
        _selectedPrimaryTag.value = tag
    }

    fun toggleFilter(tag: String) {
        val value = _selectedFilters.value
        _selectedFilters.value = if (value.contains(tag)) value - tag else value + tag
    }

    fun clearFilters() {
        _selectedFilters.value = emptySet()
    }

    /**
     * Renames the selected tag; a name that exists already merges the two tags. The page follows
     * the tag, into another category when the new name has another prefix.
     */
    fun renameTag(newName: String) {
        val oldName = _selectedPrimaryTag.value ?: return
        viewModelScope.launch {
            repo.renameTag(oldName, newName)
            _selectedCategory.value = TagCategory.fromTag(newName)
            _selectedPrimaryTag.value = newName
        }
    }

    /**
     * Deletes the selected tag from every journal and selects its neighbour: the previous tag for
     * the last one, else the next; nothing when it was the only tag.
     */
    fun deleteTag() {
        val tagToDelete = _selectedPrimaryTag.value ?: return
        val groups = primaryTags.value ?: return
        val nextTag = if (groups.size > 1) {
            val currIdx = groups.indexOf(tagToDelete)
            if (currIdx == groups.size - 1) groups.getOrNull(currIdx - 1) else groups.getOrNull(currIdx + 1)
        } else {
            null
        }
        viewModelScope.launch {
            _selectedPrimaryTag.value = nextTag
            repo.deleteTag(tagToDelete)
        }
    }

    fun toggleBookmark(journal: Journal) {
        viewModelScope.launch { repo.toggleBookmark(journal.id) }
    }

    /** Moves the journal into or out of the vault. */
    fun toggleArchive(journal: Journal) {
        viewModelScope.launch { repo.toggleLock(journal.id) }
    }

    /** A journal in the bin is restored, any other goes to the bin. */
    fun deleteJournal(journal: Journal) {
        if (journal.isDeleted) {
            viewModelScope.launch { repo.restoreJournal(journal.id) }
        } else {
            softDelete(journal.id)
        }
    }

    fun softDelete(id: String) {
        viewModelScope.launch { repo.softDeleteJournal(id) }
    }
}
