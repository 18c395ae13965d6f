package com.zaltafen.june.core.media.exif.model

/**
 * An audio file's details for its info sheet (the first commit's class is missing; fields are the
 * ones its readers use, laid out like [VideoMetadata]).
 */
data class AudioMetadata(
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
    val trackTitle: String? = null,
    val duration: String? = null,
    val durationMs: Long = 0L,
    val bitrate: String? = null,
    val sampleRate: String? = null,
    val channels: String? = null,
    val audioFormat: String? = null,
) : MediaMetadata
