/*
 * Stateless Compose pieces: a top bar, a rounded group that stacks tiles, a clickable tile row, an
 * upsell button and a date header for journal lists. Callers pass string and drawable resource
 * ids, which each piece resolves itself, and taps go back through plain callbacks. SettingsTile
 * uses the same surfaceContainerLow colour as SettingsTileGroup, so tiles inside a group blend
 * into its rounded background.
 */
package com.zaltafen.june.presentation.screens.settings.screens.vault

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneBackButton
import androidx.compose.foundation.clickable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Top bar with a back button and a bold title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LockMethodTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    @StringRes title: Int,
    onNavigateBack: () -> Unit,
) {
    // The scroll behavior is passed straight through, so the bar reacts to whatever scrollable
    // content the caller links to that same behavior.
    TopAppBar(
        title = { Text(stringResource(title), fontWeight = FontWeight.Bold) },
        navigationIcon = { JuneBackButton(onClick = onNavigateBack) },
        scrollBehavior = scrollBehavior,
    )
}

/** Rounded container for settings tiles. */
@Composable
internal fun SettingsTileGroup(content: @Composable ColumnScope.() -> Unit) {
    // The padding sits in the modifier, before the surface draws, so it acts as a 16 dp side
    // margin and an 8 dp gap outside the rounded shape rather than as inner padding.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        // Tiles are stacked with no dividers or spacing of their own.
        Column(content = content)
    }
}

/** One tappable settings row: icon, title and subtitle. */
@Composable
internal fun SettingsTile(
    @StringRes title: Int,
    @StringRes subtitle: Int,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    // clickable wraps the whole list item, so the tap and its ripple cover the icon and both
    // texts. The icon's null content description leaves the two texts for accessibility.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { Text(stringResource(title)) },
        supportingContent = { Text(stringResource(subtitle)) },
        leadingContent = { Icon(painterResource(icon), null) },
        colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    )
}

/** Button that opens the Plus sheet. */
@Composable
internal fun PlusUpsellButton(onClick: () -> Unit) {
    Button(onClick = onClick) { Text(stringResource(R.string.unlock_plus)) }
}

/** The day above a group of journals, e.g. "Mon, 3 Mar 2025". */
@Composable
internal fun DayHeader(date: LocalDate) {
    // ofPattern is given no locale, so day and month names follow the device's default locale. d
    // is not zero-padded, so the 9th shows as 9.
    Text(
        text = date.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy")),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(top = 8.dp),
    )
}
