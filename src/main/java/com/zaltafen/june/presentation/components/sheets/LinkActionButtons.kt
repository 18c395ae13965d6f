/*
 * Holds two callbacks and, when called as a composable, either draws a row of copy and open icon
 * buttons or hands both callbacks to AppImportSheet. Which branch runs is fixed when the object is
 * built: the two-argument constructor picks the button row and the three-argument one picks
 * AppImportSheet. Callers build and call it in one expression, as in LinkActionButtons(copyLink,
 * openLink)().
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.components.sheets.AppImportSheet

// classId 0 shows the copy and open buttons, 1 shows the app import sheet
class LinkActionButtons {
    /**
     * Only the constructors set this, to 0 or 1; invoke treats any non-zero value the same as 1.
     */
    private val classId: Int
    private val onCopy: () -> Unit
    private val onOpen: () -> Unit

    /**
     * The marker only selects this overload and its value is never read, so any Int, 0 included,
     * gives classId 1.
     */
    constructor(onCopy: () -> Unit, onOpen: () -> Unit, @Suppress("UNUSED_PARAMETER") marker: Int) {
        classId = 1
        this.onCopy = onCopy
        this.onOpen = onOpen
    }

    /**
     * ListenLinkItem uses this overload for its trailing buttons.
     */
    constructor(onCopy: () -> Unit, onOpen: () -> Unit) {
        classId = 0
        this.onCopy = onCopy
        this.onOpen = onOpen
    }

    @Composable
    operator fun invoke() {
        // The else branch covers every value except 0, so it is not limited to 1.
        when (classId) {
            0 -> {
                // Each button is 40 dp with a 22 dp icon and 4 dp between them, so the row is 40 +
                // 4 + 40 = 84 dp wide.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copy Button
                    IconButton(
                        onClick = onCopy,
                        modifier = Modifier.size(40.dp),
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.content_copy_24px),
                                contentDescription = "Copy",
                                modifier = Modifier.size(22.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    )
                    // Open Button
                    IconButton(
                        onClick = onOpen,
                        modifier = Modifier.size(40.dp),
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.open_in_new_24px),
                                contentDescription = "Open",
                                modifier = Modifier.size(22.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    )
                }
            }
            else -> AppImportSheet(onCopy, onOpen)
        }
    }
}
