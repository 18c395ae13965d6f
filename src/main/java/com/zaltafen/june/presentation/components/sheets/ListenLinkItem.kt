/*
 * Draws one labelled link as a row in a connected list. Tapping the row or the open button tries
 * to open the URL, and the copy button puts the URL on the clipboard with haptic and toast
 * feedback. The composable builds both actions from companion factories and remembers them. It
 * passes them to LinkActionButtons, and also passes the open action as the row's onClick.
 * SongInfoSections creates one instance per link, passing in the Compose platform services it
 * holds.
 */
package com.zaltafen.june.presentation.components.sheets

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneConnectedItem

class ListenLinkItem(
    private val uriHandler: UriHandler,
    private val context: Context,
    private val clipboardManager: ClipboardManager,
    private val hapticFeedback: HapticFeedback
) {

    /**
     * index and count are only forwarded to JuneConnectedItem, which receives this row's position
     * and the total number of rows.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        index: Int,
        count: Int,
        item: Pair<String, String>
    ) {
        // item.first is both the visible title and the link icon's content description;
        // item.second is the URL that is opened or copied.
        val label = item.first
        val url = item.second
        // Keyed on every value the lambda captures, so recompositions reuse the same action until
        // the URL or a service changes.
        val openLink = remember(uriHandler, url, context) {
            openLinkAction(uriHandler, url, context)
        }
        val copyLink = remember(clipboardManager, url, hapticFeedback, context) {
            copyLinkAction(clipboardManager, url, hapticFeedback, context)
        }

        JuneConnectedItem(
            title = label,
            leadingContent = {
                Icon(
                    painter = painterResource(R.drawable.link_24px),
                    contentDescription = label,
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            },
            trailingContent = {
                LinkActionButtons(copyLink, openLink)()
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
            onClick = openLink,
            index = index,
            count = count
        )
    }

    companion object {
        /**
         * Returns a deferred action rather than opening at once; any Exception thrown by openUri
         * is caught and shown as a short toast instead of propagating.
         */
        private fun openLinkAction(uriHandler: UriHandler, url: String, context: Context): () -> Unit {
            return {
                try {
                    uriHandler.openUri(url)
                } catch (e: Exception) {
                    Toast.makeText(context, "Couldn't open link", Toast.LENGTH_SHORT).show()
                }
            }
        }

        private fun copyLinkAction(
            clipboardManager: ClipboardManager,
            url: String,
            hapticFeedback: HapticFeedback,
            context: Context
        ): () -> Unit {
            return {
                // The steps run in order: the clipboard is set first, then a long-press haptic,
                // then the toast; unlike the open action, no exception is caught here.
                clipboardManager.setText(AnnotatedString(url))
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
