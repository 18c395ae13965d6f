/*
 * Shows the images of a list of journals as a grid of square tiles grouped under date headers, and
 * opens an info sheet for an image that is long-pressed. TimelineMediaTab flattens every image for
 * the viewer, groups the journals that have images by formatted date, works out a column count
 * from the width, and splits each day's images into rows. MediaDateHeader draws each group's
 * heading. A long press stores a journal and path pair in local state. That pair is re-resolved
 * against the latest journals, and while it is non-null it drives the metadata read and
 * MediaInfoSheet; dismissing or acting on the sheet clears it.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import com.zaltafen.june.presentation.components.journal.JournalMediaItem
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.components.sheets.MediaInfoSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.common.EmptyStateMessage
import org.koin.compose.viewmodel.koinViewModel
import org.koin.compose.koinInject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

@Composable
fun MediaDateHeader(date: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = date,
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun TimelineMediaTab(
    journals: ArrayList<Journal>,
    bottomPadding: Dp,
    vm: TimelineVM = koinViewModel()
) {
    val navigator = koinInject<AppNavigator>()
    // Every image path in journal order, passed whole to the viewer so swiping can cross day
    // groups. Because indexOf returns the first match, a path stored twice always opens at its
    // first position.
    val allMediaInMonth = remember(journals) { journals.flatMap { it.images } }

    // Keys are date strings in the default locale and time zone. groupBy keeps the order in which
    // keys first appear, so day sections follow the order of the journals list. Journals without
    // images are dropped here, so no header is ever left without tiles.
    val journalsByDate = remember(journals) {
        journals
            .filter { it.images.isNotEmpty() }
            .groupBy { journal ->
                SimpleDateFormat(
                    "MMMM dd, yyyy",
                    Locale.getDefault()
                ).format(Date(journal.dateTime))
            }
    }

    // Null means no sheet is shown; otherwise it holds the long-pressed image and the journal it
    // was found in.
    var selectedMediaForOptions by remember {
        mutableStateOf<Pair<Journal, String>?>(null)
    }

    // Looks the stored journal up again by id so the sheet reflects edits made to the journal
    // since the press. If the journal is no longer in the list, the stale copy is kept.
    val freshSelectedMediaForOptions = remember(selectedMediaForOptions, journals) {
        selectedMediaForOptions?.let { (oldJournal, path) ->
            val newJournal = journals.find { it.id == oldJournal.id }
            (newJournal ?: oldJournal) to path
        }
    }

    // Checks the flattened images rather than the journals, so a list holding only text journals
    // still shows the empty message.
    if (allMediaInMonth.isEmpty()) {
        EmptyStateMessage(stringResource(R.string.no_media_this_month))
    } else {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val density = LocalDensity.current

            // How many square tiles of 100dp (plus 4dp spacing) fit into the row, at least one
            val columns = remember(maxWidth) {
                with(density) {
                    // The 32dp matches the 16dp horizontal padding on each side of every row. For
                    // example, a width of 360dp leaves 328dp, and 328 / 104 = 3.15 truncates to 3
                    // columns; density cancels out because both sides are in pixels.
                    val availableWidth = maxWidth - 32.dp
                    val itemSize = 100.dp
                    val spacing = 4.dp
                    val columnCount = (availableWidth.toPx() / (itemSize.toPx() + spacing.toPx())).toInt()
                    max(1, columnCount)
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = bottomPadding)
            ) {
                journalsByDate.forEach { (monthDate, journalsInMonth) ->
                    val monthJournals = journalsInMonth
                        .filter { it.images.isNotEmpty() }
                        .flatMap { it.images }
                    // The header item has no key, unlike the tile rows below it.
                    item {
                        MediaDateHeader(monthDate)
                    }

                    // Row keys are built from the day and the paths in the row, so a row's identity
                    // changes when the column count or its contents shift.
                    items(
                        items = monthJournals.chunked(columns),
                        key = { rowItems -> monthDate + "_" + rowItems.joinToString("_") { it } }
                    ) { rowItems ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                            verticalAlignment = Alignment.Top
                        ) {
                            // A tile resolves to the first journal of the day whose images contain
                            // its path. The first() fallback cannot fail on an empty group,
                            // because groupBy only creates non-empty groups.
                            rowItems.forEach { imagePath ->
                                val associatedJournal =
                                    journalsInMonth.find { journal ->
                                        journal.images.contains(imagePath)
                                    } ?: journalsInMonth.first()

                                // Each tile takes an equal share of the row width, so real tiles
                                // are usually wider than the 100dp used to count columns.
                                Box(modifier = Modifier.weight(1f)) {
                                    JournalMediaItem(
                                        imagePath = imagePath,
                                        modifier = Modifier.aspectRatio(1f),
                                        mediaOperations = MediaOperations(
                                            onClick = { _ ->
                                                navigator.navigateTo(
                                                    Route.MediaViewerRoute(
                                                        mediaPaths = allMediaInMonth,
                                                        initialIndex = allMediaInMonth.indexOf(imagePath)
                                                    )
                                                )
                                            },
                                            onLongClick = {
                                                selectedMediaForOptions =
                                                    associatedJournal to imagePath
                                            }
                                        ),
                                        true,
                                        false,
                                        false
                                    )
                                }
                            }

                            // Pads a short last row with weighted spacers so its tiles keep the
                            // same width as full rows. For example, with 3 columns and 7 images
                            // the rows hold 3, 3 and 1, so the last row gets 2 spacers.
                            repeat(columns - rowItems.size) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
    // The sheet sits outside the grid branch, so it is driven only by the selection state.
    val selected = freshSelectedMediaForOptions
    if (selected != null) {
        val (journal, path) = selected
        val context = LocalContext.current

        // Metadata is read again only when the selected path or the refreshed journal changes.
        // When the journal timestamp fails the threshold, the current time is used as the date
        // taken.
        val mediaInfo = remember(path, journal) {
            // Timestamps before 2000-01-01 are treated as missing
            val overrideDate: Long? = journal
                .dateTime
                .takeIf { it > 946684800000 }

            MediaMetadataReader.readMediaMetadata(
                context = context,
                path = path,
                dateTaken = overrideDate
                    ?: System.currentTimeMillis(),
                journalTitle = journal.title,
                journalMediaCount = 0,
                isBackedUp = false
            )
        }

        // Both callbacks clear the selection, which removes the sheet on the next recomposition.
        // The action clears it before opening the journal, so the sheet is not still shown when
        // the user comes back.
        MediaInfoSheet(
            mediaInfo,
            {
                selectedMediaForOptions = null
            },
            createdAt = journal.dateTime,
            journal = journal,
            isBacklinked = true,
            isUploaded = false,
            isLarge = false,
            onAction = {
                selectedMediaForOptions = null
                navigator.openJournal(journal.id)
            }
        )
    }
}
