/*
 * Packs up to six captured values and a classId into one single-argument callback. invoke picks a
 * branch by classId, casts the slots to the types that branch needs, and treats the argument as
 * that branch's input: a draw scope, placement scope, connection, flag, list scope or effect
 * scope. The branches launch coroutines for an announcement or a settings toggle, draw a cached
 * rounded-rect border, place Box children, update a song_library row, look up location
 * suggestions, start a seek, fill a lazy list and attach a player listener. Slot order must match
 * the chosen branch, because a wrong type fails at its cast. Any classId outside 0 to 8 takes the
 * player branch.
 */
package com.zaltafen.june.presentation

import android.content.Context
import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.`StyleOuterNode$$ExternalSyntheticLambda0`
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.unit.Dp
import androidx.datastore.core.`DataStoreImpl$writeData$2`
import androidx.media3.exoplayer.ExoPlayer
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import coil.util._Bitmaps
import com.zaltafen.hyphen.ui.mention.InlineMentionLambda2
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.home.tags.TagsPageItemsDefault2
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.screens.ConsoleLogsItemsIndexedDefault3
import com.zaltafen.june.presentation.utils.AnnouncementEntry
import com.zaltafen.june.presentation.utils.AudioPlayerListener
import com.zaltafen.june.presentation.utils.StartupManager
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Request

class JuneAppKtExternalSyntheticLambda9 : Function1<Any?, Any?> {
    /**
     * The slots hold captured values with no fixed meaning. Their type and role depend on the
     * branch that classId selects, so the same slot may be a scope in one branch and a string in
     * another.
     */
    val slot0: Any?
    val slot1: Any?
    val slot2: Any?
    val slot3: Any?
    val slot4: Any?
    val slot5: Any?
    val classId: Int

    /**
     * Stores the slots exactly as given, so the caller must order them the way the branch picked
     * by classId reads them.
     */
    constructor (slot0: Any?, slot1: Any?, slot2: Any?, slot3: Any?, slot4: Any?, slot5: Any?, classId: Int) {
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.slot4 = slot4
        this.slot5 = slot5
    }

    /**
     * Sets classId to 7, the lazy-list branch, and maps the named arguments to the slots that
     * branch reads: entry to slot0, list to slot1, navigator to slot2, handler to slot3,
     * controller to slot4 and function to slot5.
     */
    constructor (
        handler: AndroidUriHandler,
        navigator: AppNavigator,
        controller: PlusSheetController,
        entry: AnnouncementEntry?,
        list: List<*>,
        function: Function1<*, *>
    ) {
        this.classId = 7
        this.slot0 = entry
        this.slot1 = list
        this.slot5 = function
        this.slot2 = navigator
        this.slot3 = handler
        this.slot4 = controller
    }

