/*
 * Shows a modal bottom sheet of tag filters, with tags grouped by category and each group drawn by
 * FilterCategorySection as a heading above a wrapping row of chips. Selection state is not kept
 * here. Every chip tap calls onFilterToggle at once, and the caller passes back the new
 * selectedFilters, so closing the sheet has nothing to commit. Clear and Done only call the
 * caller's onClear and onDismiss.
 */
package com.zaltafen.june.presentation.screens.home.tags.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.presentation.utils.getCategoryUiSpec

/**
 * Sheet listing [availableFilters] grouped by category (in TagCategory order), each tag a chip
 * that toggles it in [selectedFilters]. Clear empties the selection; Done closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheet(
    sheetState: SheetState,
    availableFilters: List<String>,
    selectedFilters: Set<String>,
    onFilterToggle: (String) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) {
    // groupBy keeps each tag in its input order within its category, and toSortedMap then orders
    // the categories by the key's natural ordering. This is not remembered, so it is recomputed on
    // every recomposition.
    val tagsByCategory = availableFilters.groupBy { TagCategory.fromTag(it) }.toSortedMap()

    // The built-in drag handle is turned off with dragHandle = null, and the 36 by 4 dp bar drawn
    // first inside the column takes its place.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, dragHandle = null) {
        // navigationBarsPadding keeps the button row above the system navigation bar, and the
        // extra 16 dp is added below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This bar is only a drawn shape with no gesture of its own, and dragging works
            // through the sheet itself. It is tinted onSurfaceVariant at 40% alpha.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .width(36.dp)
                    .height(4.dp)
                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f), CircleShape)
            )
            // The box is a fixed 48 dp high, and the 8 dp top padding falls inside that height,
            // leaving 40 dp in which the title is centered.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(top = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.filter_entries),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            Spacer(Modifier.height(16.dp))
            // weight(1f, fill = false) lets this list be as tall as its content but no taller than
            // the space left. With many categories it scrolls, while the title and button row stay
            // on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This is tested on availableFilters, but an empty list also gives an empty map,
                // so testing either would pick the same branch.
                if (availableFilters.isEmpty()) {
                    Text(
                        text = stringResource(R.string.no_tags_to_filter),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // There is one section per category that has at least one tag. Categories with
                    // no tags in availableFilters get no heading at all.
                    for ((category, tags) in tagsByCategory) {
                        FilterCategorySection(category, tags, selectedFilters, onFilterToggle)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            Row(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Clear is disabled while nothing is selected, since there is nothing to clear.
                FilledTonalButton(onClick = onClear, enabled = selectedFilters.isNotEmpty()) {
                    Text(stringResource(R.string.action_clear))
                }
                // Done has no separate apply step and calls the same onDismiss as a swipe down or
                // a tap outside the sheet.
                Button(onClick = onDismiss) {
                    Text(stringResource(R.string.action_done))
                }
            }
        }
    }
}

/** One category of the filter sheet: its icon and name, then a chip per tag. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterCategorySection(
    category: TagCategory,
    tags: List<String>,
    selectedTags: Set<String>,
    onToggle: (String) -> Unit,
) {
    // spec supplies the icon, the text color and the selected chip's container color, so a
    // category's heading and its selected chips share one color.
    val spec = getCategoryUiSpec(category)
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon has no content description, and the label beside it names the category.
            Icon(
                painter = painterResource(spec.iconRes),
                contentDescription = null,
                tint = spec.color,
                modifier = Modifier.size(18.dp),
            )
            Text(text = category.label, style = MaterialTheme.typography.titleSmall, color = spec.color)
        }
        // FlowRow wraps chips onto new lines when they overflow the width, with 8 dp between chips
        // and between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Chips follow the order of tags as passed in. Unselected chips all share the same
            // muted colors, and only selected ones take the category's colors.
            for (tag in tags) {
                // Membership is checked with the full tag, prefix included; the chip shows it
                // without the prefix.
                FilterChip(
                    selected = selectedTags.contains(tag),
                    onClick = { onToggle(tag) },
                    label = { Text(tag.removePrefix("@").removePrefix("#")) },
                    shape = RoundedCornerShape(8.dp),
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
                        labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        selectedContainerColor = spec.containerColor,
                        selectedLabelColor = spec.color,
                    ),
                )
            }
        }
    }
}
