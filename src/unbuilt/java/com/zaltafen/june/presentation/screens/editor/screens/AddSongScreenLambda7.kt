/*
 * Renders the body of the add-song screen as a composable content lambda that receives the
 * scaffold's padding. It first shows an optional remove-song confirmation sheet, then switches on
 * the current add-song step to show one of three views: the song list with an animated top sheet,
 * the clip trimmer, or the metadata editor in library or journal-only scope. All screen state
 * arrives as MutableState holders owned by the caller. Writes made by the callbacks built here,
 * such as field edits, step changes or the measured sheet height, therefore recompose this same
 * lambda. Callbacks are cached in the composer's slots and rebuilt only when the holders or the
 * view model they capture differ.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$$ExternalSyntheticLambda0`
import androidx.room.Room
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.screens.editor.EditorScreenLambda28
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongScope
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongViewKt
import com.zaltafen.june.presentation.screens.home.tags.TagsPageLambda20
import com.zaltafen.june.presentation.screens.home.tags.TagsPageLambda4
import kotlin.math.MathKt
import kotlinx.coroutines.CoroutineScope

/**
 * Can be passed wherever a content lambda of type (PaddingValues, Composer, Int) -> Unit is
 * expected. Every field refers to state or objects created elsewhere; this class only reads them,
 * writes them, or hands them on to child views and callbacks.
 */
