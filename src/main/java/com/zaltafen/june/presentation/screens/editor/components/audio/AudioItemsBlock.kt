package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import com.zaltafen.june.presentation.utils.AudioPlayerState

/**
 * Adds the audio controls to a ButtonGroupScope in a fixed order. Each item picks its interaction
 * source by index, so the order and the indices must change together.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class AudioItemsBlock(
    private val hasRewind: Boolean,
    private val hasDownload: Boolean,
    private val hasRegenerate: Boolean,
    private val interactionSources: List<MutableInteractionSource>,
    private val onDownload: () -> Unit,
    private val audioState: AudioPlayerState,
    private val hasTts: Boolean,
    private val onTtsToggle: () -> Unit
) : (ButtonGroupScope) -> Unit {

    override fun invoke(scope: ButtonGroupScope) {

        // The two edge items exist only with hasRewind. Then five items use sources 0 to 4, so
        // interactionSources needs at least five entries.
        if (hasRewind) {
            scope.customItem(
                buttonGroupContent = {
                    AudioButtonItem(

                        hasRewind = hasDownload,
                        hasDownload = hasRegenerate,
                        interactionSources = interactionSources,
                        scope = scope,
                        onDownload = onDownload,
                        type = 0
                    )

                },
                menuContent = {}
            )

        }

        // The middle items' basePosition shifts by one when the leading item is present: 1, 2, 3
        // with hasRewind and 0, 1, 2 without.
        scope.customItem(
            buttonGroupContent = {
                AudioCircleButtonItem(

                    hasDownload = hasDownload,
                    interactionSources = interactionSources,
                    basePosition = if (hasRewind) 1 else 0,
                    scope = scope,
                    state = audioState,
                    type = 0
                )

            },
            menuContent = {}
        )

        scope.customItem(
            buttonGroupContent = {
                RadioButtonItem(

                    hasRewind = hasRewind,
                    hasDownload = hasDownload,
                    interactionSources = interactionSources,
                    basePosition = if (hasRewind) 2 else 1,
                    scope = scope,
                    state = audioState
                )

            },
            menuContent = {}
        )

        scope.customItem(
            buttonGroupContent = {
                AudioCircleButtonItem(

                    hasDownload = hasDownload,
                    interactionSources = interactionSources,
                    basePosition = if (hasRewind) 3 else 2,
                    scope = scope,
                    state = audioState,
                    type = 1
                )

            },
            menuContent = {}
        )

        // AudioButtonItem fixes this item to source 4, which lines up only because it is added
        // last.
        if (hasRewind) {
            scope.customItem(
                buttonGroupContent = {
                    AudioButtonItem(

                        hasRewind = hasDownload,
                        hasDownload = hasTts,
                        interactionSources = interactionSources,
                        scope = scope,
                        onDownload = onTtsToggle,
                        type = 1
                    )

                },
                menuContent = {}
            )

        }
    }
}
