/*
 * Renders one row of the open-source library list. The row shows the name, the version as subtitle
 * and the first license name as body. It adds an optional arrow button that opens the library's
 * web address, and its corners depend on its position. Tapping the row writes the library into the
 * shared selectedLibrary state.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.mikepenz.aboutlibraries.entity.Library

internal class LibraryListItemContent(
    private val items: List<Library>,
    private val libraries: List<Library>,
    private val uriHandler: UriHandler,
    private val selectedLibrary: MutableState<Library?>,
) {
    @Composable
    fun Content(index: Int) {
        val library = this.items.get(index)
        // Only the first license is shown; with no licenses, the unknown-license string is used.
        val license = remember(library) { library.licenses.firstOrNull() }
        val licenseName = license?.name ?: stringResource(R.string.unknown_license)
        // Website comes before the source repository URL; if both are null or blank, no link
        // button is built.
        val url = remember(library) { library.website ?: library.scm?.url }
        val version = remember(library) {
            val artifactVersion = library.artifactVersion
            // Example: artifactVersion 2.1.0 gives v2.1.0, while a null version gives an empty
            // string that becomes a null subtitle below.
            if (artifactVersion != null) "v" + artifactVersion else ""
        }
        // Outer corners are rounded only on the first and last items of the list
        val shape = remember(index, this.libraries.size) {
            // A single row is rounded 28 dp all round; the first row takes 28 dp top and 8 dp
            // bottom, the last row the reverse, middle rows 8 dp.
            if (this.libraries.size == 1) {
                RoundedCornerShape(28.dp)
            } else if (index == 0) {
                RoundedCornerShape(28.dp, 28.dp, 8.dp, 8.dp)
            } else if (index == this.libraries.size - 1) {
                RoundedCornerShape(8.dp, 8.dp, 28.dp, 28.dp)
            } else {
                RoundedCornerShape(8.dp)
            }
        }
        val linkButton: (@Composable () -> Unit)? = if (url != null && url.isNotBlank()) {
            {
                IconButton(onClick = { this.uriHandler.openUri(url) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                }
            }
        } else {
            null
        }
        // Position and count come from libraries, while the row's own data comes from items.
        JuneConnectedItem(
            library.name,
            subtitle = if (version.isEmpty()) null else version,
            trailingContent = linkButton,
            shape = shape,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            onClick = { this.selectedLibrary.value = library },
            index = index,
            count = this.libraries.size,
        ) {
            Text(licenseName)
        }
    }
}
