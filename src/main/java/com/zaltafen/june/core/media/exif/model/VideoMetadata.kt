/*
 * Carries one video's shared file details required by MediaMetadata, plus device, backup and
 * journal context and optional video-specific properties.
 */
package com.zaltafen.june.core.media.exif.model

/**
 * Every video-specific field has a default (zero, null or false), so callers may omit any of them
 * when building an instance.
 */
data class VideoMetadata(
    override val fileName: String,
    override val filePath: String,
    override val fileSizeBytes: Long,
    override val fileSizeFormatted: String,
    override val dateTaken: String,
    override val dateTakenMillis: Long?,
    val deviceName: String,
    override val isBackedUp: Boolean,
    val journalTitle: String?,
    val journalMediaCount: Int,
    // Core video fields
    val width: Int = 0,
    val height: Int = 0,
    val resolution: String? = null,
    val duration: String? = null,
    val durationMs: Long = 0L,
    val fps: String? = null,
    val bitrate: String? = null,
    val qualityLabel: String? = null,
    val isHdr: Boolean = false,
    val hdrFormat: String? = null
) : MediaMetadata
