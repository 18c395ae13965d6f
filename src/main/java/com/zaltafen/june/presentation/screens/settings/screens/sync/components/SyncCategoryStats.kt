/*
 * Per-category sync counts: nullable local and remote totals plus pending upload, download and
 * deletion counts.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

data class SyncCategoryStats(
    val category: SyncCategory,
    val localCount: Int?,
    val remoteCount: Int?,
    val pendingUploads: Int,
    val pendingDownloads: Int,
    val pendingDeletions: Int
)
