/*
 * Immutable value bundling a preset, preview path, both byte sizes, a savings percentage and two
 * flags.
 */
package com.zaltafen.june.core.media.compress.model

data class CompressionPreviewResult(
    val preset: CompressionPreset,
    val previewPath: String,
    val originalSizeBytes: Long,
    val compressedSizeBytes: Long,
    val savingsPercent: Int,
    val isAlreadyOptimal: Boolean,
    val isClipped: Boolean
)
