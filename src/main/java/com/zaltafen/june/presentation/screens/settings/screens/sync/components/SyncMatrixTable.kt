/*
 * Shows the sync summary for settings: a card with a scanning overlay and a status row, a table of
 * per-category counts, and a full-screen overview sheet with a collapsing header. Data comes from
 * a nullable SyncAnalysis, and getStatsFor turns it into one SyncCategoryStats per category; when
 * the analysis is null, counts are null and pending values are zero. Callers open details through
 * onShowDetails, passing either a category or null for no specific one, and SyncOverviewSheet
 * turns that into its initial selection. Inside the sheet, one header-offset state is shared by a
 * nested-scroll connection, a fling animation and a reset effect keyed on the selected category.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.presentation.components.JuneFullScreenDialog
import com.zaltafen.june.presentation.screens.settings.components.SettingsItem
import kotlinx.coroutines.launch

/**
 * Shows a centered cloud icon above a message, with 48dp of vertical padding. The icon has a null
 * content description, so accessibility services read only the message text.
 */
@Composable
fun EmptyCategoryState(message: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.cloud_done_24px),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = MaterialTheme.colorScheme.primary,
        )

        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun SyncAnalysisSection(
    syncAnalysis: SyncAnalysis?,
    isScanning: Boolean,
    onShowDetails: (SyncCategory?) -> Unit,
    onRefresh: (() -> Unit)?,
) {
    // Adds all nine pending counters and counts each one as zero when the analysis is null. For
    // example, 2 uploads, 1 media download and 3 song downloads give 6. The same total sets the
    // status title and decides whether the status row can be clicked.
    val totalPending = (syncAnalysis?.pendingUploadsCount ?: 0) +
        (syncAnalysis?.pendingDownloadsCount ?: 0) +
        (syncAnalysis?.pendingDeletionsCount ?: 0) +
        (syncAnalysis?.pendingMediaUploadsCount ?: 0) +
        (syncAnalysis?.pendingMediaDownloadsCount ?: 0) +
        (syncAnalysis?.pendingAudioUploadsCount ?: 0) +
        (syncAnalysis?.pendingAudioDownloadsCount ?: 0) +
        (syncAnalysis?.pendingSongUploadsCount ?: 0) +
        (syncAnalysis?.pendingSongDownloadsCount ?: 0)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp, 20.dp, 4.dp, 4.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                tonalElevation = 2.dp,
            ) {
                SyncSectionContent(
                    syncAnalysis = syncAnalysis,
                    onShowDetails = onShowDetails,
                )
            }

            // The overlay comes after the Surface in the same Box, so it draws on top of it.
            // matchParentSize fits it to the Surface without changing how the Box measures.
            // Clipping with the same top-rounded shape keeps the 85%-opaque scrim inside the
            // card's corners.
            if (isScanning) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(20.dp, 20.dp, 4.dp, 4.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.85f)),
                    contentAlignment = Alignment.Center,
                ) {
                    ContainedLoadingIndicator()
                }
            }
        }

        // Title order: any pending work wins, then "Checking..." while the analysis is null,
        // otherwise the all-in-sync string. A null analysis always gives a total of 0, so it never
        // shows a count. The row gets an onClick only when the total is positive, and that click
        // passes null, meaning no specific category.
        SettingsItem(
            title = when {
                totalPending > 0 -> "$totalPending pending"
                syncAnalysis == null -> "Checking..."
                else -> stringResource(R.string.all_in_sync)
            },
            shape = RoundedCornerShape(4.dp, 4.dp, 20.dp, 20.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
            trailingContent = { SyncTitleContent(syncAnalysis, isScanning, totalPending) },
            bottomContent = { SyncDescriptionContent(isScanning, onRefresh) },
            onClick = if (totalPending > 0) {
                { onShowDetails(null) }
            } else {
                null
            },
        )
    }
}

/**
 * Draws one row per SyncCategory entry, in declaration order, under a shared header. Until an
 * analysis exists, rows are marked not clickable and have no onClick. A click handler also needs a
 * non-null onShowDetails. isAlternate is always false here, so every row has a transparent
 * background.
 */
@Composable
fun SyncMatrixTable(
    modifier: Modifier = Modifier,
    syncAnalysis: SyncAnalysis?,
    onShowDetails: ((SyncCategory?) -> Unit)?,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SyncTableHeader()

        SyncCategory.entries.forEach { category ->
            val stats = getStatsFor(syncAnalysis, category)

            SyncTableRow(
                category = category,
                stats = stats,
                isClickable = syncAnalysis != null,
                isAlternate = false,
                onClick = if (onShowDetails != null && syncAnalysis != null) {
                    { onShowDetails(category) }
                } else {
                    null
                },
            )
        }
    }
}

