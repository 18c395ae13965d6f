/*
 * Pairs a change's display title with its ChangeType for listing.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

data class SyncChangeItem(
    val title: String,
    val type: ChangeType
)
