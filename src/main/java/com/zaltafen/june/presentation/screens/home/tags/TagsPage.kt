/*
 * Shows journals organised by tag. The user picks a tag category tab, then a tag chip, and sees
 * that tag's journals grouped by day. All data comes from TagsVM flows, collected with lifecycle
 * awareness. Local remembered flags decide which tag menu, rename or delete sheet, filter sheet
 * and journal sheets are open. Tapping a chip selects that tag in the view model and opens its
 * menu. Rename and delete then act on the view model's selected tag, so the selection must be made
 * before either sheet is confirmed.
 */
package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneActionSheet
import com.zaltafen.june.presentation.components.JunePlaceholderPage
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.ExportJournalSheet
import com.zaltafen.june.presentation.components.journal.JournalCard
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.tags.components.FilterBottomSheet
import com.zaltafen.june.presentation.screens.home.tags.components.RenameTagSheet
import com.zaltafen.june.presentation.utils.getCategoryUiSpec
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The opt-in is needed because rememberModalBottomSheetState, used for the filter sheet, is marked
 * with ExperimentalMaterial3Api.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagsPage() {
    val vm: TagsVM = koinViewModel()
    val timeFormat by vm.timeFormat.collectAsStateWithLifecycle()
    // Converted once into a boolean that both the day cards and the journal options sheet take for
    // formatting times.
    val isTwentyFourHour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR
    // Nullable while loading; the rename and delete sheets below are not shown until this list has
    // arrived.
    val allUniqueTags by vm.allUniqueTags.collectAsStateWithLifecycle()
    val selectedCategory by vm.selectedCategory.collectAsStateWithLifecycle()
    val primaryTags by vm.primaryTags.collectAsStateWithLifecycle()
    // A null value means journals are not loaded yet, which leaves dayGroups null and the list
    // empty.
    val journals by vm.journals.collectAsStateWithLifecycle()
    val selectedPrimaryTag by vm.selectedPrimaryTag.collectAsStateWithLifecycle()
    val tagCounts by vm.tagCounts.collectAsStateWithLifecycle()
    val availableFilters by vm.availableFilters.collectAsStateWithLifecycle()
    val selectedFilters by vm.selectedFilters.collectAsStateWithLifecycle()
    val navigator = koinInject<AppNavigator>()

    // Recomputed only when the journals list instance changes. groupBy keeps the order in which
    // each date first appears, so groups follow the order of journals. For example, journals at
    // 09:00 and 18:00 on one day plus one on the next give two groups, the first holding two
    // entries.
    val dayGroups = remember(journals) {
        journals?.groupBy { FileUtils.toLocalDate(it.dateTime) }
            ?.map { (date, list) -> DayJournalGroupData(date, list) }
    }

    // These flags use remember rather than rememberSaveable. They survive recomposition but reset
    // when the composition is recreated.
    var showRename by remember { mutableStateOf(false) }
    var showDelete by remember { mutableStateOf(false) }
    var showTagMenu by remember { mutableStateOf(false) }
    var showFilters by remember { mutableStateOf(false) }
    // Set by a long press on a journal card; only its id is used, to look up latestJournal below.
    var selectedJournal: Journal? by remember { mutableStateOf(null) }

    val sheetScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the filter sheet opens straight to full height instead of
    // stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Stays true while any filter is selected, even if no filters remain available, so the button
    // to open the sheet and clear them stays on screen.
    val hasFilters = availableFilters.isNotEmpty() || selectedFilters.isNotEmpty()
    val filterCount = selectedFilters.size
    val categoryUiSpec = getCategoryUiSpec(selectedCategory)

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The tab index is the enum ordinal, so the tabs must be emitted in
            // TagCategory.entries order, which the loop below does.
            PrimaryTabRow(
                selectedTabIndex = selectedCategory.ordinal,
                containerColor = MaterialTheme.colorScheme.surface,
                divider = {}
            ) {
                TagCategory.entries.forEach { category ->
                    Tab(
                        selected = selectedCategory == category,
                        onClick = { vm.selectCategory(category) },
                        text = {
                            Text(
                                text = category.label,
                            )
                        }, icon = {
                            Icon(
                                painter = painterResource(
                                    when (category) {
                                        // The when covers every TagCategory with no else, so
                                        // adding a category will not compile until it gets an icon
                                        // here.
                                        TagCategory.Spaces -> R.drawable.view_cozy_24px
                                        TagCategory.People -> R.drawable.groups_24px
                                        TagCategory.Topics -> R.drawable.cards_stack_24px
                                    }
                                ),
                                contentDescription = category.label,
                                modifier = Modifier.size(18.dp)
                            )
                        }
                    )
                }
            }

            when {
                // A null tag list is treated as loading and shows the placeholder in its loading
                // form, filling the space under the tabs.
                primaryTags == null -> JunePlaceholderPage(
                    modifier = Modifier.weight(1f),
                    showPlaceholder = true,
                )

                // The null case is matched first, so primaryTags is non-null here. The !! is still
                // required because a delegated property cannot be smart-cast.
                primaryTags!!.isNotEmpty() -> {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        items(primaryTags!!) { tag ->
                            Box {
                                // The label shows the tag with its count, falling back to 0 when
                                // tagCounts has no entry. For example, a tag "Home" with three
                                // journals reads "Home (3)".
                                FilterChip(
                                    selected = tag == selectedPrimaryTag,
                                    onClick = {
                                        vm.selectPrimaryTag(tag)
                                        showTagMenu = true
                                    },
                                    label = { Text("$tag (${tagCounts[tag] ?: 0})") },
                                    leadingIcon = categoryUiSpec.iconRes?.let { icon ->
                                        {
                                            // Built only when the category spec has an icon; a
                                            // null iconRes gives a null leadingIcon and the chip
                                            // shows no icon.
                                            Icon(
                                                painter = painterResource(icon),
                                                contentDescription = null,
                                                modifier = Modifier.size(18.dp)
                                            )
                                        }
                                    }
                                )
                                // Rename and delete actions for the tag that was tapped
                                DropdownMenu(
                                    expanded = showTagMenu && tag == selectedPrimaryTag,
                                    onDismissRequest = { showTagMenu = false }
                                ) {
                                    // The menu is closed before the sheet flag is set, so the
                                    // dropdown does not stay open underneath the rename sheet.
                                    DropdownMenuItem(
                                        text = { Text(stringResource(R.string.action_rename)) },
                                        onClick = {
                                            showTagMenu = false
                                            showRename = true
                                        }
                                    )
                                    // Same handoff as rename; the delete confirmation below reads
                                    // the tag from selectedPrimaryTag.
                                    DropdownMenuItem(
                                        text = { Text(stringResource(R.string.action_delete)) },
                                        onClick = {
                                            showTagMenu = false
                                            showDelete = true
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // The weight makes the list take the height left under the chip row. The 100dp
                    // bottom padding lets the last card scroll above the filter button.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().weight(1f),
                        contentPadding = PaddingValues(top = 8.dp, bottom = 100.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        // Each item is keyed by its date string. groupBy yields one group per
                        // date, so keys never repeat, and each day keeps its item state as the
                        // list changes.
                        dayGroups?.forEach { entry ->
                            item(key = entry.date.toString()) {
                                // A tap opens the editor route for that journal's id. A long press
                                // only records the journal, which then opens the options sheet.
                                JournalCard(
                                    dayGroup = entry,
                                    isTwentyFourHour = isTwentyFourHour,
                                    onOpenJournal = { journal ->
                                        navigator.navigateTo(Route.Editor(journal.id))
                                    },
                                    onLongClickJournal = { journal -> selectedJournal = journal },
                                    onToggleBookmark = { journal -> vm.toggleBookmark(journal) },
                                )
                            }
                        }
                    }
                }

                else -> JunePlaceholderPage(
                    modifier = Modifier.weight(1f),
                    showPlaceholder = false,
                    icon = categoryUiSpec.iconRes,
                    title = stringResource(
                        R.string.no_tag_category_yet,
                        selectedCategory.label.lowercase()
                    ),
                    description = stringResource(
                        R.string.tag_category_empty_desc,
                        selectedCategory.singularLabel.lowercase()
                    ),
                )
            }
        }

        // Pinned to the bottom end, 124dp up, and scaled and faded with a spring when filters
        // appear or vanish.
        AnimatedVisibility(
            visible = hasFilters,
            enter = scaleIn(spring()) + fadeIn(),
            exit = scaleOut(spring()) + fadeOut(),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 124.dp),
        ) {
            BadgedBox(
                badge = {
                    if (filterCount > 0) {
                        // The badge is omitted when no filters are selected, rather than showing
                        // 0.
                        Badge { Text(filterCount.toString()) }
                    }
                }
            ) {
                SmallFloatingActionButton(onClick = { showFilters = true }) {
                    Icon(
                        painter = painterResource(R.drawable.filter_alt_24px),
                        contentDescription = null,
                    )
                }
            }
        }
    }

    // The sheet is composed only while showFilters is set. Toggling and clearing go straight to
    // the view model, which updates the selectedFilters flow read above.
    if (showFilters) {
        FilterBottomSheet(
            sheetState = sheetState,
            availableFilters = availableFilters,
            selectedFilters = selectedFilters,
            onFilterToggle = vm::toggleFilter,
            onClear = vm::clearFilters,
            onDismiss = { showFilters = false },
        )
    }

    // Fresh copy of the selected journal from the current list, or null if it is gone
    val latestJournal = remember(selectedJournal, journals) {
        // The remember is keyed on both the selection and journals, so a new list emission, such
        // as after a bookmark or archive toggle, refetches the journal by id.
        selectedJournal?.id?.let { id ->
            journals.orEmpty().firstOrNull { it.id == id }
        }
    }

    // Kept separate from selectedJournal so the export sheet can stay open after the options sheet
    // is dismissed.
    var exportJournal: Journal? by remember { mutableStateOf(null) }

    // Always composed and given null when nothing is being exported.
    ExportJournalSheet(
        journal = exportJournal,
        onDismiss = { exportJournal = null },
    )

    // Driven by latestJournal rather than the long-pressed instance, so the actions see the
    // journal's current state from the list.
    JournalOptionsSheet(
        journal = latestJournal,
        isTwentyFourHour = isTwentyFourHour,
        onDismiss = { selectedJournal = null },
        onToggleBookmark = { latestJournal?.let { vm.toggleBookmark(it) } },
        onToggleArchive = { latestJournal?.let { vm.toggleArchive(it) } },
        onDelete = { latestJournal?.let { vm.deleteJournal(it) } },
        onExport = {
            exportJournal = latestJournal
            selectedJournal = null
        },
    )

    // Rename and delete need both a selected tag and the loaded tag list; the return@let skips
    // both sheets if either is missing.
    selectedPrimaryTag?.let { tag ->
        if (allUniqueTags == null) return@let

        if (showRename) {
            // The full tag list goes in as existingTags. On confirm only the new name is sent, and
            // the view model applies it to its own selected tag.
            RenameTagSheet(
                tag = tag,
                category = selectedCategory,
                existingTags = allUniqueTags!!,
                onDismiss = {
                    showRename = false
                },
                onConfirm = { newName ->
                    vm.renameTag(newName)
                    showRename = false
                }
            )
        }

        if (showDelete) {
            // deleteTag takes no argument and acts on the view model's selected tag. The
            // description quotes that tag's name so the user sees which one will be removed.
            JuneActionSheet(
                onDismiss = { showDelete = false },
                onConfirm = {
                    vm.deleteTag()
                    showDelete = false
                },
                title = stringResource(R.string.delete_tag_title),
                confirmText = stringResource(R.string.action_delete),
                icon = R.drawable.delete_24px,
                description = "${stringResource(R.string.about_to_delete)} \"${tag}\".\n\n" +
                        stringResource(R.string.delete_tag_warning),
                isDestructive = true,
            )
        }
    }
}