@Composable
fun SyncOverviewSheet(
    analysis: SyncAnalysis,
    initialCategory: SyncCategory?,
    onDismiss: () -> Unit,
) {
    // Without an explicit category, open the first one that still has pending work.
    val selectedCategory = remember {
        // remember has no keys, so the starting category is worked out only once while the sheet
        // stays in composition; later changes to analysis or initialCategory do not change the
        // selection. The fallback checks journals, then media, then audios, then songs, and picks
        // the first with pending work. For example, with 0 journal and 0 media items pending but 2
        // audio uploads, it picks AUDIOS. If nothing is pending, it picks JOURNALS.
        mutableStateOf(
            initialCategory ?: run {
                val journalsPending = analysis.pendingUploadsCount +
                    analysis.pendingDownloadsCount +
                    analysis.pendingDeletionsCount
                val mediaPending = analysis.pendingMediaUploadsCount + analysis.pendingMediaDownloadsCount
                val audiosPending = analysis.pendingAudioUploadsCount + analysis.pendingAudioDownloadsCount
                val songsPending = analysis.pendingSongUploadsCount + analysis.pendingSongDownloadsCount
                when {
                    journalsPending > 0 -> SyncCategory.JOURNALS
                    mediaPending > 0 -> SyncCategory.MEDIA
                    audiosPending > 0 -> SyncCategory.AUDIOS
                    songsPending > 0 -> SyncCategory.SONGS
                    else -> SyncCategory.JOURNALS
                }
            },
        )
    }
    val listState = rememberLazyListState()
    // The farthest the header can collapse, converted to pixels for the current density; at
    // density 3.0, 114dp becomes 342px.
    val collapseThresholdPx = with(LocalDensity.current) { 114.dp.toPx() }
    // How far the header is collapsed, in pixels: 0 means fully expanded and collapseThresholdPx
    // means fully collapsed. The scroll connection, the fling animation and the category-reset
    // effect all write to it.
    val headerOffsetPx = remember { mutableFloatStateOf(0f) }
    val collapseAnimatable = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    // Changing the category jumps the list back to its first item and resets the header to
    // expanded. Calling snapTo on the Animatable also cancels any snap animation still running, so
    // that animation cannot overwrite the reset offset afterwards.
    LaunchedEffect(selectedCategory.value) {
        listState.scrollToItem(0)
        collapseAnimatable.snapTo(0f)
        headerOffsetPx.floatValue = 0f
    }

    // Turns the offset into a 0–1 fraction for the scaffold. The check on the threshold avoids
    // dividing by zero. For example, an offset of 171px with a 342px threshold gives 0.5.
    val collapseFraction = if (collapseThresholdPx > 0f) {
        (headerOffsetPx.floatValue / collapseThresholdPx).coerceIn(0f, 1f)
    } else {
        0f
    }

    // Collapses the header while the list scrolls up and expands it again when scrolling back down.
    val nestedScrollConnection = remember(collapseThresholdPx) {
        object : NestedScrollConnection {
            /**
             * A negative y means the content is being pushed upward. The header takes that scroll
             * before the list does, until it is fully collapsed. For example, with previous 330,
             * threshold 342 and delta -30, next is capped at 342 and Offset(0, -12) is returned;
             * the remaining -18 goes on to scroll the list.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta >= 0f) return Offset.Zero
                val previous = headerOffsetPx.floatValue
                val next = (previous - delta).coerceIn(0f, collapseThresholdPx)
                headerOffsetPx.floatValue = next
                return Offset(0f, previous - next)
            }

            /**
             * Downward scroll reaches this point only as what the list left unused, so the header
             * expands only after the list cannot scroll further toward its start. For example,
             * with previous 100 and delta 50, next is 50 and the returned Offset(0, 50) marks all
             * of it as used.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta <= 0f) return Offset.Zero
                val previous = headerOffsetPx.floatValue
                val next = (previous - delta).coerceIn(0f, collapseThresholdPx)
                headerOffsetPx.floatValue = next
                return Offset(0f, previous - next)
            }

            /**
             * After a fling, the header settles on whichever end is nearer: beyond half the
             * threshold it collapses fully, otherwise it expands. The animatable first snaps to
             * the live offset because scrolling changes headerOffsetPx without going through it.
             * Each animation frame writes its value back to headerOffsetPx. The work is launched
             * in scope and not awaited, and the method returns Velocity.Zero.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val target = if (headerOffsetPx.floatValue > collapseThresholdPx / 2f) collapseThresholdPx else 0f
                scope.launch {
                    collapseAnimatable.snapTo(headerOffsetPx.floatValue)
                    collapseAnimatable.animateTo(target) { headerOffsetPx.floatValue = value }
                }
                return Velocity.Zero
            }
        }
    }

    JuneFullScreenDialog(onDismiss) {
        SyncOverviewScaffold(
            onDismiss,
            nestedScrollConnection,
            analysis,
            collapseFraction,
            selectedCategory,
            listState,
        )
    }
}

/**
 * The label column has weight 1.35 and each of the five icon columns has weight 0.7, so the label
 * gets 1.35/4.85, about 28% of the row width. The icon columns are, in order: local, cloud,
 * uploads, downloads and deletions.
 */
@Composable
fun SyncTableHeader(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 12.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.label_overview),
            modifier = Modifier.weight(1.35f),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
        )

        Box(
            modifier = Modifier.weight(0.7f),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.devices_24px),
                contentDescription = stringResource(R.string.local),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
            )
        }

        Box(
            modifier = Modifier.weight(0.7f),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.cloud_24px),
                contentDescription = stringResource(R.string.cloud),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
            )
        }

        Box(
            modifier = Modifier.weight(0.7f),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.cloud_upload_24px),
                contentDescription = "Uploads",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }

        Box(
            modifier = Modifier.weight(0.7f),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.cloud_download_24px),
                contentDescription = "Downloads",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.tertiary,
            )
        }

        Box(
            modifier = Modifier.weight(0.7f),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.delete_24px),
                contentDescription = "Deletions",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.error.copy(alpha = 0.8f),
            )
        }
    }
}

