/*
 * Three handlers: one launches compression of the shown lightbox item, one copies a picked song
 * into the add-song form and advances it, and one runs an update check and routes its outcome into
 * dialog state. The compression handler starts JuneMediaLightboxPreviewRefresh in the captured
 * coroutine scope, which then updates the shared compression state, image caches and journal. The
 * update handler sets isChecking to true and relies on its three callbacks to reset it.
 */
package com.zaltafen.june.presentation.components

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import coil.ImageLoader
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.LightboxMediaMetadataState
import com.zaltafen.june.presentation.screens.editor.screens.AddSongStep
import com.zaltafen.june.presentation.utils.FossUpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JuneMediaLightboxLambda17(
	private val `$currentPath`: String?,
	private val `$scope`: CoroutineScope,
	private val `$state`: LightboxCompressionState,
	private val `$imageLoader`: ImageLoader,
	private val `$context`: Context,
	private val `$metadataState`: LightboxMediaMetadataState,
	private val `$newlyCompressedPaths`: MutableState<Set<String>>,
	private val `$refreshTrigger`: MutableIntState,
	private val `$journalRepo`: JournalRepository,
) : Function0<Unit> {
	override operator fun invoke() {
		val currentPath = `$currentPath`
		// A null path means nothing is shown, so no coroutine is launched; the work runs in the
		// captured scope and ends with it.
		if (currentPath != null) {
			`$scope`.launch {
				JuneMediaLightboxPreviewRefresh(`$state`, currentPath, `$imageLoader`, `$context`, `$metadataState`,
						`$newlyCompressedPaths`, `$refreshTrigger`, `$journalRepo`)
			}
		}
	}
}

internal class SongSelectedLambda(
	private val `$details`: SongDetails,
	private val `$selectedSong`: MutableState<SongDetails?>,
	private val `$title`: MutableState<String>,
	private val `$artistName`: MutableState<String>,
	private val `$albumName`: MutableState<String>,
	private val `$genre`: MutableState<String>,
	private val `$thumbnailPath`: MutableState<String?>,
	private val `$isSearchActive`: MutableState<Boolean>,
	private val `$step`: MutableState<AddSongStep>,
) : Function0<Unit> {
	override operator fun invoke() {
		`$selectedSong`.value = `$details`
		`$title`.value = `$details`.title
		`$artistName`.value = `$details`.artistName
		// Missing album or genre become empty strings because these fields hold a non-null String;
		// the thumbnail path stays nullable.
		`$albumName`.value = `$details`.albumName ?: ""
		`$genre`.value = `$details`.genre ?: ""
		`$thumbnailPath`.value = `$details`.localThumbnailPath
		// Closing search and setting the step to EditJournal moves the flow on once the fields are
		// filled.
		`$isSearchActive`.value = false
		`$step`.value = AddSongStep.EditJournal
	}
}

internal class CheckForUpdatesLambda(
	private val `$focusManager`: FocusManager,
	private val `$keyboardController`: SoftwareKeyboardController?,
	private val `$updateChecker`: FossUpdateChecker,
	private val `$context`: Context,
	private val `$isChecking`: MutableState<Boolean>,
	private val `$latestRelease`: MutableState<Triple<String, String, String>?>,
	private val `$showUpToDate`: MutableState<Boolean>,
	private val `$updateError`: MutableState<String?>,
	private val `$showUpdateError`: MutableState<Boolean>,
) : Function0<Unit> {
	override operator fun invoke() {
		// Focus is cleared and the keyboard hidden, when a controller exists, before the check
		// starts.
		`$focusManager`.clearFocus()
		`$keyboardController`?.hide()
		`$isChecking`.value = true
		// The three callbacks handle a found release, no newer release and an error; each clears
		// isChecking, whichever way the check ends.
		`$updateChecker`.checkForUpdates(
			`$context`,
			{ release ->
				`$isChecking`.value = false
				`$latestRelease`.value = release
			},
			{
				`$isChecking`.value = false
				`$showUpToDate`.value = true
			},
			{ error ->
				`$isChecking`.value = false
				`$updateError`.value = error
				`$showUpdateError`.value = true
			},
		)
	}
}
