/*
 * Supplies the body of the media info sheet as a composable lambda over ColumnScope. It checks the
 * changed flags, then lays out MediaInfoSheetContent inside a full-width, vertically scrolling
 * box. Only the metadata, id, journal, three display switches and two callbacks come from the
 * caller.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.exif.model.MediaMetadata

// Sheet body: a vertically scrollable box holding the media info content.
internal class MediaInfoSheetLambda2(
    private val metadata: MediaMetadata,
    private val id: Long?,
    private val journal: Journal?,
    private val showExif: Boolean,
    private val showLocation: Boolean,
    private val showDescription: Boolean,
    private val onEdit: () -> Unit,
    private val onDismiss: () -> Unit,
) : Function3<ColumnScope?, Composer?, Int, Unit> {
    override operator fun invoke(scope: ColumnScope?, composer: Composer?, changed: Int) {
        // Runs the body unless changed masked with 0x11 equals 16. For example, changed 16 gives
        // 16, so Compose may skip, while 17 or 0 runs the body. The second argument passes the
        // lowest bit as the force flag.
        if (composer!!.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // rememberScrollState keeps the scroll position across recompositions, and the box
            // starts its content at the top-start corner.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .verticalScroll(state = rememberScrollState()),
                contentAlignment = Alignment.TopStart,
            ) {
                // File info, tags and editing are fixed off and title is null here, so only the
                // captured switches vary between calls.
                MediaInfoSheetContent(
                    metadata = metadata,
                    id = id,
                    journal = journal,
                    showExif = showExif,
                    showLocation = showLocation,
                    showFileInfo = false,
                    title = null,
                    showTags = false,
                    showDescription = showDescription,
                    isEditable = false,
                    onEdit = onEdit,
                    onDismiss = onDismiss,
                )
            }
        } else {
            // Skipping keeps the group's previous output in place.
            composer.skipToGroupEnd()
        }
    }
}
