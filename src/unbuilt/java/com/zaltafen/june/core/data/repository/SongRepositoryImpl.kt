package com.zaltafen.june.core.data.repository

import com.zaltafen.june.core.data.remote.DeezerFetcher
import com.zaltafen.june.core.data.remote.DeezerTrackData
import com.zaltafen.june.core.data.remote.ItunesFetcher
import com.zaltafen.june.core.data.remote.ItunesTrackData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SongRepositoryImpl(
    private val deezerFetcher: DeezerFetcher,
    private val itunesFetcher: ItunesFetcher,
) {
    private data class PreviewCandidate(
        val url: String,
        val provider: String,
        val albumName: String? = null,
        val genre: String? = null,
        val artworkUrl: String? = null,
    )

    // Looks the query up on iTunes and Deezer concurrently.
    private suspend fun CoroutineScope.searchBoth(query: String): Pair<ItunesTrackData?, DeezerTrackData?> {
        val itunesDeferred = async { itunesFetcher.searchTrack(query) }
        /**
         * Both requests start before either await so they overlap. Awaiting each one right after
         * starting it would run the lookups one after another.
         */
        val deezerDeferred = async { deezerFetcher.searchTrack(query) }
        /**
         * Awaiting iTunes first does not hold back Deezer, which is already running. Either side
         * of the pair may be null.
         */
        return Pair(itunesDeferred.await(), deezerDeferred.await())
    }

}
