/*
 * Stores the arguments of one MediaInfoSheetContent call, with its two changed-flag words and
 * default mask, so Compose can rerun the call as a restart lambda taking a Composer and an Int.
 * Each invocation replays the same captured values into the composable.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.exif.model.MediaMetadata

// Re-invokes MediaInfoSheetContent with the captured arguments on recomposition.
internal class MediaInfoSheetLambda0(
    private val metadata: MediaMetadata,
    private val id: Long?,
    private val journal: Journal?,
    private val showExif: Boolean,
    private val showLocation: Boolean,
    private val showFileInfo: Boolean,
    private val title: String?,
    private val showTags: Boolean,
    private val showDescription: Boolean,
    private val isEditable: Boolean,
    private val onEdit: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val defaultMask: Int,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, flags: Int) {
        // Forwards changed with its lowest bit set, which Compose reads as a forced recomposition.
        // changed1 keeps its bits, and defaultMask passes unchanged so parameters that took their
        // defaults keep them on the rerun.
        MediaInfoSheetContent(
            metadata = metadata,
            id = id,
            journal = journal,
            showExif = showExif,
            showLocation = showLocation,
            showFileInfo = showFileInfo,
            title = title,
            showTags = showTags,
            showDescription = showDescription,
            isEditable = isEditable,
            onEdit = onEdit,
            onDismiss = onDismiss,
            modifier = modifier,
            composer,
            Updater.updateChangedFlags(changed or 1),
            Updater.updateChangedFlags(changed1),
            defaultMask,
        )
    }
}
