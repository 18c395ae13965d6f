/*
 * Immutable photo metadata value: date, device, pixel dimensions and HDR flag are required, while
 * camera settings, megapixels and resolution may be null.
 */
package com.zaltafen.june.core.media.exif

data class ParsedPhotoInfo(
    val dateTakenMillis: Long,
    val deviceName: String,
    val aperture: String?,
    val shutterSpeed: String?,
    val focalLength: String?,
    val iso: String?,
    val width: Int,
    val height: Int,
    val megapixels: String?,
    val resolution: String?,
    val isHdr: Boolean
)
