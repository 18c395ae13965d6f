/*
 * Fills a LightboxCompressionState from the media compression use cases and builds per-preset
 * previews. loadLightboxPresets should run first. It sets appliedPreset and availablePresets and,
 * outside compress mode, selectedPreset, which generateLightboxPreview then reads. Both do their
 * blocking work on Dispatchers.IO and write the state back in the caller's context. A preset
 * already in the session cache is not rebuilt.
 */
package com.zaltafen.june.presentation.components.lightbox

import kotlinx.coroutines.withContext

/**
 * Loads which compression presets apply to the current lightbox item.
 */
internal suspend fun loadLightboxPresets(
    state: LightboxCompressionState,
    currentPath: String?,
    context: android.content.Context,
) {
            // With no item, reset to the ORIGINAL-only set and clear the applied and selected
            // presets.
            if (currentPath == null) {
                state.appliedPreset = null
                state.availablePresets =
                        setOf(com.zaltafen.june.core.media.compress.model.CompressionPreset.ORIGINAL)
                state.selectedPreset = null
                return
            }
            // The two lookups run one after the other, each on the IO dispatcher.
            val base =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        com.zaltafen.june.core.media.compress.usecase.MediaCompressionUseCases.loadPreset(
                                context,
                                currentPath
                        )
                    }
            val available =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        com.zaltafen.june.core.media.compress.usecase.MediaCompressionUseCases.loadPresetSet(
                                context,
                                currentPath
                        )
                    }
            // appliedPreset must be written before pickDefaultPreset runs, because that method
            // returns it first.
            state.appliedPreset = base
            state.availablePresets = available
            // In compress mode the user's current selection is kept rather than overwritten by the
            // default.
            if (!state.isCompressMode) {
                state.selectedPreset = state.pickDefaultPreset()
            }
        }

/**
 * Builds or reuses session preview for the selected compression preset.
 */
internal suspend fun generateLightboxPreview(
    state: LightboxCompressionState,
    currentPath: String?,
    context: android.content.Context,
) {
            val cache = state.sessionPreviewCache
            val preset = state.selectedPreset
            // Previews are built only while compress mode is on and both a path and a selection
            // exist.
            if (!state.isCompressMode) return
            if (currentPath == null || preset == null) return
            // ORIGINAL needs no preview; the flag is cleared so the state shows no pending build.
            if (preset ==
                            com.zaltafen.june.core.media.compress.model.CompressionPreset
                                    .ORIGINAL
            ) {
                state.isGeneratingPreview = false
                return
            }
            // A cached result is reused as is, without calling buildPreview again.
            if (cache.containsKey(preset)) {
                state.isGeneratingPreview = false
                return
            }
            state.isGeneratingPreview = true
            val result =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        com.zaltafen.june.core.media.compress.usecase.MediaCompressionUseCases
                                .buildPreview(
                                        preset = preset,
                                        path = currentPath,
                                        context = context
                                )
                    }
            // Stored under the preset captured at the start, even if selectedPreset changed during
            // the build.
            cache[preset] = result
            state.isGeneratingPreview = false
        }
