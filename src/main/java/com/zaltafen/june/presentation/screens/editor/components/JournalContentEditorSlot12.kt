/*
 * Holds reusable composable lambdas stored as top-level values. Some are button contents run in a
 * RowScope, and others are lazy-list items run in a LazyItemScope, so the same lambda instance is
 * passed on every use. Most show a string resource, sometimes with an icon. A few hold literal
 * English text or fixed spacers, and one empty lambda serves as overflow-menu content.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.InternetRestrictedBanner
import com.zaltafen.june.presentation.components.JunePlaceholderPage

internal val takePhotoButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.take_photo))
}

/**
 * Has zero width, so it takes up no space itself but still counts as an item in the list; the
 * trailing spacer below works the same way.
 */
internal val leadingSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(0.dp))
}

internal val trailingSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(0.dp))
}

/**
 * Uses a literal label in the labelMedium style rather than a string resource.
 */
internal val showAllButtonContent: @Composable RowScope.() -> Unit = {
    Text("Show all", style = MaterialTheme.typography.labelMedium)
}

// Button group items that have no overflow menu entry
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal val emptyButtonGroupMenuContent: @Composable (ButtonGroupMenuState) -> Unit = { }

/**
 * A decorative 20 dp icon with no content description; the next-button content below follows the
 * same pattern.
 */
internal val previousButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.chevron_left_24px),
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
}

/**
 * A 24 dp icon with a spoken description, as is the forward content below, whose description says
 * 10 seconds instead of 5.
 */
internal val rewindButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.replay_5_24px),
        contentDescription = "Rewind 5s",
        modifier = Modifier.size(24.dp)
    )
}

internal val forwardButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.forward_10_24px),
        contentDescription = "Forward 10s",
        modifier = Modifier.size(24.dp)
    )
}

internal val nextButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.chevron_right_24px),
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
}

/**
 * A filled 22 dp icon, then an 8 dp gap, then a bold titleMedium label, all on one row.
 */
internal val stopButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.stop_24px_fill),
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(R.string.action_stop),
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
    )
}

internal val openSettingsButtonContent: @Composable RowScope.() -> Unit = {
    Text("Open Settings")
}

/**
 * The label is limited to one line, so it cannot wrap and change the button's height.
 */
internal val confirmLocationButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.confirm_location),
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The 8 dp end padding on the icon separates it from the label.
 */
internal val unlockPlusButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.flower_24px_fill),
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp)
    )
    Text(stringResource(R.string.unlock_plus))
}

internal val saveWithDefaultButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.save_with_default))
}

internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.action_cancel))
}

internal val gotItButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.got_it))
}

/**
 * The banner fills the row width and has 4 dp of space below it.
 */
internal val internetRestrictedBannerItem: @Composable LazyItemScope.() -> Unit = {
    InternetRestrictedBanner(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        stringResource(R.string.internet_maybe_required)
    )
}

/**
 * Because fillMaxSize is false, the placeholder sizes to its content inside the list, plus 24 dp
 * above and below.
 */
internal val emptyLibraryItem: @Composable LazyItemScope.() -> Unit = {
    JunePlaceholderPage(
        Modifier.padding(vertical = 24.dp),
        icon = R.drawable.music_note_24px,
        title = stringResource(R.string.empty_library),
        description = stringResource(R.string.empty_library_desc),
        fillMaxSize = false
    )
}

/**
 * Adds 80 dp of empty space after the last list entry.
 */
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(80.dp))
}

/**
 * The same cancel text as cancelButtonContent, but in the labelLarge style with SemiBold weight.
 */
internal val cancelLabelContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.action_cancel),
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
    )
}

/**
 * Takes 80% of the height of the list's viewport, so it does not depend on the height of other
 * items.
 */
internal val loadingPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
    JunePlaceholderPage(Modifier.fillParentMaxHeight(0.8f), true)
}

internal val clearFiltersButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.clear_filters))
}

internal val newJournalButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.new_journal))
}
