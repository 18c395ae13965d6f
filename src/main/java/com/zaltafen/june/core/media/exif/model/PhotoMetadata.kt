package com.zaltafen.june.core.media.exif.model

/**
 * A photo's file details and the EXIF values shown in its info sheet (the first commit's class is
 * missing; fields are the ones its readers use, laid out like [VideoMetadata]).
 */
data class PhotoMetadata(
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
    val width: Int = 0,
    val height: Int = 0,
    val megapixels: String? = null,
    val resolution: String? = null,
    val aperture: String? = null,
    val shutterSpeed: String? = null,
    val focalLength: String? = null,
    val iso: String? = null,
    val isHdr: Boolean = false,
) : MediaMetadata
