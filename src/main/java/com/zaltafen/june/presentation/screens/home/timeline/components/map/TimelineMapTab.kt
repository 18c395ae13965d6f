/*
 * Drives the Timeline's Map tab. journalsWithPlace keeps journals whose latitude and longitude are
 * both non-zero and sorts them newest first. groupJournalsByLocation folds consecutive same-place
 * journals into LocationGroup markers, with day labels from formatGroupDates. TimelineMapTab reads
 * the map preferences, the internet permission and the Plus status, creates a MapLibre view only
 * when internet is allowed, and hands the groups, colours and style URL to MapStyleEffect, which
 * restarts when they change. A pill index, clamped to the list and reset to 0 for each new list,
 * is watched by SelectedPointCameraEffect, and the pill, the controls and the attributions are
 * overlaid on the map.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.InternetRestrictedBanner
import com.zaltafen.june.presentation.components.MapAttributions
import com.zaltafen.june.presentation.components.MapControlColumn
import com.zaltafen.june.presentation.components.MapLibreInitializer
import com.zaltafen.june.presentation.components.MapViewLifecycleEffect
import com.zaltafen.june.presentation.components.createJuneMapView
import com.zaltafen.june.presentation.components.rememberMapDarkMode
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.common.EmptyStateMessage
import com.zaltafen.june.presentation.screens.settings.screens.MapViewFactory
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import com.zaltafen.june.presentation.utils.LocationGroup
import com.zaltafen.june.presentation.utils.MapProviderUtils
import java.util.Locale
import kotlin.math.abs
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** The month's journals that have a place, newest first (0,0 counts as no place). */
internal fun journalsWithPlace(journals: List<Journal>): List<Journal> =
    journals.filter { journal ->
        journal.location?.let { it.latitude != 0.0 && it.longitude != 0.0 } ?: false
    }.sortedByDescending { it.dateTime }

/**
 * The map's markers: runs of [sortedJournals] (newest first) at the same place, within about a
 * metre (0.00001°), become one group, labelled with their days.
 */
internal fun groupJournalsByLocation(sortedJournals: List<Journal>): List<LocationGroup> {
    // Tolerance in degrees. It is applied to latitude and longitude separately and compared
    // strictly with <.
    val threshold = 0.00001
    val groups = mutableListOf<LocationGroup>()
    // The first location of the run being built. It is null until the first journal with a
    // location is seen.
    var currentLocation: JournalLocation? = null
    var currentGroup = ArrayList<Journal>()
    // Only consecutive journals merge. The order A, B, A yields three groups, even though the
    // first and last share a place.
    sortedJournals.forEach { journal ->
        val loc = journal.location ?: return@forEach
        val here = currentLocation
        // Each journal is compared with the run's first location, not with the previous journal,
        // so small drifts can't chain. From latitude 48.000000, a journal at 48.000008 joins, but
        // a later one at 48.000012 starts a new group even though it is within 0.00001 of its
        // neighbour.
        if (here != null && abs(loc.latitude - here.latitude) < threshold && abs(loc.longitude - here.longitude) < threshold) {
            currentGroup.add(journal)
        } else {
            // Closes the previous run before starting the next one. This is skipped for the very
            // first journal.
            if (here != null) groups.add(LocationGroup(here, currentGroup, formatGroupDates(currentGroup)))
            currentLocation = loc
            // A fresh list is needed because the closed group still holds the old one, and
            // clearing it would empty that group.
            currentGroup = arrayListOf(journal)
        }
    }
    // Closes the last run. With no located journals nothing is added, and the result is empty.
    currentLocation?.let { groups.add(LocationGroup(it, currentGroup, formatGroupDates(currentGroup))) }
    return groups
}

/** The days of a group's journals, oldest first, e.g. "3, 5 Mar". */
internal fun formatGroupDates(journals: List<Journal>): String {
    if (journals.isEmpty()) return ""
    // Sorted oldest first so the day numbers rise. distinct drops repeats when several journals
    // share a day.
    val sorted = journals.sortedBy { it.dateTime }
    val days = sorted.map { FileUtils.toDayOfMonth(it.dateTime) }.distinct().joinToString(", ")
    // The month label comes from the newest journal only.
    return "$days ${FileUtils.toShortMonth(sorted.last().dateTime)}"
}

/**
 * The pill over the map that steps through the month's journals with a place, showing the
 * selected one's month and day.
 */
