/*
 * Bundles a no-argument click action that opens a media dialog or sheet through MediaOperations,
 * chosen by classId.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import com.zaltafen.june.presentation.components.journal.MediaOperations

// Even classIds open the location dialog, odd ones the song sheet.
class ItemGalleryScreenLambda26(
    private val operations: MediaOperations,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() { when (classId) {
        0 -> {
              operations.onLocationDialogToggle(true)
        }
        
        1 -> {
              operations.onSongSheetToggle(true)
        }
        
        2 -> {
              operations.onLocationDialogToggle(true)
        }
        
        else -> {
              // Only 0 and 2 reach the location dialog; every other value, such as 4 or -1, lands
              // here and opens the song sheet.
              operations.onSongSheetToggle(true)
        }
        }
    }
}
