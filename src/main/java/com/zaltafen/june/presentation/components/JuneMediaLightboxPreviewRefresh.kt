/*
 * Compresses the shown media file in place and, on success, refreshes what still holds the old
 * file: image memory caches, a counter that forces reloads and the parent journal's compression
 * timestamp. isCompressing stays true for the run, and whether or not compressInPlace reports
 * success it ends by clearing the session preview cache and leaving compress mode.
 */
package com.zaltafen.june.presentation.components

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import coil.Coil
import coil.ImageLoader
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.LightboxMediaMetadataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun JuneMediaLightboxPreviewRefresh(
	state: LightboxCompressionState,
	currentPath: String,
	imageLoader: ImageLoader,
	context: Context,
	metadataState: LightboxMediaMetadataState,
	newlyCompressedPaths: MutableState<Set<String>>,
	refreshTrigger: MutableIntState,
	journalRepo: JournalRepository,
) {
	state.isCompressing = true
	val isVideo = MediaMetadataReader.isVideoPath(currentPath)
	// With no selected preset, MEDIUM is used.
	val preset = state.selectedPreset ?: CompressionPreset.MEDIUM
	val compressed = withContext(Dispatchers.IO) {
		CompressUtils.compressInPlace(context, currentPath, preset, isVideo)
	}
	if (compressed) {
		// A new set is assigned instead of mutating, so the MutableState registers the change.
		newlyCompressedPaths.value = newlyCompressedPaths.value + currentPath
		val fileName = File(currentPath).name
		// Drop every cached bitmap of this file so the compressed version is loaded again.
		imageLoader.memoryCache?.let { cache ->
			val iter = cache.keys.filter { it.key.contains(fileName, ignoreCase = false) }.iterator()
			while (iter.hasNext()) {
				val key = iter.next()
				imageLoader.memoryCache?.remove(key)
			}
		}
		// The app-wide Coil loader is cleared the same way, covering images loaded through it
		// rather than through the passed loader.
		Coil.imageLoader(context).memoryCache?.let { cache ->
			val iter = cache.keys.filter { it.key.contains(fileName, ignoreCase = false) }.iterator()
			while (iter.hasNext()) {
				val key = iter.next()
				cache.remove(key)
			}
		}
		refreshTrigger.intValue = refreshTrigger.intValue + 1
		// The journal comes from metadata when known, otherwise from a lookup by file name on IO;
		// when none is found no update is made.
		val journal = metadataState.parentJournal ?: withContext(Dispatchers.IO) {
			journalRepo.getJournalByMediaFileName(fileName)
		}
		if (journal != null) {
			// The update stamps the current time and resets forceReanalyze to null.
			val updated = journal.copy(
				compressedAt = System.currentTimeMillis(),
				forceReanalyze = null,
			)
			withContext(Dispatchers.IO) {
				journalRepo.updateJournal(updated)
			}
		}
	}
	val cache = state.sessionPreviewCache
	CompressUtils.cleanupPreviewCache(cache)
	cache.clear()
	state.isCompressing = false
	state.isCompressMode = false
}
