/*
 * Holds no-argument click and back handlers that take their inputs at construction and, when
 * invoked, write Compose state or call a view model, navigator or callback. The lightbox handlers
 * share a LightboxCompressionState: one enters compress mode with a default preset, and the back
 * handler gives an open preview priority over dismissal.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheetMode
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import java.time.YearMonth

internal class JuneMediaLightboxLambda1(
	private val `$currentPath`: String?,
	private val `$state`: LightboxCompressionState,
	private val `$showChrome`: Boolean,
	private val `$showCurrentClampedPageChrome`: MutableState<Boolean>,
) : Function0<Unit> {
	override operator fun invoke() {
		val currentPath = `$currentPath`
		// Acts only when a path is shown, no compression runs and the chrome is visible, and hides
		// the page chrome before compress mode starts.
		if (currentPath != null && !`$state`.isCompressing && `$showChrome`) {
			`$showCurrentClampedPageChrome`.value = false
			if (`$state`.currentPath != null && !`$state`.isCompressing) {
				// The default preset becomes the selection, so compress mode opens with it already
				// chosen.
				val preset = `$state`.pickDefaultPreset()
				`$state`.selectedPreset = preset
				`$state`.isCompressMode = true
			}
		}
	}
}

// Locking a journal needs Plus; without it the Plus sheet is shown first.
internal class JournalLockToggleLambda(
	private val `$journal`: Journal,
	private val `$isPlus`: Boolean,
	private val `$plusSheetController`: PlusSheetController,
	private val `$sheetMode`: MutableState<JournalOptionsSheetMode?>,
) : Function0<Unit> {
	override operator fun invoke() {
		// An already locked journal, or any Plus user, goes straight to CONFIRM_LOCK; the callback
		// given to show sets that same mode afterwards.
		if (!`$journal`.isLocked && !`$isPlus`) {
			`$plusSheetController`.show { `$sheetMode`.value = JournalOptionsSheetMode.CONFIRM_LOCK }
		} else {
			`$sheetMode`.value = JournalOptionsSheetMode.CONFIRM_LOCK
		}
	}
}

internal class LightboxBackLambda(
	private val `$onClosePreview`: () -> Unit,
	private val `$state`: LightboxCompressionState,
	private val `$onDismiss`: () -> Unit,
	private val `$isPreviewing`: Boolean,
) : Function0<Unit> {
	override operator fun invoke() {
		// Back closes an open preview first; with no preview it dismisses only outside compress
		// mode, so in compress mode it does nothing here.
		if (`$isPreviewing`) {
			`$onClosePreview`()
		} else if (!`$state`.isCompressMode) {
			`$onDismiss`()
		}
	}
}

internal class OpenClipTrimmerLambda(
	private val `$viewModel`: EditorVM,
	private val `$navigator`: AppNavigator,
	private val `$editorState`: State<EditorState>,
	private val `$isReadOnly`: Boolean,
) : Function0<Unit> {
	override operator fun invoke() {
		if (!`$isReadOnly`) {
			val songDetails = `$editorState`.value.songDetails
			if (songDetails != null) {
				// The trimmer action carries the current song and is sent before navigating to
				// Route.AddSong; read-only mode or no song means nothing happens.
				`$viewModel`.onAction(EditorAction.OpenClipTrimmer(songDetails))
				`$navigator`.navigateTo(Route.AddSong)
			}
		}
	}
}

internal class ConfirmSelectionLambda(
	private val `$onConfirm`: (List<*>) -> Unit,
	private val `$onDismiss`: () -> Unit,
	private val `$selection`: State<List<*>>,
	private val `$confirmed`: Boolean,
) : Function0<Unit> {
	override operator fun invoke() {
		if (`$confirmed`) {
			`$onConfirm`(`$selection`.value)
		}
		// Dismiss runs whether or not the selection was confirmed, after onConfirm has received
		// the selection read at tap time.
		`$onDismiss`()
	}
}

// Tapping the current month toggles the calendar, any other month selects it.
internal class TimelineMonthClickLambda(
	private val `$viewModel`: TimelineVM,
	private val `$month`: YearMonth,
	private val `$isCalendarExpanded`: State<Boolean>,
	private val `$isCurrentMonth`: Boolean,
) : Function0<Unit> {
	override operator fun invoke() {
		if (`$isCurrentMonth`) {
			// The new value is the negation of the State read here, written straight to the view
			// model's _isCalendarExpanded.
			`$viewModel`._isCalendarExpanded.value = !`$isCalendarExpanded`.value
		} else {
			`$viewModel`.onMonthChange(`$month`)
		}
	}
}
