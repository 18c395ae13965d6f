/*
 * Holds three optional values for one track: preview URL, album name and genre.
 */
package com.zaltafen.june.core.data.remote

data class ItunesTrackData(
    val previewUrl: String?,
    val albumName: String?,
    val genre: String?
)
