/*
 * Draws the small leading icon for a song detail row. The icon is either the song's artwork or a
 * symbol for where the song comes from. SongDetailsItems passes 0 for its artwork row and 1 for
 * its source row.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongSourceType
import com.zaltafen.june.presentation.components.RestrictedAsyncImage

// classId 0 draws the artwork thumbnail, any other value the source icon
class SongDetailIcon(
    private val details: SongDetails,
    private val classId: Int
) {

    @Composable
    operator fun invoke() {
        if (classId != 0) {
            // Only LOCAL_FILE gets the folder icon; every other source type shows the link icon.
            val iconRes = if (details.sourceType == SongSourceType.LOCAL_FILE) R.drawable.folder_open_24px else R.drawable.link_24px
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        } else {
            // Both the remote URL and the local path go to RestrictedAsyncImage, drawn at 24 dp
            // with 4 dp rounded corners and an 18-size fallback icon.
            val thumbnailUrl = details.thumbnailUrl
            val localThumbnailPath = details.localThumbnailPath
            // The tint is onSurfaceVariant at half opacity (alpha 0.5).
            val color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
            RestrictedAsyncImage(
                Modifier.size(24.dp).clip(RoundedCornerShape(4.dp)),
                thumbnailUrl,
                localThumbnailPath,
                iconSize = 18f,
                iconTint = color
            )
        }
    }
}
