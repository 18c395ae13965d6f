/*
 * Builds the audio transport row as the content of a Material 3 button group, adding an optional
 * skip-previous button, then rewind, play/pause and forward, then an optional skip-next button, in
 * that order. hasMultipleAudios decides whether the two skip buttons appear and shifts the
 * interaction-source index of the middle three. isCollapsed is passed as the disabled flag to
 * every item, and all items share the one AudioPlayerState.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import com.zaltafen.june.presentation.utils.AudioPlayerState

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class AudioItemsBlock(
    private val hasMultipleAudios: Boolean,
    private val isCollapsed: Boolean,
    private val hasPrevious: Boolean,
    private val interactionSources: List<MutableInteractionSource>,
    private val onSkipPrevious: () -> Unit,
    private val audioState: AudioPlayerState,
    private val hasNext: Boolean,
    private val onSkipNext: () -> Unit
) : (ButtonGroupScope) -> Unit {

    /**
     * Items appear in the order customItem is called, so reordering these calls reorders the
     * buttons. Each item passes an empty menuContent, so none of them adds anything to the group's
     * overflow menu.
     */
    override fun invoke(scope: ButtonGroupScope) {

        // The two edge items exist only with hasMultipleAudios. Then five items use sources 0 to 4, so
        // interactionSources needs at least five entries.
        if (hasMultipleAudios) {
            // AudioButtonItem takes source 0 from type 0 itself rather than from a basePosition.
            scope.customItem(
                buttonGroupContent = {
                    AudioButtonItem(

                        isDisabled = isCollapsed,
                        hasTarget = hasPrevious,
                        interactionSources = interactionSources,
                        scope = scope,
                        onClick = onSkipPrevious,
                        type = 0
                    )

                },
                menuContent = {}
            )

        }

        // The middle items' basePosition shifts by one when the leading item is present: 1, 2, 3
        // with hasMultipleAudios and 0, 1, 2 without.
        scope.customItem(
            buttonGroupContent = {
                AudioCircleButtonItem(

                    isDisabled = isCollapsed,
                    interactionSources = interactionSources,
                    basePosition = if (hasMultipleAudios) 1 else 0,
                    scope = scope,
                    state = audioState,
                    type = 0
                )

            },
            menuContent = {}
        )

        // Play/pause sits at source 2 with five items or at source 1 with three, the middle slot
        // either way.
        scope.customItem(
            buttonGroupContent = {
                PlayPauseButtonItem(

                    hasMultipleAudios = hasMultipleAudios,
                    isDisabled = isCollapsed,
                    interactionSources = interactionSources,
                    basePosition = if (hasMultipleAudios) 2 else 1,
                    scope = scope,
                    state = audioState
                )

            },
            menuContent = {}
        )

        // Type 1 here becomes AudioPlayerAction type 1, which calls onForward10s.
        scope.customItem(
            buttonGroupContent = {
                AudioCircleButtonItem(

                    isDisabled = isCollapsed,
                    interactionSources = interactionSources,
                    basePosition = if (hasMultipleAudios) 3 else 2,
                    scope = scope,
                    state = audioState,
                    type = 1
                )

            },
            menuContent = {}
        )

        if (hasMultipleAudios) {
            // AudioButtonItem takes source 4 for type 1 whatever the layout, which matches the
            // last slot only because this branch runs just when hasMultipleAudios is true.
            scope.customItem(
                buttonGroupContent = {
                    AudioButtonItem(

                        isDisabled = isCollapsed,
                        hasTarget = hasNext,
                        interactionSources = interactionSources,
                        scope = scope,
                        onClick = onSkipNext,
                        type = 1
                    )

                },
                menuContent = {}
            )

        }
    }
}
