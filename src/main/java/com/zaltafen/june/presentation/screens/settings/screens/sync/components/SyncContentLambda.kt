/*
 * Builds the body of the sync overview: a rounded card holding SyncMatrixTable and, below it, the
 * pending changes for the category held in the shared selectedCategory state. The change groups
 * are rebuilt from the SyncAnalysis only when the analysis or the selected category changes. They
 * are then shown as one lazy item per group, or as a message when nothing is pending.
 * SyncMatrixOverlay wraps the scaffold in a slide and fade container and routes the system back
 * gesture to onClose.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.sync.SyncAnalysis

/**
 * innerPadding comes from the Scaffold in SyncOverviewScaffold; connection, listState and
 * selectedCategory are owned by the caller and passed through.
 */
@Composable
fun SyncContent(
    innerPadding: PaddingValues,
    connection: NestedScrollConnection,
    analysis: SyncAnalysis,
    maxCollapseDistancePx: Float,
    selectedCategory: MutableState<SyncCategory>,
    listState: LazyListState
) {
    // nestedScroll on the whole column hands the LazyColumn's scroll deltas to connection before
    // and after the list uses them, which is how list scrolling also moves the collapse offset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .nestedScroll(connection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh
        ) {
            // The table gets the same MutableState that keys the change list below, so whatever
            // value it holds is what the list shows.
            SyncMatrixTable(
                analysis = analysis,
                maxCollapseDistancePx = maxCollapseDistancePx,
                selectedCategory = selectedCategory
            )
        }

        // Non-empty groups of uploads, downloads and deletions for the selected category
        val changes = remember(analysis, selectedCategory.value) {
            // Three buckets fix the group order: uploads, then downloads, then deletions, whatever
            // order the analysis lists are read in.
            val uploads = mutableListOf<SyncChangeItem>()
            val downloads = mutableListOf<SyncChangeItem>()
            val deletions = mutableListOf<SyncChangeItem>()

            when (selectedCategory.value) {
                SyncCategory.JOURNALS -> {
                    uploads.addAll(analysis.pendingUploadsList.map { SyncChangeItem(it, ChangeType.UPLOAD) })
                    downloads.addAll(analysis.pendingDownloadsList.map { SyncChangeItem(it, ChangeType.DOWNLOAD) })
                    deletions.addAll(analysis.localDeletionsList.map { SyncChangeItem(it, ChangeType.DELETION) })
                    // Local and remote deletions merge into one deletions group; only the journals
                    // category contributes deletions.
                    deletions.addAll(analysis.remoteDeletionsList.map { SyncChangeItem(it, ChangeType.DELETION) })
                }
                SyncCategory.MEDIA -> {
                    uploads.addAll(analysis.pendingMediaUploadsList.map { SyncChangeItem(it, ChangeType.UPLOAD) })
                    downloads.addAll(analysis.pendingMediaDownloadsList.map { SyncChangeItem(it, ChangeType.DOWNLOAD) })
                }
                SyncCategory.AUDIOS -> {
                    uploads.addAll(analysis.pendingAudioUploadsList.map { SyncChangeItem(it, ChangeType.UPLOAD) })
                    downloads.addAll(analysis.pendingAudioDownloadsList.map { SyncChangeItem(it, ChangeType.DOWNLOAD) })
                }
                SyncCategory.SONGS -> {
                    uploads.addAll(analysis.pendingSongUploadsList.map { SyncChangeItem(it, ChangeType.UPLOAD) })
                    downloads.addAll(analysis.pendingSongDownloadsList.map { SyncChangeItem(it, ChangeType.DOWNLOAD) })
                }
            }

            // Empty buckets are dropped, leaving zero to three groups; e.g. media with two uploads
            // and no downloads yields a single upload group.
            listOf(uploads, downloads, deletions).filter { it.isNotEmpty() }
        }

        Box(
            modifier = Modifier.weight(1f, fill = true),
            contentAlignment = Alignment.TopStart
        ) {
            // No groups means nothing is pending for this category, so a category-specific message
            // replaces the list.
            if (changes.isEmpty()) {
                val msg = when (selectedCategory.value) {
                    SyncCategory.JOURNALS -> "All journals are in sync"
                    SyncCategory.MEDIA -> "All photos and media are in sync"
                    SyncCategory.AUDIOS -> "All voice notes are in sync"
                    SyncCategory.SONGS -> "All songs and art are in sync"
                }
                EmptyCategoryState(msg)
            } else {
                // The caller's listState keeps the scroll position across recompositions and is
                // the same object for every category.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each group is one lazy item drawn whole by SyncChangeRows, and a footer
                    // spacer item follows the last group.
                    changes.forEach { group ->
                        item { SyncChangeRows(group) }
                    }
                    item { SyncMatrixFooterSpacer() }
                }
            }
        }
    }
}

/**
 * Shows the sync overview across the full size; onClose serves both the close button in the
 * scaffold and the system back gesture.
 */
@Composable
fun SyncMatrixOverlay(
    onClose: () -> Unit,
    connection: SyncNestedScrollConnection,
    analysis: SyncAnalysis,
    maxCollapseDistancePx: Float,
    selectedCategory: MutableState<SyncCategory>,
    listState: LazyListState
) {
    // Always enabled, so back calls onClose while this overlay is composed.
    BackHandler(enabled = true, onBack = onClose)

    // The enter spec slides up from a full height below over 350 ms with a 200 ms fade; the exit
    // spec slides down over 300 ms.
    AnimatedVisibility(
        visible = true,
        modifier = Modifier.fillMaxSize(),
        enter = slideInVertically(
            animationSpec = tween(350, easing = FastOutSlowInEasing),
            initialOffsetY = { it }
        ) + fadeIn(animationSpec = tween(200)),
        exit = slideOutVertically(
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            targetOffsetY = { it }
        ) + fadeOut(animationSpec = tween(200))
    ) {
        SyncOverviewScaffold(
            onClose = onClose,
            connection = connection,
            analysis = analysis,
            maxCollapseDistancePx = maxCollapseDistancePx,
            selectedCategory = selectedCategory,
            listState = listState
        )
    }
}
