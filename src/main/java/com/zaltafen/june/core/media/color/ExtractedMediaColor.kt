/*
 * Holds one extracted color value together with a source label and an optional media URI string.
 */
package com.zaltafen.june.core.media.color

data class ExtractedMediaColor(
    val color: Int,
    val sourceLabel: String,
    val mediaUri: String?
)
