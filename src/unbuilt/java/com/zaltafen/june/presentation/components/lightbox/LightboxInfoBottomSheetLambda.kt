/*
 * Captures every argument of one LightboxInfoBottomSheet call. When invoked with a Composer, it
 * repeats that call with the same values, so it can serve wherever a Function2<Composer, Int,
 * Unit> block is expected.
 */
package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.exif.model.MediaMetadata

/** Restart lambda that re-invokes [LightboxInfoBottomSheet] with the captured arguments. */
class LightboxInfoBottomSheetLambda(
    private val isOpen: Boolean,
    private val onDismiss: () -> Unit,
    private val metadata: MediaMetadata?,
    private val mediaId: Long?,
    private val journal: com.zaltafen.june.core.domain.model.Journal?,
    private val showJournal: Boolean,
    private val showLocation: Boolean,
    private val showDate: Boolean,
    private val title: String?,
    private val showCamera: Boolean,
    private val showLens: Boolean,
    private val showFileInfo: Boolean,
    private val onEdit: () -> Unit,
    private val onShare: () -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val changedBits1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument p1 is ignored, and the flags passed on come only from the two captured
     * words.
     */
    override fun invoke(p0: Composer, p1: Int) {
        // Only the first word gets its lowest bit set with or 0x1 before both words go through
        // updateChangedFlags, and the given Composer p0 takes the composer parameter's place.
        LightboxInfoBottomSheet(
            isOpen,
            onDismiss,
            metadata,
            mediaId,
            journal,
            showJournal,
            showLocation,
            showDate,
            title,
            showCamera,
            showLens,
            showFileInfo,
            onEdit,
            onShare,
            modifier,
            p0,
            updateChangedFlags(changedBits or 0x1),
            updateChangedFlags(changedBits1)
        )
    }
}
