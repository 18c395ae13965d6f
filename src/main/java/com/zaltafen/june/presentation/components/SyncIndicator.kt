/*
 * Turns a SyncStatus into an icon resource, a tint, an active flag and a progress value, then
 * passes them all to JuneStatusIndicator, which does the drawing. Error is checked first, then
 * Success and Dirty. Any other status, including Syncing and Preparing, gets the generic sync icon
 * with a faded onSurfaceVariant tint.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.sync.SyncStatus

/**
 * A cloud sync status indicator whose icon and tint follow the sync status.
 */
@Composable
fun SyncIndicator(
    modifier: Modifier = Modifier,
    status: SyncStatus,
    onClick: (() -> Unit)? = null,
    iconSize: Dp = 24.dp
) {
    val isSyncing = status is SyncStatus.Syncing
    // Preparing counts as active too, but only Syncing carries a progress value, so Preparing
    // reports 0f.
    val isActive = isSyncing || status is SyncStatus.Preparing
    val progress = (status as? SyncStatus.Syncing)?.progress ?: 0f

    val isError = status is SyncStatus.Error
    val iconRes = when {
        isError -> R.drawable.sync_problem_24px
        status is SyncStatus.Success -> R.drawable.cloud_done_24px
        status is SyncStatus.Dirty -> R.drawable.cloud_upload_24px
        else -> R.drawable.cloud_sync_24px
    }

    // Uses the same branch order as iconRes so that each status pairs its icon with a matching
    // tint.
    val iconTint = when {
        isError -> MaterialTheme.colorScheme.error
        status is SyncStatus.Success -> MaterialTheme.colorScheme.primary
        status is SyncStatus.Dirty -> MaterialTheme.colorScheme.secondary
        else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
    }

    JuneStatusIndicator(
        iconRes = iconRes,
        modifier = modifier,
        iconTint = iconTint,
        contentDescription = "Sync Status: $status",
        isActive = isActive,
        progress = progress,
        iconSize = iconSize,
        onClick = onClick
    )
}