    /**
     * Every branch returns Unit except the fallback branch, which returns the disposal result for
     * its listener.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (this.classId) {
            0 -> {
                val scope = slot0 as CoroutineScope
                val manager = slot1 as StartupManager
                val navigator = slot2 as AppNavigator
                val handler = slot3 as AndroidUriHandler
                val controller = slot4 as PlusSheetController
                val state = slot5 as State<*>
                val entry = arg as AnnouncementEntry
                // The announcement is handled in a coroutine in scope, so invoke returns Unit
                // before that work runs or finishes.
                scope.launch(
                    block = `JuneAppKt$JuneApp$5$1$3$1$1`(entry, manager, navigator, handler, controller, state, null, 0)
                )
                return Unit
            }

            1 -> {
                val builder = slot0 as Request.Builder
                val rect = slot1 as RoundRect
                val cachedWidth = slot2 as Ref.FloatRef
                val cachedPath = slot3 as Ref.ObjectRef<Any?>
                val path = slot4 as Path
                val brush = slot5 as Brush
                val drawScope = arg as DrawScope
                // The stroke width is read from f$0 of the object held in the builder's method
                // field. A negative width is clamped to zero.
                val widthSource = builder.method as `StyleOuterNode$$ExternalSyntheticLambda0`
                var strokeWidth: Float = widthSource.`f$0`
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                // A stroke at least half as wide as the shape fills it completely
                val fillsShape = strokeWidth * 2.0f > min(abs(rect.width), abs(rect.height))
                // The path is rebuilt only when the width differs from the cached one. Later draws
                // at the same width reuse cachedPath.
                if (cachedWidth.element != strokeWidth) {
                    path.reset()
                    path.addRoundRect(rect)
                    // Otherwise the outline is the outer rect minus an inner rect inset by
                    // strokeWidth on every side, with each corner radius passed through
                    // shrink_Kibmq7A. For example, a 100x40 rect with width 4 leaves a 92x32 hole,
                    // while width 25 gives 50 > 40, so the whole rect is filled.
                    if (!fillsShape) {
                        val innerPath = Path()
                        innerPath.addRoundRect(
                            RoundRect(
                                rect.left + strokeWidth,
                                rect.top + strokeWidth,
                                rect.right - strokeWidth,
                                rect.bottom - strokeWidth,
                                SQLite.shrink_Kibmq7A(strokeWidth, rect.topLeftCornerRadius),
                                SQLite.shrink_Kibmq7A(strokeWidth, rect.topRightCornerRadius),
                                SQLite.shrink_Kibmq7A(strokeWidth, rect.bottomRightCornerRadius),
                                SQLite.shrink_Kibmq7A(strokeWidth, rect.bottomLeftCornerRadius)
                            )
                        )
                        // The Difference operation keeps only the ring between the outer and inner
                        // outlines, and drawPath paints that ring with the brush.
                        path.op(path, innerPath, PathOperation.Difference)
                    }
                    cachedPath.element = path
                    cachedWidth.element = strokeWidth
                }
                drawScope.drawPath(cachedPath.element as Path, brush)
                return Unit
            }

            2 -> {
                // Runs during placement. The placeable at each index is paired with measurables at
                // the same index, so both must be in the same order, and a null entry fails its
                // cast.
                val placeables = slot0 as Array<Placeable?>
                val measurables = slot1 as List<*>
                val measureScope = slot2 as MeasureScope
                val boxWidth = slot3 as Ref.IntRef
                val boxHeight = slot4 as Ref.IntRef
                val measurePolicy = slot5 as BoxMeasurePolicy
                val placementScope = arg as Placeable.PlacementScope
                // Each child is aligned within the boxWidth by boxHeight area, using the policy's
                // alignment and the current layout direction.
                placeables.forEachIndexed { index, placeable ->
                    placementScope.placeInBox(
                        placeable as Placeable,
                        measurables[index] as Measurable,
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        measurePolicy.alignment
                    )
                }
                return Unit
            }

            3 -> {
                val request = slot0 as Request
                val cachedWidth = slot1 as Ref.FloatRef
                val cachedPath = slot2 as Ref.ObjectRef<Any?>
                val path = slot3 as Path
                val rounded = slot4 as Outline.Rounded
                val color = slot5 as SolidColor
                val drawScope = arg as DrawScope
                // The width and the inset come from Function0 values stored in the request's
                // method and headers fields, and both are evaluated again on every draw.
                val width = (request.method as Function0<*>).invoke() as Dp
                // A hairline width draws as exactly 1 px. Any other width is converted to pixels
                // and rounded up.
                val widthPx = if (width == Dp.Hairline) 1.0f else ceil(drawScope.run { width.toPx() })
                val minDimension = drawScope.size.minDimension
                val insetDp = (request.headers as Function0<*>).invoke() as Dp
                // The stroke is capped at half of the space left after insetting both sides. For
                // example, minDimension 40, inset 5 and width 20 give min(20, ceil((40 - 10) / 2))
                // = 15.
                var strokeWidth = min(
                    widthPx,
                    ceil((minDimension - ceil(drawScope.run { insetDp.toPx() }) * 2.0f) / 2.0f)
                )
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f
                }
                val currentInsetDp = (request.headers as Function0<*>).invoke() as Dp
                val inset = ceil(drawScope.run { currentInsetDp.toPx() })
                // The shape is drawn filled only when there is no inset and the stroke is wider
                // than half the smaller side.
                val fillsShape = inset == 0.0f && strokeWidth * 2.0f > drawScope.size.minDimension
                // As in the other border branch, the path is rebuilt only when the stroke width
                // changes.
                if (cachedWidth.element != strokeWidth) {
                    val roundRect = rounded.roundRect
                    path.reset()
                    // The outer outline is inset by inset and the inner one by inset plus
                    // strokeWidth, so the ring between them is strokeWidth thick.
                    path.addRoundRect(_Bitmaps.createInsetRoundedRect(inset, roundRect))
                    if (!fillsShape) {
                        val innerPath = Path()
                        innerPath.addRoundRect(_Bitmaps.createInsetRoundedRect(inset + strokeWidth, roundRect))
                        path.op(path, innerPath, PathOperation.Difference)
                    }
                    cachedPath.element = path
                    cachedWidth.element = strokeWidth
                }
                drawScope.drawPath(cachedPath.element as Path, color)
                return Unit
            }

            4 -> {
                val title = slot0 as String
                val artistName = slot1 as String
                val albumName = slot2 as String?
                val genre = slot3 as String?
                val localArtPath = slot4 as String?
                val contentHash = slot5 as String
                val connection = arg as SQLiteConnection
                // Overwrites the metadata of rows whose contentHash matches. Parameters are
                // numbered from 1 in placeholder order, and a hash with no matching row changes
                // nothing.
                val statement = connection.prepare("UPDATE song_library SET title = ?, artistName = ?, albumName = ?, genre = ?, localArtPath = ? WHERE contentHash = ?")
                try {
                    statement.bindText(1, title)
                    statement.bindText(2, artistName)
                    // Nullable columns are bound as SQL NULL when their value is null, so a
                    // missing album, genre or art path clears the stored value.
                    if (albumName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, albumName)
                    }
                    if (genre == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, genre)
                    }
                    if (localArtPath == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, localArtPath)
                    }
                    statement.bindText(6, contentHash)
                    // One step runs the update. The finally block closes the statement even if
                    // binding or stepping throws.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            5 -> {
                val locationsByName = slot0 as Map<*, *>
                val isActive = slot1 as MutableState<Boolean>
                val query = slot2 as MutableState<String>
                val suggestions = slot3 as MutableState<Any?>
                val showSuggestions = slot4 as MutableState<Boolean>
                val hasSearched = slot5 as MutableState<Boolean>
                // The argument is the new active flag, and it is stored whatever its value.
                // Inactive means no lookup.
                val active = arg as Boolean
                isActive.value = active
                if (active) {
                    val trimmed = query.value.trim()
                    // A lookup needs at least three characters after trimming. The key is
                    // lowercased with Locale.ROOT so the device locale does not affect the match,
                    // e.g. "  Paris " becomes "paris".
                    if (trimmed.length >= 3) {
                        val key = trimmed.lowercase(Locale.ROOT)
                        val list = locationsByName[key] as List<*>?
                        if (list != null) {
                            suggestions.value = list
                            showSuggestions.value = true
                        }
                        hasSearched.value = true
                    }
                }
                return Unit
            }

            6 -> {
                val feedback = slot0 as HapticFeedback
                val isSeeking = slot1 as MutableState<Boolean>
                val currentPosition = slot2 as State<Long>
                val seekStart = slot3 as ParcelableSnapshotMutableLongState
                val dragDelta = slot4 as ParcelableSnapshotMutableFloatState
                val seekPosition = slot5 as ParcelableSnapshotMutableLongState
                // Starts a seek. The start and pending positions both take the current playback
                // position, and the drag offset resets so later drag deltas count from this point.
                isSeeking.value = true
                seekStart.longValue = currentPosition.value
                dragDelta.floatValue = 0.0f
                seekPosition.longValue = currentPosition.value
                feedback.performHapticFeedback(HapticFeedbackType(9))
                return Unit
            }

            7 -> {
                val entry = slot0 as AnnouncementEntry?
                val list = slot1 as List<*>
                val function = slot5 as Function1<*, *>
                val navigator = slot2 as AppNavigator
                val handler = slot3 as AndroidUriHandler
                val controller = slot4 as PlusSheetController
                val listScope = arg as LazyListScope
                // A fixed first item always appears. The announcement item is added only when
                // entry is non-null, and then one item follows for each list element.
                listScope.item(content = UpdateSheetKt.`lambda$722644230`)
                if (entry != null) {
                    listScope.item(
                        content = composableLambdaInstance(
                            1451302923, true,
                            InlineMentionLambda2(entry, function, navigator, handler, controller, 9)
                        )
                    )
                }
                // Because no key function is given, items are identified by position.
                listScope.items(
                    list.size,
                    null,
                    TagsPageItemsDefault2(13, list),
                    composableLambdaInstance(2039820996, true, ConsoleLogsItemsIndexedDefault3(1, list))
                )
                return Unit
            }

            8 -> {
                val scope = slot0 as CoroutineScope
                val vm = slot1 as SettingsVM
                val launcher = slot2 as ManagedActivityResultLauncher<*, *>
                val state = slot3 as MutableState<*>
                val context = slot4 as Context
                val text = slot5 as String
                val enabled = arg as Boolean
                // The toggled value is handled with the view model, launcher, state, context and
                // text in a coroutine, and invoke returns before that work completes.
                scope.launch(
                    block = `DataStoreImpl$writeData$2`(vm, enabled, launcher, state, context, text, null)
                )
                return Unit
            }

            else -> {
                val player = slot0 as ExoPlayer
                val isPlaying = slot1 as MutableState<Boolean>
                val isBuffering = slot2 as MutableState<Boolean>
                val duration = slot3 as ParcelableSnapshotMutableLongState
                val progress = slot4 as ParcelableSnapshotMutableFloatState
                val position = slot5 as ParcelableSnapshotMutableLongState
                // Runs as a disposable effect. It registers a listener that writes player changes
                // into the given states.
                arg as DisposableEffectScope
                val audioPlayerListener = AudioPlayerListener(isPlaying, player, isBuffering, duration, progress, position)
                player.addListener(audioPlayerListener)
                // Playback state 2 is buffering
                isBuffering.value = player.playbackState == 2
                // The states are seeded from the player's current values, so they are correct
                // before any listener callback arrives.
                isPlaying.value = player.isPlaying
                // ExoPlayer reports an unknown duration as a negative value, so only a positive
                // duration is written. Otherwise the earlier value is kept.
                if (player.duration > 0L) {
                    duration.longValue = player.duration
                }
                // The returned disposal result is given the player and this same listener
                // instance, so that both are available when the effect is disposed.
                return `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(player, 16, audioPlayerListener)
            }
        }
    }
}
