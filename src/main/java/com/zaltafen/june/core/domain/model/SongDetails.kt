package com.zaltafen.june.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Links to the same track on streaming platforms; null when the platform has no match.
 */
@Serializable
data class PlatformLinks(
    val spotify: String? = null,
    val appleMusic: String? = null,
    val youtubeMusic: String? = null,
    val youtube: String? = null,
    val deezer: String? = null,
    val soundcloud: String? = null,
    val tidal: String? = null,
    val amazonMusic: String? = null,
)

/**
 * A song attached to a journal (stored as JSON in the songDetails column) or held in the song
 * library. localThumbnailPath and localPreviewPath point at files kept on the device; previewUrl
 * streams from previewUrlProvider. clipEndMs null (or 0) means the whole preview is used.
 */
@Serializable
data class SongDetails(
    val title: String,
    val artistName: String,
    val albumName: String? = null,
    val genre: String? = null,
    val thumbnailUrl: String? = null,
    val localThumbnailPath: String? = null,
    val sourceUrl: String? = null,
    val previewUrl: String? = null,
    val localPreviewPath: String? = null,
    val previewUrlProvider: String? = null,
    val links: PlatformLinks = PlatformLinks(),
    val sourceType: SongSourceType = SongSourceType.LINK,
    val clipStartMs: Long = 0L,
    val clipEndMs: Long? = null,
)
