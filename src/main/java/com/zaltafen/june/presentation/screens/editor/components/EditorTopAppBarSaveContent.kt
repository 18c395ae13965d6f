/*
 * Draws the save button's label: an optional flower_24px_fill icon, then the action_save string in
 * the labelLarge style.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R

@Composable
fun EditorTopAppBarSaveContent(showCheckIcon: Boolean, isSaving: Boolean) {
    // The icon appears only when showCheckIcon is true and isSaving is false, so during a save
    // only the text remains.
    if (showCheckIcon && !isSaving) {
        // Because padding comes after size, it sits inside the 20dp box. That leaves the icon 16dp
        // wide with a 4dp gap before the text.
        Icon(painterResource(R.drawable.flower_24px_fill), "Plus", modifier = Modifier.size(20.dp).padding(end = 4.dp))
    }
    Text(stringResource(R.string.action_save), style = MaterialTheme.typography.labelLarge)
}
