/*
 * Runs one of many UI bodies or callbacks from a single two-argument function object, chosen by an
 * integer selector and fed by four captured values. On each call, invoke casts those values to the
 * types the chosen branch needs. Most branches treat the two arguments as a composer and change
 * flags, and run a composable body through runComposable. Branches 9 and 14 treat them as plain
 * data and update state. The holder keeps no state of its own: anything shared between calls lives
 * in the MutableState objects captured in its values.
 */
package androidx.compose.material3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.internal.minimizedAlignment
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.CalendarPage
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.JuneConnectedActionBar
import com.zaltafen.june.presentation.components.JuneMediaLightbox
import com.zaltafen.june.presentation.components.RestrictedAsyncImage
import com.zaltafen.june.presentation.components.SmallPlayPauseButton
import com.zaltafen.june.presentation.components.journal.JournalMosaicCard
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.song.TrimmerStepView
import com.zaltafen.june.presentation.screens.home.tags.components.FilterCategorySection
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.settings.components.sheets.LibraryLicenseBottomSheet
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockRecoveryContent
import com.zaltafen.june.presentation.utils.SongPlayerState
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.internal.HyphenInlinePopup
import com.zaltafen.hyphen.ui.link.LinkEditDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Shared lambda holder: [classId] selects which composable body or callback [invoke] runs,
 * using the captured values.
 */
