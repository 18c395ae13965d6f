/*
 * Composes the lightbox top bar from the shared compression state and builds the handlers it
 * receives, each remembered against the values it reads. Close leaves compress mode and hides the
 * preview before it would navigate back; apply creates JuneMediaLightboxLambda17 to compress the
 * current file; start enters compress mode with the default preset; the compress action exists
 * only when onCompress was given. The bar also receives the cached preview for the selected preset
 * and the local file's length.
 */
package com.zaltafen.june.presentation.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import coil.ImageLoader
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.LightboxMediaMetadataState
import com.zaltafen.june.presentation.components.lightbox.LightboxTopBar
import com.zaltafen.june.presentation.navigation.AppNavigator
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class JuneMediaLightboxLambda2(
	private val `$state`: LightboxCompressionState,
	private val `$isVideo`: Boolean,
	private val `$currentPath`: String?,
	private val `$currentMetadata`: LightboxMediaMetadataState,
	private val `$fileSize`: Long?,
	private val `$localFile`: File?,
	private val `$currentShowChrome`: Boolean,
	private val `$navigator`: AppNavigator,
	private val `$scope`: CoroutineScope,
	private val `$context`: Context,
	private val `$imageLoader`: ImageLoader,
	private val `$journalRepo`: JournalRepository,
	private val `$onCompress`: ((String) -> Unit)?,
	private val `$showPreview`: MutableState<Boolean>,
	private val `$newlyCompressedPaths`: MutableState<Set<String>>,
	private val `$refreshTrigger`: MutableIntState,
) {
	@Composable
	operator fun invoke(visible: AnimatedVisibilityScope) {
		val state = `$state`
		val currentPath = `$currentPath`
		val showPreview = `$showPreview`
		val navigator = `$navigator`
		val context = `$context`
		// In compress mode close only exits that mode; a second close then navigates back.
		val onClose: () -> Unit = remember(state, navigator) {
			{
				if (state.isCompressMode) {
					state.isCompressMode = false
					showPreview.value = false
				} else {
					navigator.navigateBack()
				}
			}
		}
		val onApply = remember(currentPath, `$scope`, state, context, `$imageLoader`, `$currentMetadata`, `$journalRepo`) {
			JuneMediaLightboxLambda17(currentPath, `$scope`, state, `$imageLoader`, context, `$currentMetadata`,
				`$newlyCompressedPaths`, `$refreshTrigger`, `$journalRepo`)
		}
		val onTogglePreview: () -> Unit = remember { { showPreview.value = !showPreview.value } }
		val onStartCompress: () -> Unit = remember(currentPath, state) {
			{
				// A start request during a running compression is ignored; the preview is hidden
				// so compress mode opens without it.
				if (currentPath != null && !state.isCompressing) {
					showPreview.value = false
					state.selectedPreset = state.pickDefaultPreset()
					state.isCompressMode = true
				}
			}
		}
		val onCompress = `$onCompress`
		// With no onCompress the action is null instead of a lambda, and it is built only when a
		// callback exists.
		val onCompressAction: (() -> Unit)? = if (onCompress == null) {
			null
		} else {
			remember(currentPath, context, onCompress) {
				{
					if (currentPath != null) {
						onCompress(currentPath)
					}
				}
			}
		}
		// The preview argument is the sessionPreviewCache entry for the selected preset, null with
		// no preset; file presence and length come from localFile.
		LightboxTopBar(state.isCompressMode, showPreview.value, `$isVideo`, state.isGeneratingPreview,
			state.isCompressing, state.selectedPreset, state.appliedPreset, state.availablePresets, currentPath,
			`$currentMetadata`.metadata, `$fileSize`, `$currentMetadata`.parentJournal, state.selectedPreset?.let { state.sessionPreviewCache.get(
					it) }, `$localFile` != null,
			`$localFile`?.length(), `$currentShowChrome`, onClose, onApply, onTogglePreview, onStartCompress, onCompressAction)
	}
}