@Composable
fun MapNavigationPill(
    total: Int,
    dayOfMonth: String,
    monthName: String,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pill is at least 120 dp wide, so the month and day labels have room between the two
    // arrows.
    Surface(
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        shadowElevation = 4.dp,
        tonalElevation = 6.dp,
        modifier = modifier.widthIn(min = 120.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
        ) {
            // Both arrows are disabled with zero or one journal. For longer lists, the range
            // checks live in the callers' lambdas.
            IconButton(onClick = onPrev, enabled = total > 1, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Rounded.ChevronLeft, contentDescription = "Previous", modifier = Modifier.size(18.dp))
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    monthName,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 0.8.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    dayOfMonth,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            IconButton(onClick = onNext, enabled = total > 1, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Rounded.ChevronRight, contentDescription = "Next", modifier = Modifier.size(18.dp))
            }
        }
    }
}

/**
 * The Timeline's Map tab: a marker per place of the month's journals, joined by dashed arcs, a
 * pill that flies to each journal in turn, and buttons to expand the map over the calendar and to
 * switch it light or dark. The style comes from the chosen provider (Map settings); accents need
 * Plus. Where MapLibre's native library can't be loaded, the overlays show over an empty card.
 */
@Composable
fun TimelineMapTab(
    journals: ArrayList<Journal>,
    bottomPadding: Dp,
    vm: TimelineVM = koinViewModel(),
) {
    val isInternetAllowed = LocalInternetAllowed.current
    val context = LocalContext.current
    val isCalendarExpanded by vm.isCalendarExpanded.collectAsStateWithLifecycle()
    // The map counts as expanded exactly when the calendar is collapsed. Both the layout control
    // and its callback derive from this one view-model flag.
    val isMapExpanded = !isCalendarExpanded

    val preferences: JournalPreferences = koinInject()
    // Each preference flow starts from the given fallback until its first value arrives: the APP
    // theme, the CARTO style and accents on.
    val currentMapTheme by preferences.mapTheme().collectAsStateWithLifecycle(MapTheme.APP)
    val mapStyleProvider by preferences.mapStyleProvider().collectAsStateWithLifecycle(MapStyleProvider.CARTO)
    val accentStored by preferences.isMapThemeAccentEnabled().collectAsStateWithLifecycle(true)
    val isPlus = LocalIsPlus.current
    val colorScheme = MaterialTheme.colorScheme

    // Called on every composition, before any map view is created below, with the current internet
    // flag.
    MapLibreInitializer(isInternetAllowed)

    val sortedJournals = remember(journals) { journalsWithPlace(journals) }
    val locationGroups = remember(sortedJournals) { groupJournalsByLocation(sortedJournals) }
    // Returning here skips every remembered state and effect below. When journals with places
    // appear later, all of that state starts fresh.
    if (sortedJournals.isEmpty()) {
        EmptyStateMessage(stringResource(R.string.no_locations_this_month))
        return
    }

    val currentPillIndex = remember { mutableIntStateOf(0) }
    // Index 0 is the newest journal. Any new filtered list sends the pill back to it, so an index
    // from an earlier, longer list doesn't linger.
    LaunchedEffect(sortedJournals) { currentPillIndex.intValue = 0 }

    val isDarkMap = rememberMapDarkMode(currentMapTheme)
    // States the style callbacks read when the style has loaded.
    val accentState = remember { mutableStateOf(accentStored) }
    val providerState = remember { mutableStateOf(mapStyleProvider) }
    // Runs after each successful composition. It copies the newest accent and provider values into
    // the remembered states, so the callbacks holding these states read current values without
    // being recreated.
    SideEffect {
        accentState.value = accentStored
        providerState.value = mapStyleProvider
    }
    val primaryColor = colorScheme.primary.toArgb()
    val onPrimaryColor = colorScheme.onPrimary.toArgb()
    // The primary colour at 65% opacity is used only when accents are stored on and the user has
    // Plus. Otherwise the line is 30% white on a dark map or 30% black on a light one.
    val lineColor = if (accentStored && isPlus) {
        colorScheme.primary.copy(alpha = 0.65f).toArgb()
    } else if (isDarkMap.value) {
        Color.White.copy(alpha = 0.3f).toArgb()
    } else {
        Color.Black.copy(alpha = 0.3f).toArgb()
    }
    // Starts as an empty string and is recomputed whenever the provider or the dark-mode flag
    // changes.
    val mapStyleUrl by produceState("", mapStyleProvider, isDarkMap.value) {
        value = MapProviderUtils.getStyleUrl(mapStyleProvider, isDarkMap.value)
    }
    val styleUrlState = remember { mutableStateOf("") }
    SideEffect { styleUrlState.value = mapStyleUrl }
    // A new false flag is created for each new sortedJournals list and handed to MapStyleEffect.
    val hasInitialBoundsAnimated = remember(sortedJournals) { mutableStateOf(false) }
    // Bitmaps are cached by string key. A change to either marker colour replaces the whole map
    // with an empty one, so bitmaps drawn in the old colours are not reused.
    val markerCache = remember(primaryColor, onPrimaryColor) { mutableMapOf<String, Bitmap>() }

    // One view is created per internet setting. With internet off it stays null and no map view
    // exists.
    val mapView = remember(isInternetAllowed) {
        if (isInternetAllowed) createJuneMapView(context, true) else null
    }

    // Restarts, and cancels the previous run, whenever the pill moves, the list changes or the map
    // view is replaced.
    LaunchedEffect(currentPillIndex.intValue, sortedJournals, mapView) {
        SelectedPointCameraEffect(0, sortedJournals, mapView, currentPillIndex).run()
    }

    val cardShape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(cardShape)
            .background(colorScheme.surfaceContainerHigh),
    ) {
        // Without internet only the banner is drawn. return@Box leaves the box, so the pill,
        // controls and attributions are not shown either.
        if (!isInternetAllowed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                InternetRestrictedBanner(Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = bottomPadding))
            }
            return@Box
        }
        if (mapView != null) {
            MapViewLifecycleEffect(mapView)
            // Restarts on a new style URL, new groups, a changed accent setting, colour scheme or
            // dark flag. Other values passed in, such as isPlus and lineColor, are not keys.
            LaunchedEffect(mapStyleUrl, locationGroups, mapView, accentStored, colorScheme, isDarkMap.value) {
                MapStyleEffect(
                    mapView, styleUrlState, hasInitialBoundsAnimated, isPlus, colorScheme, locationGroups,
                    lineColor, accentState, providerState, isDarkMap, markerCache, context, primaryColor, onPrimaryColor,
                ).run()
            }
            // The factory receives the remembered view, so recompositions reuse the same MapLibre
            // instance.
            AndroidView(factory = MapViewFactory(mapView), modifier = Modifier.fillMaxSize())
        }

        Column(
            modifier = Modifier.align(Alignment.TopStart).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // getOrNull covers an index beyond the list, for instance before the reset effect has
            // run. The pill then shows empty labels.
            val currentJournal = sortedJournals.getOrNull(currentPillIndex.intValue)
            // Prev moves toward index 0, the newest journal, and Next toward the oldest. Each
            // lambda stops at its end, so the index stays within 0 to size - 1.
            MapNavigationPill(
                total = sortedJournals.size,
                dayOfMonth = currentJournal?.let { FileUtils.toDayOfMonth(it.dateTime) } ?: "",
                monthName = currentJournal?.let { FileUtils.toShortMonth(it.dateTime).uppercase(Locale.ROOT) } ?: "",
                onPrev = { if (currentPillIndex.intValue > 0) currentPillIndex.intValue -= 1 },
                onNext = { if (currentPillIndex.intValue < sortedJournals.size - 1) currentPillIndex.intValue += 1 },
            )
        }
        Box(modifier = Modifier.align(Alignment.TopEnd).padding(16.dp)) {
            // onToggleLayout passes the current map-expanded flag as the new calendar flag, which
            // flips both. With the map expanded the calendar is set expanded, collapsing the map,
            // and the reverse. The dark toggle flips the remembered dark state, which changes the
            // style URL and restarts the style effect.
            MapControlColumn(
                isMapExpanded = isMapExpanded,
                isDarkMap = isDarkMap.value,
                onToggleLayout = { vm.setCalendarExpanded(isMapExpanded) },
                onToggleDarkLight = { isDarkMap.value = !isDarkMap.value },
            )
        }
        // Lifted by bottomPadding as well as 16 dp, so the attributions sit above the area the
        // caller reserves at the bottom.
        Box(modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 16.dp + bottomPadding)) {
            MapAttributions(mapStyleSource = mapStyleProvider, isDarkMap = isDarkMap.value)
        }
    }
}
