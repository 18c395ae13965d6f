package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/** Toggle SYNC logging category based on provided flag. */
private object SyncCategoryToggleSync : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted flag overwrites the SYNC entry, so the latest value wins.
        AppLogger.enabledCategories[AppLogger.Category.SYNC] = value
    }
}
