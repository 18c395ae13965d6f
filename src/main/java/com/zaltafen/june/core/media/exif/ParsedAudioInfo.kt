/*
 * Immutable audio metadata value; title, bitrate, sample rate and channels may be null, and the
 * other fields are required.
 */
package com.zaltafen.june.core.media.exif

data class ParsedAudioInfo(
    val title: String?,
    val durationMs: Long,
    val dateTakenMillis: Long,
    val bitrate: String?,
    val sampleRate: String?,
    val channels: String?,
    val format: String,
    val deviceName: String,
    val sizeBytes: Long,
    val fileName: String
)
