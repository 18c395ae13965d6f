/*
 * Draws the round rewind or forward button of the audio button group and turns its click into an
 * AudioPlayerAction on the shared player state. The slot's interaction source comes from
 * basePosition, which the caller shifts when the edge buttons are present. That same source drives
 * both the press feedback and the width animation.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.presentation.utils.AudioPlayerState
import com.zaltafen.june.presentation.screens.editor.components.forwardButtonContent
import com.zaltafen.june.presentation.screens.editor.components.rewindButtonContent

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun AudioCircleButtonItem(
    isDisabled: Boolean,
    interactionSources: List<MutableInteractionSource>,
    basePosition: Int,
    scope: ButtonGroupScope,
    state: AudioPlayerState,
    type: Int
) {
    val colorScheme = MaterialTheme.colorScheme
    // basePosition is used as a direct index, so it must be below interactionSources.size;
    // AudioItemsBlock passes values from 0 to 3.
    val ia = interactionSources[basePosition]
    val shape = CircleShape

    // The button is disabled while isDisabled is true, and the action also ignores clicks in that
    // case.
    FilledTonalButton(
        onClick = remember(isDisabled, state) {
            // Action codes differ from this composable's type. Type 0 maps to action 2, which
            // calls state.onRewind5s, and type 1 maps to action 1, which calls state.onForward10s.
            // Keying remember on isDisabled and state rebuilds the action whenever either changes.
            AudioPlayerAction(
                isDisabled = isDisabled,
                state = state,
                type = if (type == 0) 2 else 1
            )
        },
        modifier = with(scope) {
            // Weight 1 gives each circle a larger share of the row than the 0.55 edge buttons.
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .animateWidth(ia)
        },
        enabled = !isDisabled,
        shape = shape,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = colorScheme.secondaryContainer,
            contentColor = colorScheme.onSecondaryContainer
        ),
        contentPadding = PaddingValues(0.dp),
        interactionSource = ia,
        content = if (type == 0) rewindButtonContent else forwardButtonContent
    )
}