/**
 * The clip comes before clickable, so the click ripple stays inside the 12dp rounded shape. A
 * click handler is attached only when onClick is non-null. isClickable goes only to the row
 * content and is set separately from onClick.
 */
@Composable
fun SyncTableRow(
    category: SyncCategory,
    stats: SyncCategoryStats,
    isAlternate: Boolean,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    onClick: (() -> Unit)?,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .then(
                if (onClick != null) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                },
            ),
        shape = RoundedCornerShape(12.dp),
        color = if (isAlternate) {
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f)
        } else {
            Color.Transparent
        },
        tonalElevation = 0.dp,
    ) {
        SyncTableRowContent(
            category = category,
            isAlternate = isAlternate,
            stats = stats,
            isClickable = isClickable,
        )
    }
}

/**
 * With a null analysis, every category gets null local and remote counts and zero for every
 * pending value. Only JOURNALS reports pending deletions; the other categories always report 0.
 * The when has no else branch, so adding a SyncCategory entry will not compile until it has a
 * matching branch here.
 */
fun getStatsFor(
    analysis: SyncAnalysis?,
    category: SyncCategory,
): SyncCategoryStats {
    if (analysis == null) {
        return SyncCategoryStats(
            category = category,
            localCount = null,
            remoteCount = null,
            pendingUploads = 0,
            pendingDownloads = 0,
            pendingDeletions = 0,
        )
    }

    return when (category) {
        SyncCategory.JOURNALS -> {
            SyncCategoryStats(
                category = category,
                localCount = analysis.localJournals,
                remoteCount = analysis.remoteJournals,
                pendingUploads = analysis.pendingUploadsCount,
                pendingDownloads = analysis.pendingDownloadsCount,
                pendingDeletions = analysis.pendingDeletionsCount,
            )
        }

        SyncCategory.MEDIA -> {
            SyncCategoryStats(
                category = category,
                localCount = analysis.localMedia,
                remoteCount = analysis.remoteMedia,
                pendingUploads = analysis.pendingMediaUploadsCount,
                pendingDownloads = analysis.pendingMediaDownloadsCount,
                pendingDeletions = 0,
            )
        }

        SyncCategory.AUDIOS -> {
            SyncCategoryStats(
                category = category,
                localCount = analysis.localAudioFiles,
                remoteCount = analysis.remoteAudioFiles,
                pendingUploads = analysis.pendingAudioUploadsCount,
                pendingDownloads = analysis.pendingAudioDownloadsCount,
                pendingDeletions = 0,
            )
        }

        SyncCategory.SONGS -> {
            SyncCategoryStats(
                category = category,
                localCount = analysis.localSongFiles,
                remoteCount = analysis.remoteSongFiles,
                pendingUploads = analysis.pendingSongUploadsCount,
                pendingDownloads = analysis.pendingSongDownloadsCount,
                pendingDeletions = 0,
            )
        }
    }
}
