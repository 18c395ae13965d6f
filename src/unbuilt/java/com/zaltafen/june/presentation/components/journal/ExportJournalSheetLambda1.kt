/*
 * Holds the sheet's arguments and a changed mask, and calls ExportJournalSheet again with them
 * when invoked.
 */
package com.zaltafen.june.presentation.components.journal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zaltafen.june.core.domain.model.Journal

// Re-runs ExportJournalSheet when its recompose scope is invalidated.
internal class ExportJournalSheetLambda1(
    private val journal: Journal,
    private val onDismiss: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored, and the stored mask with its lowest bit set goes through
        // updateChangedFlags.
        ExportJournalSheet(
            journal, onDismiss, composer, updateChangedFlags(changed or 1)
        )
    }
}
