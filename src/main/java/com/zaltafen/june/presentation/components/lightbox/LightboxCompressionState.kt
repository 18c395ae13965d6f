/*
 * Keeps the Compose-observable compression state for the lightbox's current item and picks which
 * preset to select by default. The loaders fill appliedPreset and availablePresets, then call
 * pickDefaultPreset. That method prefers an already applied preset. Otherwise it maps the user's
 * video or photo quality preference to LOW, MEDIUM or HIGH, limited to what is available. Previews
 * built per preset are kept in sessionPreviewCache, so returning to a preset reuses its result.
 */
package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/**
 * Holds the compression state of the current lightbox item.
 */
class LightboxCompressionState(
    val currentPath: String?,
    context: android.content.Context,
    val photoQualityPref: Int,
    val videoQualityPref: Int,
) {
    /**
     * True while the user is choosing a preset: the loader leaves selectedPreset untouched in this
     * mode, and preview generation runs only in this mode.
     */
    var isCompressMode by androidx.compose.runtime.mutableStateOf(false)
    var isCompressing by androidx.compose.runtime.mutableStateOf(false)
    /**
     * Preset currently chosen in the UI; the loader sets it to null when there is no path.
     */
    var selectedPreset: com.zaltafen.june.core.media.compress.model.CompressionPreset? by androidx.compose.runtime.mutableStateOf(null)
    /**
     * Preset already applied to the item, as loaded; when non-null it wins over any
     * quality-preference mapping in pickDefaultPreset.
     */
    var appliedPreset: com.zaltafen.june.core.media.compress.model.CompressionPreset? by androidx.compose.runtime.mutableStateOf(null)
    /**
     * Starts as ORIGINAL only, so the picker has one valid choice before loading finishes, and
     * pickDefaultPreset yields ORIGINAL until then when nothing is applied.
     */
    var availablePresets: Set<com.zaltafen.june.core.media.compress.model.CompressionPreset> by androidx.compose.runtime.mutableStateOf(
        setOf(
            com.zaltafen.june.core.media.compress.model.CompressionPreset.ORIGINAL
        )
    )
    /**
     * Set while a preview build is in flight; cleared on cache hits, for ORIGINAL, and after the
     * build returns.
     */
    var isGeneratingPreview by androidx.compose.runtime.mutableStateOf(false)

    /** Per-session preview results keyed by preset. */
    val sessionPreviewCache =
            mutableMapOf<
                    com.zaltafen.june.core.media.compress.model.CompressionPreset,
                    com.zaltafen.june.core.media.compress.model.CompressionPreviewResult>()

    /**
     * Returns the preset to preselect: appliedPreset if set, else a preference-based choice that
     * must be in availablePresets, else ORIGINAL.
     */
    fun pickDefaultPreset(): com.zaltafen.june.core.media.compress.model.CompressionPreset {
        appliedPreset?.let {
            return it
        }
        // A null path is treated as a photo, so the photo thresholds apply.
        if (currentPath != null &&
                        com.zaltafen.june.core.media.exif.MediaMetadataReader.isVideoPath(
                                currentPath
                        )
        ) {
            // Video thresholds are checked in order, so a failed check falls through; with
            // videoQualityPref 480 and LOW unavailable, the 720 check also passes and MEDIUM is
            // returned if present.
            if (videoQualityPref <= 480 &&
                            availablePresets.contains(
                                    com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
                            )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
            }
            if (videoQualityPref <= 720 &&
                            availablePresets.contains(
                                    com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
                            )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
            }
            if (videoQualityPref > 720 &&
                            availablePresets.contains(
                                    com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
                            )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
            }
            // When the preferred tier is missing, fall back in the fixed order MEDIUM, LOW, HIGH;
            // e.g. videoQualityPref 1080 with only MEDIUM and LOW available gives MEDIUM.
            if (availablePresets.contains(
                            com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
                    )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
            }
            if (availablePresets.contains(
                            com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
                    )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
            }
            if (availablePresets.contains(
                            com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
                    )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
            }
        } else {
            // Photo thresholds: 70 or below maps to LOW, 71 to 80 to MEDIUM, above 80 to HIGH;
            // e.g. 75 yields MEDIUM when it is available.
            if (photoQualityPref <= 70 &&
                            availablePresets.contains(
                                    com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
                            )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
            }
            if (photoQualityPref <= 80 &&
                            availablePresets.contains(
                                    com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
                            )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
            }
            if (photoQualityPref > 80 &&
                            availablePresets.contains(
                                    com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
                            )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
            }
            // Same MEDIUM, LOW, HIGH fallback order as for video.
            if (availablePresets.contains(
                            com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
                    )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.MEDIUM
            }
            if (availablePresets.contains(
                            com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
                    )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.LOW
            }
            if (availablePresets.contains(
                            com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
                    )
            ) {
                return com.zaltafen.june.core.media.compress.model.CompressionPreset.HIGH
            }
        }
        // Reached only when nothing is applied and none of LOW, MEDIUM or HIGH is available, such
        // as with the initial ORIGINAL-only set.
        return com.zaltafen.june.core.media.compress.model.CompressionPreset.ORIGINAL
    }
}