class ListItemLambda14 private constructor(
    val classId: Int,
    val value0: Any?,
    val value1: Any?,
    val value2: Any?,
    val value4: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Puts the selector last and passes the values through in order. A mismatch between classId
     * and the value types only shows up later, as a ClassCastException inside invoke.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, value4: Any?, classId: Int) :
        this(
            classId, value0, value1, value2, value4
        )

    /**
     * Same as the previous constructor, but value4 must be a Function and the extra Int is dropped
     * without being read. This signature is still needed to tell it apart from the other
     * constructor overloads.
     */
    constructor(value0: Any?, value1: Any?, value2: Any?, value4: Function<*>, ignored: Int, classId: Int) :
        this(classId, value0, value1, value2, value4)

    /**
     * Fixes the selector to 3 and reorders the arguments: the padding values go to value0, the
     * state to value1, the attached label position to value2 and the content function to value4.
     * Branch 3 reads value2 and value4.
     */
    constructor(
        state: MutableState<*>,
        attached: TextFieldLabelPosition.Attached,
        values: PaddingValues,
        function: Function2<*, *, *>,
    ) : this(3, values, state, attached, function)

    /**
     * For composable branches, p1 must be a Composer and p2 the Int change flags. Branches 9 and
     * 14 expect (String, String) and (LocalDate, List) instead. Any other argument types throw
     * ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch ends in Unit. The value a composable body produces is dropped, and the
        // caller always gets Unit back.
        when (classId) {
            // Resolves the start padding against the given layout direction, so a right-to-left
            // layout uses the end-side value. The colour is read from State on each run, so a
            // change to that state makes this body run again.
            0 -> runComposable(p1, p2 as Int) {
                LeadingDecorator(
                    (value0 as PaddingValues).calculateStartPadding(value1 as LayoutDirection),
                    (value4 as State<Color>).value,
                    value2 as TypographyKeyTokens,
                )
            }
            // Positions the content while recording where it lands. The coordinates go into the
            // shared MutableState each time layout places the box.
            1 -> runComposable(p1, p2 as Int) {
                val layoutCoordinates = value1 as MutableState<LayoutCoordinates?>
                // Not keyed, so this callback and the reader below keep the state instance
                // captured on the first composition.
                val onPositioned = remember {
                    { coordinates: LayoutCoordinates -> layoutCoordinates.value = coordinates }
                }
                // Composes the content first, then the context menu. The menu gets a lambda rather
                // than the coordinates themselves, so it reads the latest position whenever it
                // asks, not the value at composition time.
                Box(
                    modifier = (value0 as Modifier).onGloballyPositioned(onPositioned),
                    propagateMinConstraints = true,
                ) {
                    (value2 as @Composable () -> Unit)()
                    (value4 as BasicTextContextMenuProvider).ContextMenu(
                        remember { { layoutCoordinates.value } }
                    )
                }
            }
            // Shows the visible part of a button group and puts every item that did not fit into a
            // dropdown menu.
            2 -> runComposable(p1, p2 as Int) {
                val menuState = value1 as ButtonGroupMenuState
                val overflowState = value2 as OverflowStateImpl
                Box(modifier = Modifier) {
                    (value0 as @Composable (ButtonGroupMenuState) -> Unit)(menuState)
                    // Dismissing the menu only clears isShowing. The callback is remembered per
                    // menu state, so a new state object gets a new callback.
                    DropdownMenu(
                        expanded = menuState.isShowing,
                        onDismissRequest = remember(menuState) { { menuState.isShowing = false } },
                        content = {
                            (value4 as State<List<@Composable (ButtonGroupMenuState) -> Unit>>).value
                                .drop(overflowState.visibleItemCount)
                                .forEach { it(menuState) }
                        },
                    )
                }
            }
            // Wraps the content in a box tagged with the layout id "Container", so a parent layout
            // can find it by that id.
            3 -> runComposable(p1, p2 as Int) {
                (value2 as TextFieldLabelPosition.Attached).minimizedAlignment
                // propagateMinConstraints passes the box's minimum size on to the content, so the
                // content fills at least the container's minimum.
                Box(
                    modifier = Modifier.layoutId("Container")
                        .drawWithContent { drawContent() },
                    propagateMinConstraints = true,
                ) {
                    (value4 as @Composable () -> Unit)()
                }
            }
            // Hosts the inline link popup inside a zero-size box, so the box itself takes no space
            // in the layout.
            4 -> runComposable(p1, p2 as Int) {
                val textState = value1 as HyphenTextState
                (value0 as ScrollState).value
                LocalDensity.current
                remember { mutableStateOf(500.dp) }
                Box(modifier = Modifier.size(0.dp)) {
                    // The range lambda is remembered per text state and reads activeLinkRange only
                    // when the popup calls it. The second lambda renders the captured trigger
                    // state through the supplied composable.
                    HyphenInlinePopup(
                        remember(textState) { { textState.activeLinkRange } },
                        { (value2 as @Composable (TriggerState) -> Unit)(value4 as TriggerState) },
                    )
                }
            }
            // The incoming flags are cast, so a non-Int throws, but the body always runs with a
            // fixed flag value of 1. Branches 6, 11, 13, 15 and 16 do the same.
            5 -> {
                p2 as Int
                runComposable(p1, 1) {
                    LinkEditDialog(
                        value0 as String,
                        value1 as String,
                        value2 as () -> Unit,
                        value4 as (String, String) -> Unit,
                    )
                }
            }
            // Renders one calendar page for the captured month, selected date and first day of
            // week. The fourth argument is passed through with an unchecked cast to whatever type
            // the page expects.
            6 -> {
                p2 as Int
                runComposable(p1, 1) {
                    CalendarPage(
                        value0 as YearMonth,
                        value1 as LocalDate,
                        value2 as DayOfWeek,
                        value4.cast(),
                    )
                }
            }
            // Picks a journal thumbnail in priority order. Images win even if song details are
            // present; otherwise the song artwork with a note badge is shown; if there are
            // neither, a book icon is shown.
            7 -> runComposable(p1, p2 as Int) {
                val journal = value0 as Journal
                val details = value4 as SongDetails?
                if (!journal.images.isEmpty()) {
                    // Only the last image in the list is passed, as a one-element list, so the
                    // mosaic shows a single tile.
                    JournalMosaicCard(
                        Modifier.fillMaxSize(),
                        listOf(journal.images.last()),
                        value1 as MediaOperations,
                        value2 as RoundedCornerShape,
                    )
                } else if (details != null) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        RestrictedAsyncImage(
                            Modifier.fillMaxSize(),
                            details.thumbnailUrl,
                            details.localThumbnailPath,
                            details.title,
                            placeholderIconSize = 24.dp,
                            placeholderTint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        )
                        // A 20dp dark circle, inset 4dp from the bottom-end corner, holding a 12dp
                        // note icon. It sits over the artwork because it is added after the image
                        // in the same box.
                        Box(
                            modifier = Modifier.align(Alignment.BottomEnd).padding(all = 4.dp)
                                .size(size = 20.dp)
                                .background(
                                    color = Color.Black.copy(alpha = 0.45f), shape = CircleShape
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.music_note_24px),
                                contentDescription = null,
                                modifier = Modifier.size(size = 12.dp),
                                tint = Color.White,
                            )
                        }
                    }
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Icon(
                            painter = painterResource(id = R.drawable.book_5_24px),
                            contentDescription = null,
                            modifier = Modifier.size(size = 24.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        )
                    }
                }
            }
            // Opens the lightbox at the route's initial index. The dateTime from the route wins;
            // only when it is null is the editor state's current dateTime used.
            8 -> runComposable(p1, p2 as Int) {
                val detail = value1 as Route.JournalMediaDetail
                val vm = value2 as EditorVM
                JuneMediaLightbox(
                    value0.cast(),
                    detail.initialIndex,
                    detail.dateTime ?: (value4 as State<EditorState>).value.dateTime,
                    detail.journalId,
                    true,
                    remember(vm) { { media -> vm.launchJuneCamera(media) } },
                )
            }
            // Link-edit confirm callback: p1 is the link text and p2 the url. It rewrites the
            // captured markup range, leaves editing mode and clears the shared state held in
            // value4, then calls value2 last, so the caller sees the edit already applied.
            9 -> {
                val linkText = p1 as String
                val url = p2 as String
                val state = value0 as HyphenTextState
                state.updateLink(value1 as MarkupStyleRange, linkText, url)
                state.setActiveLinkForEditing(null)
                (value4 as MutableState<Any?>).value = null
                (value2 as () -> Unit)()
            }
            // Now-playing panel: a thin progress bar on top, a row with artwork, title and artist
            // text and a play/pause button, and a centred action bar underneath. The panel is
            // padded above the navigation bar.
            10 -> runComposable(p1, p2 as Int) {
                val playerState = value0 as SongPlayerState
                val details = value1 as SongDetails
                val secondaryText = value2 as String?
                Column(
                    modifier = Modifier.fillMaxWidth(fraction = 1f).navigationBarsPadding(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Progress is passed as a lambda remembered per player state, so the bar reads
                    // playerState.progress when it draws rather than when this body runs.
                    LinearProgressIndicator(
                        progress = remember(playerState) { { playerState.progress } },
                        modifier = Modifier.fillMaxWidth(fraction = 1f).height(height = 2.5.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(fraction = 1f)
                            .padding(
                                start = 14.dp, top = 10.dp, end = 14.dp, bottom = 4.dp
                            ),
                        horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier.size(size = 44.dp).clip(shape = RoundedCornerShape(size = 10.dp))
                                .background(
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            RestrictedAsyncImage(
                                Modifier.fillMaxSize(),
                                details.thumbnailUrl,
                                details.localThumbnailPath,
                                null,
                                placeholderIconSize = 20.dp,
                                placeholderTint = MaterialTheme.colorScheme.primary,
                            )
                        }
                        // Weight 1 gives the text column all the width left over after the 44dp
                        // artwork and the button, with 12dp gaps between them.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(space = 2.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = details.title,
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // fill = false lets the artist name shrink and ellipsize to leave
                                // room for the separator and secondary text, without stretching
                                // when it is short.
                                Text(
                                    text = details.artistName,
                                    modifier = Modifier.weight(1f, fill = false),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                // Only null hides the separator and secondary text. An empty
                                // string still shows the bullet.
                                if (secondaryText != null) {
                                    Text(
                                        text = "•",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                            alpha = 0.6f
                                        ),
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                    Text(
                                        text = secondaryText,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                            }
                        }
                        SmallPlayPauseButton(
                            playerState.isPlaying,
                            playerState.isLoading,
                            playerState.onPlayPause,
                            MaterialTheme.colorScheme.primaryContainer,
                            MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(fraction = 1f)
                            .padding(
                                start = 14.dp, top = 6.dp, end = 14.dp, bottom = 12.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        JuneConnectedActionBar(value4.cast())
                    }
                }
            }
            11 -> {
                p2 as Int
                runComposable(p1, 1) {
                    TrimmerStepView(
                        value0 as Modifier,
                        value1 as SongDetails,
                        value2.cast(),
                        value4.cast(),
                    )
                }
            }
            // Back-button handler: it calls onBack, then onClose, then clears both captured date
            // states. The order matters to callers that read those dates inside onBack or onClose,
            // because they still see the old values.
            12 -> runComposable(p1, p2 as Int) {
                val onBack = value0 as () -> Unit
                val onClose = value1 as () -> Unit
                // Remembered on onBack and onClose only. The two date states captured on first use
                // stay in the lambda until one of those callbacks changes.
                JuneBackButton(
                    remember(onBack, onClose) {
                        {
                            onBack()
                            onClose()
                            (value2 as MutableState<LocalDate?>).value = null
                            (value4 as MutableState<LocalDate?>).value = null
                        }
                    }
                )
            }
            // Renders a tag filter section for one category, passing the other three values
            // through with unchecked casts.
            13 -> {
                p2 as Int
                runComposable(p1, 1) {
                    FilterCategorySection(
                        value0 as TagCategory,
                        value1.cast(),
                        value2.cast(),
                        value4.cast(),
                    )
                }
            }
            // Date-tap callback: p1 is the tapped day and p2 the journals on that day. The value2
            // state always takes the tapped date, whatever the list holds.
            14 -> {
                val date = p1 as LocalDate
                val journals = p2 as List<*>
                (value2 as MutableState<LocalDate?>).value = date
                // With no journals, it opens the editor for that date with a null time passed to
                // combineDateAndTime. With at least one journal, it switches the timeline to the
                // Journals tab and also stores the date in value4. For example, tapping a day with
                // two entries stays on the timeline instead of opening the editor.
                if (journals.isEmpty()) {
                    (value0 as AppNavigator)
                        .navigateTo(
                            Route.Editor(dateTime = FileUtils.combineDateAndTime(date, null))
                        )
                } else {
                    (value1 as TimelineVM)._selectedTab.value = TimelineTab.Journals
                    (value4 as MutableState<LocalDate?>).value = date
                }
            }
            // Shows the license sheet for one library from three captured strings. The fourth
            // value is its dismiss callback.
            15 -> {
                p2 as Int
                runComposable(p1, 1) {
                    LibraryLicenseBottomSheet(
                        value0 as String,
                        value1 as String,
                        value2 as String,
                        value4 as () -> Unit,
                    )
                }
            }
            // Shows lock-recovery content from two captured strings and two callbacks, which are
            // passed through unchanged.
            16 -> {
                p2 as Int
                runComposable(p1, 1) {
                    LockRecoveryContent(
                        value0 as String,
                        value1 as String,
                        value2 as () -> Unit,
                        value4 as () -> Unit,
                    )
                }
            }
            else -> runComposable(p1, p2 as Int) {
                // Any selector outside 0 to 16 lands here, for example 17 or -1. It applies the
                // captured colour scheme, shapes and typography to the content composable.
                MaterialTheme(
                    colorScheme = (value0 as ColorScheme),
                    shapes = (value1 as Shapes),
                    typography = (value2 as Typography),
                    content = value4 as @Composable () -> Unit,
                )
            }
        }
        return Unit
    }

    // Composable lambdas are (Composer, Int) functions at runtime; this runs one with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed)
    }

    // Unchecked cast to whatever type the call site expects.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.cast(): T = this as T
}
