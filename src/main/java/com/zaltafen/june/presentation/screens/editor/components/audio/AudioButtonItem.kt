/*
 * Draws the pill-shaped skip-previous or skip-next button of an audio button group, chosen by
 * type: 0 gives the previous content and interaction source 0, and any other value gives the next
 * content and source 4. It reads the theme colours, sizes itself through the group scope and
 * passes the click on unchanged.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.presentation.screens.editor.components.nextButtonContent
import com.zaltafen.june.presentation.screens.editor.components.previousButtonContent

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun AudioButtonItem(
    isDisabled: Boolean,
    hasTarget: Boolean,
    interactionSources: List<MutableInteractionSource>,
    scope: ButtonGroupScope,
    onClick: () -> Unit,
    type: Int
) {
    val colorScheme = MaterialTheme.colorScheme
    // Indices 0 and 4 are the first and last slots of the five-item group that AudioItemsBlock
    // builds, so with fewer than five sources a non-zero type throws IndexOutOfBoundsException.
    val ia = interactionSources[if (type == 0) 0 else 4]
    // A fifty percent corner radius makes both ends fully round, giving a pill rather than the
    // circle the middle buttons use.
    val shape = RoundedCornerShape(50)

    // Both types share one enabled rule: the button responds only when isDisabled is false and
    // hasTarget is true.
    FilledTonalButton(
        onClick = remember(onClick) { onClick },

        modifier = with(scope) {
            // Weight 0.55, against the middle buttons' 1, keeps the edge buttons narrower.
            // animateWidth takes the same source the button reports presses to, so the width
            // responds to this button's own presses.
            Modifier
                .weight(0.55f)
                .fillMaxHeight()
                .animateWidth(ia)
        },
        enabled = if (type == 0) (!isDisabled && hasTarget) else (!isDisabled && hasTarget),
        shape = shape,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = colorScheme.surfaceContainerHighest,
            contentColor = colorScheme.onSurface,
            disabledContainerColor = colorScheme.surfaceContainerHighest.copy(alpha = 0.4f),
            disabledContentColor = colorScheme.onSurface.copy(alpha = 0.25f)
        ),
        contentPadding = PaddingValues(0.dp),
        interactionSource = ia,
        content = if (type == 0) previousButtonContent else nextButtonContent
    )
}
