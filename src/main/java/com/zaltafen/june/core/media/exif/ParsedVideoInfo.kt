/*
 * Immutable video metadata value; only dimensions and date are required, and the other fields are
 * nullable strings.
 */
package com.zaltafen.june.core.media.exif

data class ParsedVideoInfo(
    val width: Int,
    val height: Int,
    val durationStr: String?,
    val dateTakenMillis: Long,
    val fps: String?,
    val bitrate: String?,
    val qualityLabel: String?,
    val resolution: String?
)
