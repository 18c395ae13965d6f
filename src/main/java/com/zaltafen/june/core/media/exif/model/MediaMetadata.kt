package com.zaltafen.june.core.media.exif.model

/**
 * What every media kind's metadata gives its info sheet. A Kotlin interface (the recovered Java
 * form could not be implemented by the first commit's Kotlin data classes' properties).
 */
sealed interface MediaMetadata {
    val fileName: String

    val filePath: String

    /**
     * Boxed, so implementations may return null, unlike the primitive fileSizeBytes.
     */
    val dateTakenMillis: Long?

    val dateTaken: String

    val fileSizeBytes: Long

    val fileSizeFormatted: String

    val isBackedUp: Boolean
}