class AddSongScreenLambda7(
	private val vm: EditorVM,
	private val showRemoveDialog: MutableState<Boolean>,
	private val songDetails: MutableState<SongDetails?>,
	private val addSongStep: MutableState<AddSongStep>,
	private val listState: State<*>,
	private val headerState: MutableState<*>,
	private val titleState: MutableState<String>,
	private val artistState: MutableState<String>,
	private val albumState: MutableState<String>,
	private val genreState: MutableState<String>,
	private val notesState: MutableState<String>,
	private val explicitState: MutableState<Boolean>,
	private val sheetVisible: MutableState<Boolean>,
	private val trimmerSongDetails: MutableState<SongDetails?>,
	private val scope: CoroutineScope,
	private val clipboardManager: ClipboardManager,
	private val pendingState: MutableState<*>,
	private val trimmerContent: Function3<*, *, *, *>,
	private val trimmerState: MutableState<*>,
) : Function3<PaddingValues, Composer, Int, Unit> {
	/**
	 * Must run inside an active composition, because every step below records groups and
	 * remembered slots on the composer in a fixed order.
	 */
	override fun invoke(
		paddingValues: PaddingValues,
		composer: Composer,
		changedFlags: Int
	) {
		var changed = changedFlags
		// If the caller left bits 1 and 2 unset, the composer is asked whether paddingValues
		// changed, and 4 (changed) or 2 (unchanged) is recorded. For example, flags 0 with new
		// padding become 4.
		if ((changed and 6) == 0) {
			changed = changed or (if ((composer as GapComposer).changed(paddingValues)) 4 else 2)
		}
		// The masked value equals 18 only when padding was reported unchanged (2) with bit 16 set
		// and bit 1 clear; only then may the body be skipped.
		val shouldRun = (changed and 0x13) != 18
		val composer1 = composer as GapComposer
		// Skipping jumps past the whole group, so the previously emitted UI stays as it was.
		if (!composer1.shouldExecute(changed and 1, shouldRun)) {
			composer1.skipToGroupEnd()
			return
		}
		// rememberedValue returns this marker for a slot that has not been filled yet, so each
		// identity check against it means a callback is being built for the first time.
		val empty = Composer.Empty
		// Both branches open a replace group so that the single end call that follows closes
		// either one; dropping one of the starts would unbalance the group stack.
		if (showRemoveDialog.value) {
			composer1.startReplaceGroup(-1947177957)
			val removeLabel = Room.stringResource(R.string.action_remove, composer1)
			// The dismiss callback captures only showRemoveDialog, so it is built once and never
			// rebuilt.
			var onDismissRequest = composer1.rememberedValue()
			if (onDismissRequest === empty) {
				onDismissRequest = TagsPageLambda4(3, showRemoveDialog)
				composer1.updateRememberedValue(onDismissRequest)
			}
			// The confirm callback captures vm, so a new view model instance forces it to be
			// rebuilt; songDetails and addSongStep are passed as holders and read when the
			// callback runs.
			val vmChanged = composer1.changedInstance(vm)
			var onConfirm = composer1.rememberedValue()
			if (vmChanged || onConfirm === empty) {
				onConfirm = AddSongScreenLambda2(songDetails, vm, addSongStep)
				composer1.updateRememberedValue(onConfirm)
			}
			// Title and message are literal strings; only the button label comes from a string
			// resource.
			JuneMapKt.JuneActionSheet_U7MPay4(
				onDismissRequest as Function0<*>,
				onConfirm as Function0<*>,
				"Remove Song?",
				removeLabel,
				R.drawable.delete_24px,
				null,
				"Are you sure you want to remove this song from your library?",
				true,
				null,
				0,
				0,
				null,
				null,
				null,
				false,
				false,
				null,
				composer1,
				14156166,
				0,
				130848,
			)
		} else {
			composer1.startReplaceGroup(-1964503392)
		}
		composer1.end(false)
		// Step ordinals: 0 song list, 1 clip trimmer, 2 library edit, 3 journal-only edit
		when (addSongStep.value.ordinal) {
			// Non-null case opens an outer group, an inner group and a movable group, closed in
			// that order by the three ends below; the null case skips the movable group and its
			// matching end.
			1 -> {
				composer1.startReplaceGroup(-1938415125)
				val trimmed = trimmerSongDetails.value
				// When no trimmer details are set, an empty group is recorded and nothing is drawn
				// for this step.
				if (trimmed == null) {
					composer1.startReplaceGroup(-1938415126)
				} else {
					composer1.startReplaceGroup(-1938415125)
					// Restart the trimmer whenever the song or its clip range changes
					composer1.startMovableGroup(
						980143514,
						composer1.joinKey(
							composer1.joinKey(
								composer1.joinKey(
									composer1.joinKey(trimmed.title, trimmed.artistName),
									trimmed.clipStartMs,
								),
								trimmed.clipEndMs,
							),
							trimmed.localPreviewPath,
						),
					)
					// Padding from the scaffold keeps the trimmer clear of the bars around it.
					val modifier = Modifier.fillMaxSize().padding(paddingValues)
					// The trim-change callback only captures trimmerState, so one remembered
					// instance serves every recomposition of this movable group.
					var onTrimChange = composer1.rememberedValue()
					if (onTrimChange === empty) {
						onTrimChange = TagsPageLambda20(9, trimmerState)
						composer1.updateRememberedValue(onTrimChange)
					}
					EditSongViewKt.TrimmerStepView(
						modifier,
						trimmed,
						onTrimChange as Function1<*, *>,
						trimmerContent,
						composer1,
						384,
					)
					composer1.end(false)
				}
				composer1.end(false)
				composer1.end(false)
			}
			// The library editor needs songDetails; when it is null only the empty inner group is
			// recorded, and the two ends close the inner and outer groups in either case.
			2 -> {
				composer1.startReplaceGroup(-1937751353)
				val updatedSong = songDetails.value
				if (updatedSong == null) {
					composer1.startReplaceGroup(-1937751354)
				} else {
					composer1.startReplaceGroup(-1937751353)
					val modifier = Modifier.fillMaxSize().padding(paddingValues)
					// Together with the false flag passed to EditSongView, this is the only input
					// that differs from step 3 apart from the selector numbers given to the
					// callbacks.
					val editScope = EditSongScope.Library
					val title = titleState.value
					// changed() compares the holder object passed in, not its text, so typing does
					// not rebuild the callback; only a different holder does.
					val titleChanged = composer1.changed(titleState)
					var onTitleChange = composer1.rememberedValue()
					if (titleChanged || onTitleChange === empty) {
						onTitleChange = TagsPageLambda20(10, titleState)
						composer1.updateRememberedValue(onTitleChange)
					}
					val artist = artistState.value
					val artistChanged = composer1.changed(artistState)
					var onArtistChange = composer1.rememberedValue()
					if (artistChanged || onArtistChange === empty) {
						onArtistChange = TagsPageLambda20(11, artistState)
						composer1.updateRememberedValue(onArtistChange)
					}
					val album = albumState.value
					val albumChanged = composer1.changed(albumState)
					var onAlbumChange = composer1.rememberedValue()
					if (albumChanged || onAlbumChange === empty) {
						onAlbumChange = TagsPageLambda20(12, albumState)
						composer1.updateRememberedValue(onAlbumChange)
					}
					val genre = genreState.value
					val genreChanged = composer1.changed(genreState)
					var onGenreChange = composer1.rememberedValue()
					if (genreChanged || onGenreChange === empty) {
						onGenreChange = TagsPageLambda20(13, genreState)
						composer1.updateRememberedValue(onGenreChange)
					}
					val notes = notesState.value
					val explicit = explicitState.value
					// The notes callback captures both notes and explicit holders, so a change to
					// either one rebuilds it.
					val notesOrExplicitChanged = composer1.changed(notesState) or composer1.changed(explicitState)
					var onNotesChange = composer1.rememberedValue()
					if (notesOrExplicitChanged || onNotesChange === empty) {
						onNotesChange = AddSongScreenLambda16(notesState, explicitState, 0)
						composer1.updateRememberedValue(onNotesChange)
					}
					// Each changed() call reads and writes its own slot, so the check is repeated
					// for this second callback instead of reusing the earlier result; removing it
					// would shift every later slot.
					val notesOrExplicitChanged2 = composer1.changed(notesState) or composer1.changed(explicitState)
					var onExplicitToggle = composer1.rememberedValue()
					if (notesOrExplicitChanged2 || onExplicitToggle === empty) {
						onExplicitToggle = `TooltipKt$$ExternalSyntheticLambda2`(notesState, explicitState, 3)
						composer1.updateRememberedValue(onExplicitToggle)
					}
					// The view receives current values together with their setters, so edits flow
					// back into the shared holders and the next recomposition passes the new text
					// down.
					EditSongViewKt.EditSongView(
						modifier,
						updatedSong,
						editScope,
						title,
						onTitleChange as Function1<*, *>,
						artist,
						onArtistChange as Function1<*, *>,
						album,
						onAlbumChange as Function1<*, *>,
						genre,
						onGenreChange as Function1<*, *>,
						notes,
						explicit,
						onNotesChange as Function1<*, *>,
						onExplicitToggle as Function0<*>,
						false,
						composer1,
						384,
						0,
						32768,
					)
				}
				composer1.end(false)
				composer1.end(false)
			}
			// Mirrors step 2 for the JournalOnly scope, with the flag set to true and different
			// selector numbers passed to the callback classes.
			3 -> {
				composer1.startReplaceGroup(-1936491141)
				val updatedSong = songDetails.value
				if (updatedSong == null) {
					composer1.startReplaceGroup(-1936491142)
				} else {
					composer1.startReplaceGroup(-1936491141)
					val modifier = Modifier.fillMaxSize().padding(paddingValues)
					val editScope = EditSongScope.JournalOnly
					val title = titleState.value
					val titleChanged = composer1.changed(titleState)
					var onTitleChange = composer1.rememberedValue()
					if (titleChanged || onTitleChange === empty) {
						onTitleChange = TagsPageLambda20(5, titleState)
						composer1.updateRememberedValue(onTitleChange)
					}
					val artist = artistState.value
					val artistChanged = composer1.changed(artistState)
					var onArtistChange = composer1.rememberedValue()
					if (artistChanged || onArtistChange === empty) {
						onArtistChange = TagsPageLambda20(6, artistState)
						composer1.updateRememberedValue(onArtistChange)
					}
					val album = albumState.value
					val albumChanged = composer1.changed(albumState)
					var onAlbumChange = composer1.rememberedValue()
					if (albumChanged || onAlbumChange === empty) {
						onAlbumChange = TagsPageLambda20(7, albumState)
						composer1.updateRememberedValue(onAlbumChange)
					}
					val genre = genreState.value
					val genreChanged = composer1.changed(genreState)
					var onGenreChange = composer1.rememberedValue()
					if (genreChanged || onGenreChange === empty) {
						onGenreChange = TagsPageLambda20(8, genreState)
						composer1.updateRememberedValue(onGenreChange)
					}
					val notes = notesState.value
					val explicit = explicitState.value
					val notesOrExplicitChanged = composer1.changed(notesState) or composer1.changed(explicitState)
					var onNotesChange = composer1.rememberedValue()
					if (notesOrExplicitChanged || onNotesChange === empty) {
						onNotesChange = AddSongScreenLambda16(notesState, explicitState, 1)
						composer1.updateRememberedValue(onNotesChange)
					}
					val notesOrExplicitChanged2 = composer1.changed(notesState) or composer1.changed(explicitState)
					var onExplicitToggle = composer1.rememberedValue()
					if (notesOrExplicitChanged2 || onExplicitToggle === empty) {
						onExplicitToggle = `TooltipKt$$ExternalSyntheticLambda2`(notesState, explicitState, 4)
						composer1.updateRememberedValue(onExplicitToggle)
					}
					EditSongViewKt.EditSongView(
						modifier,
						updatedSong,
						editScope,
						title,
						onTitleChange as Function1<*, *>,
						artist,
						onArtistChange as Function1<*, *>,
						album,
						onAlbumChange as Function1<*, *>,
						genre,
						onGenreChange as Function1<*, *>,
						notes,
						explicit,
						onNotesChange as Function1<*, *>,
						onExplicitToggle as Function0<*>,
						true,
						composer1,
						384,
						196608,
						0,
					)
				}
				composer1.end(false)
				composer1.end(false)
			}
			// Emits a Box that holds the lazy song list and, on top of it, an animated sheet whose
			// measured height is passed back into the list content.
			0 -> {
				composer1.startReplaceGroup(-1946203658)
				// Density turns the sheet's measured pixel height into a dp value for the list
				// content.
				val density = composer1.consume(LocalDensity)
				var heightHolder = composer1.rememberedValue()
				if (heightHolder === empty) {
					// Starts at 0, so until the sheet first reports its size the list content is
					// built with 0 dp.
					heightHolder = ParcelableSnapshotMutableIntState(0)
					composer1.updateRememberedValue(heightHolder)
				}
				// Measured height of the top sheet, fed back by its onSizeChanged callback
				val sheetHeight = heightHolder as ParcelableSnapshotMutableIntState
				// For example, 300 px at density 2.0 gives 150f, and this float is what the list
				// content captures.
				val sheetHeightDp = with(density) { sheetHeight.intValue.toDp().value }
				val companion = Modifier
				val fillModifier = companion.fillMaxSize()
				val modifier = fillModifier.padding(paddingValues)
				// Top-start alignment with false means the Box's minimum constraints are not
				// passed on to its children.
				val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
				val compositeKeyHash = composer1.compositeKeyHashCode.hashCode()
				val localMap = composer1.currentCompositionLocalScope()
				val materialized = composer1.materializeModifier(modifier)
				val constructor = ComposeUiNode.Constructor
				// On first composition a new layout node is created, later passes reuse it; the
				// updater then refreshes measure policy, locals, key hash and modifier on that
				// node.
				composer1.startReusableNode()
				if (composer1.inserting) {
					composer1.createNode(constructor)
				} else {
					composer1.useNode()
				}
				val updater = Updater<ComposeUiNode>(composer1)
				updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
				updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
				updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
				updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
				updater.set(materialized, ComposeUiNode.SetModifier)
				// Used both as list content padding and, with the same values, around the sheet so
				// their edges line up.
				val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
				val arrangement = Arrangement.SpacedAligned(
					8.dp,
					true,
					`DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4),
				)
				// The list content captures the measured height, so a new height (0 to 150, say)
				// rebuilds it along with any change of the listed holders or the view model.
				val listInputsChanged = composer1.changed(sheetHeightDp) or
					composer1.changed(listState) or
					composer1.changed(headerState) or
					composer1.changedInstance(vm) or
					composer1.changed(titleState) or
					composer1.changed(artistState) or
					composer1.changed(albumState) or
					composer1.changed(genreState) or
					composer1.changed(notesState) or
					composer1.changed(explicitState)
				var listContent = composer1.rememberedValue()
				if (listInputsChanged || listContent === empty) {
					listContent = AddSongScreenLambda25(
						sheetHeightDp,
						sheetVisible,
						listState,
						headerState,
						vm,
						titleState,
						artistState,
						albumState,
						genreState,
						notesState,
						explicitState,
						trimmerSongDetails,
						addSongStep,
						songDetails,
					)
					composer1.updateRememberedValue(listContent)
				}
				// Receives fillModifier without padding because the enclosing Box already applies
				// the scaffold padding.
				MathKt.LazyColumn(
					fillModifier,
					null,
					contentPadding,
					arrangement,
					null,
					null,
					false,
					null,
					listContent as Function1<*, *>,
					composer1,
					24966,
					490,
				)
				// Sheet visibility is read from state, so toggling sheetVisible animates the sheet
				// in with fade and vertical expand, and out with fade and vertical shrink.
				val visible = sheetVisible.value
				val enter = fadeIn().plus(expandVertically())
				val exit = fadeOut().plus(shrinkVertically())
				val alignment = Alignment.TopCenter
				val sheetModifier = with(BoxScopeInstance) { companion.align(alignment) }
					.padding(horizontal = 16.dp, vertical = 8.dp)
				// The size callback writes into sheetHeight, which feeds the dp value above on the
				// next pass and so rebuilds the list content; an int state written with the same
				// value does not invalidate, so the loop stops once the size is stable.
				var onSheetSized = composer1.rememberedValue()
				if (onSheetSized === empty) {
					onSheetSized = EditorScreenLambda28(sheetHeight, 2)
					composer1.updateRememberedValue(onSheetSized)
				}
				@Suppress("UNCHECKED_CAST")
				CrossfadeKt.AnimatedVisibility(
					visible,
					sheetModifier.onSizeChanged(onSheetSized as (IntSize) -> Unit),
					enter,
					exit,
					null,
					Expect_jvmKt.rememberComposableLambda(
						1366425100,
						`DecoratedNavEntriesKt$$ExternalSyntheticLambda0`(
							scope,
							clipboardManager,
							vm,
							pendingState,
							headerState,
							listState,
							2,
						),
						composer1,
					),
					composer1,
					200064,
					16,
				)
				// end(true) closes the Box node opened by startReusableNode, then end(false)
				// closes the step's replace group.
				composer1.end(true)
				composer1.end(false)
			}
			else -> throw `Format$$ExternalSyntheticOutline0`.m(composer1, -894063254, false)
		}
	}
}
