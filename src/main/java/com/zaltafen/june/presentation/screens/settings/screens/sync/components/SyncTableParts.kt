package com.zaltafen.june.presentation.screens.settings.screens.sync.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.sync.SyncAnalysis

/** The overview table inside the analysis card; a tap on a row opens that category's changes. */
@Composable
fun SyncSectionContent(syncAnalysis: SyncAnalysis?, onShowDetails: (SyncCategory?) -> Unit) {
    SyncMatrixTable(
        modifier = Modifier.padding(8.dp),
        syncAnalysis = syncAnalysis,
        onShowDetails = if (syncAnalysis != null) onShowDetails else null,
    )
}

/** The summary row's trailing icon: done when nothing is pending, upload while work waits. */
@Composable
fun SyncTitleContent(syncAnalysis: SyncAnalysis?, isScanning: Boolean, totalPending: Int) {
    if (syncAnalysis == null || isScanning) return
    Icon(
        painter = painterResource(if (totalPending > 0) R.drawable.cloud_upload_24px else R.drawable.cloud_done_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
    )
}

/** Under the summary row: the refresh action, when one is given, unless a scan is running. */
@Composable
fun SyncDescriptionContent(isScanning: Boolean, onRefresh: (() -> Unit)?) {
    if (onRefresh == null) return
    TextButton(onClick = onRefresh, enabled = !isScanning) { Text(stringResource(R.string.refresh)) }
}

/** One category's counts, in the columns of SyncTableHeader; unknown counts show a dash. */
@Composable
fun SyncTableRowContent(category: SyncCategory, isAlternate: Boolean, stats: SyncCategoryStats, isClickable: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 12.dp, top = 10.dp, bottom = 10.dp)
            .testTag("sync_row_${category.name}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(category.titleRes),
            modifier = Modifier.weight(1.35f),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (isAlternate) FontWeight.Bold else FontWeight.Medium,
            color = if (isClickable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
        )
        for (value in listOf(
            stats.localCount?.toString() ?: "–",
            stats.remoteCount?.toString() ?: "–",
            stats.pendingUploads.toString(),
            stats.pendingDownloads.toString(),
            stats.pendingDeletions.toString(),
        )) {
            Box(Modifier.weight(0.7f), contentAlignment = Alignment.Center) {
                Text(value, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The overview's category table; the selected category is highlighted and a tap selects another. */
@Composable
fun SyncMatrixTable(
    analysis: SyncAnalysis,
    maxCollapseDistancePx: Float,
    selectedCategory: MutableState<SyncCategory>,
) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        SyncTableHeader()
        SyncCategory.entries.forEach { category ->
            SyncTableRow(
                category = category,
                stats = getStatsFor(analysis, category),
                isAlternate = category == selectedCategory.value,
                onClick = { selectedCategory.value = category },
            )
        }
    }
}

/** Room at the end of the change list. */
@Composable
fun SyncMatrixFooterSpacer() {
    Spacer(Modifier.height(24.dp))
}
