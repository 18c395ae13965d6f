/*
 * Stores the arguments of one MediaInfoSheet call so Compose can rerun it as a restart lambda
 * taking a Composer and an Int.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.exif.model.MediaMetadata

// Re-invokes MediaInfoSheet with the captured arguments on recomposition.
internal class MediaInfoSheetLambda3(
    private val metadata: MediaMetadata,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val id: Long?,
    private val journal: Journal?,
    private val showExif: Boolean,
    private val showLocation: Boolean,
    private val showDescription: Boolean,
    private val onEdit: () -> Unit,
    private val onDismiss: () -> Unit,
    defaultMask: Int,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, flags: Int) {
        // Passes the ten captured arguments by name, plus the invoking composer and a fixed
        // changed-flags constant run through updateChangedFlags rather than a captured value. Each
        // rerun therefore sees the values held since construction.
        MediaInfoSheet(
            metadata = metadata,
            onClose = onClose,
            modifier = modifier,
            id = id,
            journal = journal,
            showExif = showExif,
            showLocation = showLocation,
            showDescription = showDescription,
            onEdit = onEdit,
            onDismiss = onDismiss,
            composer,
            Updater.updateChangedFlags(196657),
        )
    }
}
