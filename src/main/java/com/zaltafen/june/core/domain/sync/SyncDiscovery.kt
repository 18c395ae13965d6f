/*
 * Queries the cloud provider for the remote manifest, journal list, media, song media and audios
 * in parallel, then combines them into one RemoteDiscoveryResult. All five requests start before
 * any await, so a slow listing does not delay the others.
 */
package com.zaltafen.june.core.domain.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SyncDiscovery(private val provider: CloudProvider) {
    suspend fun run(scope: CoroutineScope): RemoteDiscoveryResult {
        // Launching all five before awaiting is what makes the requests overlap.
        val manifestDeferred = scope.async { getManifestResult(provider) }
        val journalsDeferred = scope.async { listJournalsResult(provider) }
        val mediaDeferred = scope.async { listMediaResult(provider) }
        val songMediaDeferred = scope.async { listSongMediaResult(provider) }
        val audiosDeferred = scope.async { listAudiosResult(provider) }

        // Manifest, song media and audios are optional; journals and media must succeed
        val manifest = manifestDeferred.await().getOrNull()
        // getOrThrow rethrows the stored failure, so run fails instead of returning a partial
        // result.
        val journals = journalsDeferred.await().getOrThrow()
        val media = mediaDeferred.await().getOrThrow()
        // Converting to a set collapses duplicate entries from the listing.
        val songMedia = songMediaDeferred.await().getOrElse { emptyList() }.toSet()
        val audios = audiosDeferred.await().getOrElse { emptySet() }.toSet()

        return RemoteDiscoveryResult(
            manifest = manifest,
            journals = journals,
            media = media,
            songMedia = songMedia,
            audios = audios
        )
    }
}
