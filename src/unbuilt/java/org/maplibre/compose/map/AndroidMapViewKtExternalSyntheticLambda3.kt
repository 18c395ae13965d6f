/*
 * Bundles unrelated function bodies behind one Function1. The classId given at construction picks
 * which body invoke runs, and seven untyped slots carry that body's captured values. Secondary
 * constructors take a typed argument list for one body, reorder it into the slots that body reads
 * back, and fix its classId. Each body casts its slots on every call, so a slot holding the wrong
 * type fails at invoke time, not at construction. The bodies refresh a map adapter, listen to the
 * clipboard, place text decorations, run a filtered journal query, import media and fill lazy
 * lists.
 */
package org.maplibre.compose.map

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$$ExternalSyntheticLambda0`
import androidx.sqlite.SQLiteConnection

import co.touchlab.kermit.Logger

import coil.util.ContinuationCallback
import coil.util._Bitmaps

import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.internal.ClipboardUtilsAndroidExternalSyntheticLambda1
import com.zaltafen.hyphen.ui.internal.HyphenOffsetMapper
import com.zaltafen.hyphen.ui.link.InlineLinkExternalSyntheticLambda4
import com.zaltafen.hyphen.ui.mention.InlineMentionExternalSyntheticLambda2
import com.zaltafen.june.core.data.database.journal.JournalDao_Impl
import com.zaltafen.june.core.data.database.journal.JournalEntity
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.utils.AppLanguage
import com.zaltafen.june.presentation.components.JuneCalendarInfiniteMonthStripItemsDefault3
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorModalsKt
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioListPanelExternalSyntheticLambda5
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreenKt
import com.zaltafen.june.presentation.screens.home.tags.TagsPageItemsDefault2
import com.zaltafen.june.presentation.screens.home.tags.TagsPageItemsDefault4
import com.zaltafen.june.presentation.screens.settings.SettingsScreenKt
import com.zaltafen.june.presentation.screens.settings.SettingsScreenExternalSyntheticLambda38
import com.zaltafen.june.presentation.screens.settings.components.SettingTile
import com.zaltafen.june.presentation.screens.settings.components.sheets.LanguageSheetItemsIndexedDefault3
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.screens.AboutSettingsExternalSyntheticLambda4
import com.zaltafen.june.presentation.utils.AudioPlayerState

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope

import okhttp3.ConnectionPool

import org.maplibre.compose.style.BaseStyle

/**
 * What a slot means depends on the branch. For example, first is a LayoutDirection when classId is
 * 0 but a Context when it is 1.
 */
class AndroidMapViewKtExternalSyntheticLambda3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    // Picks which of the merged lambda bodies runs.
    val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Takes the slots with seventh listed fourth, and three of them typed as MutableState.
     * Branches 1 and 6 read seventh, fourth and sixth back as states. classId passes through
     * unchanged.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        seventh: MutableState<*>,
        fourth: MutableState<*>,
        fifth: Any?,
        sixth: MutableState<*>,
        classId: Int,
    ) : this(first, second, third, fourth, fifth, sixth, seventh, classId)

    /**
     * Settings search form. searchQuery moves to the seventh slot and the other arguments shift up
     * one place. classId is fixed at 7, so branch 7 reads each value back from these positions.
     */
    constructor(
        tiles: List<*>,
        searchQuery: MutableState<*>,
        focusOwner: FocusOwner,
        keyboardController: SoftwareKeyboardController,
        navigator: AppNavigator,
        state: State<*>,
        longState: ParcelableSnapshotMutableLongState,
    ) : this(tiles, focusOwner, keyboardController, navigator, state, longState, searchQuery, 7)

    /**
     * Audio list form with classId 5. The actions are rotated so firstAction lands in sixth,
     * secondAction in fourth, thirdAction in fifth and fourthAction in seventh, matching the reads
     * in branch 5.
     */
    constructor(
        items: List<*>,
        selectedId: String,
        selection: Set<*>,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
        fourthAction: Function1<*, *>,
    ) : this(items, selectedId, selection, secondAction, thirdAction, firstAction, fourthAction, 5)

    /**
     * Media import form with classId 4. onResult is stored in the sixth slot, and scope, context
     * and the first three states move to the front.
     */
    constructor(
        onResult: Function1<*, *>,
        scope: CoroutineScope,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) : this(scope, context, firstState, secondState, thirdState, onResult, fourthState, 4)

    /**
     * Language sheet form with classId 8. It stores languages, scope, sheetState, onDismiss,
     * language, onSelect and state in slots one to seven, which is the order the else branch reads
     * them.
     */
    constructor(
        sheetState: SheetState,
        state: MutableState<*>,
        language: AppLanguage,
        languages: ArrayList<*>,
        onDismiss: Function0<*>,
        onSelect: Function1<*, *>,
        scope: CoroutineScope,
    ) : this(languages, scope, sheetState, onDismiss, language, onSelect, state, 8)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        when (classId) {
            // Pushes the current composition values into an existing map adapter. While
            // adapterState is still null, nothing happens. In that case the ready callback in
            // AndroidMapViewKtExternalSyntheticLambda5 builds the adapter and runs update itself.
            0 -> {
                val layoutDirection = first as LayoutDirection
                val density = second as Density
                val callbacks = third as MaplibreMapCallbacks
                val logger = fourth as Logger
                val style = fifth as BaseStyle
                val update = sixth as (AndroidMapAdapter) -> Unit
                val adapterState = seventh as MutableState<*>
                // adapterState is read on each call, so the body acts on whatever adapter the
                // ready callback last stored.
                val adapter = adapterState.value as AndroidMapAdapter?
                if (adapter != null) {
                    // The scale bar gets the same layout direction and density as the adapter. It
                    // recomputes its layout after each change, so its layout reflects the new
                    // value.
                    val scaleBar = adapter.scaleBar
                    adapter.layoutDir = layoutDirection
                    scaleBar.headers = layoutDirection
                    scaleBar.`updateLayout$maplibre_compose`()
                    adapter.density = density
                    scaleBar.body = density
                    scaleBar.`updateLayout$maplibre_compose`()
                    adapter.callbacks = callbacks
                    // The global MapLibre logger definition is replaced only when a different
                    // Logger arrives. Repeated updates with the same logger do not reinstall it.
                    if (logger != adapter.logger) {
                        org.maplibre.android.log.Logger.setLoggerDefinition(ConnectionPool(logger, 17))
                        adapter.logger = logger
                    }
                    // The style is set before update runs, so the update callback sees the adapter
                    // with the current base style.
                    adapter.setBaseStyle(style)
                    update.invoke(adapter)
                }
                return Unit
            }
            // Registers a primary-clip listener with the system ClipboardManager. The listener is
            // built from the text state, scope, three states, the manager and the label.
            1 -> {
                val context = first as Context
                val textState = second as HyphenTextState
                val scope = third as CoroutineScope
                val firstState = seventh as MutableState<*>
                val secondState = fourth as MutableState<*>
                val label = fifth as String
                val thirdState = sixth as MutableState<*>
                val manager = context.getSystemService("clipboard") as ClipboardManager
                // A mutable boolean, starting false, that is passed into the listener and outlives
                // each single callback.
                val listenerFlag = Ref.BooleanRef()
                val listener = ClipboardUtilsAndroidExternalSyntheticLambda1(
                    listenerFlag,
                    textState,
                    scope,
                    firstState,
                    secondState,
                    manager,
                    label,
                    thirdState,
                )
                manager.addPrimaryClipChangedListener(listener)
                // This branch does not remove the listener. The returned object holds the manager
                // and the same listener instance.
                return `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1`(manager, 13, listener)
            }
            // Placement step for text with decorations. The text placeable goes at the origin.
            // Each decoration child and any popup items are then positioned from character
            // bounding boxes, shifted up by the scroll offset so they move with the scrolled text.
            2 -> {
                val placeable = first as Placeable
                val layoutResult = second as TextLayoutResult?
                val scrollState = third as ScrollState
                val decorations = fourth as ArrayList<Pair<MarkupStyleRange, Placeable>>
                val triggerState = fifth as TriggerState?
                val popupItems = sixth as List<Measurable>?
                val textState = seventh as HyphenTextState
                // The argument must be a Placeable.PlacementScope; any other type fails at the
                // cast.
                val scope = argument as Placeable.PlacementScope
                with(scope) {
                    placeable.placeRelative(0, 0)
                    // Without a layout result there are no character positions, so only the text
                    // itself is placed.
                    if (layoutResult != null) {
                        val layoutInput = layoutResult.layoutInput
                        val text = layoutInput.text
                        // The scroll offset in pixels, subtracted from every y so the children
                        // follow the scrolled text.
                        val scrollOffset = scrollState.value
                        val length = text.text.length
                        // Only block markers use the direction. Links, mentions and popups use the
                        // character's left edge in both directions.
                        val isRtl = layoutInput.layoutDirection == LayoutDirection.Rtl
                        // Each entry pairs a markup range with its already measured child, and
                        // children are placed in list order.
                        for ((range, child) in decorations) {
                            // Empty text has no character box to query, and coerceIn(0, length -
                            // 1) would get a maximum below its minimum and throw. So with no text,
                            // all decorations are skipped.
                            if (length != 0) {
                                // range.start is mapped to a visual offset and clamped to the last
                                // character. For example, with 10 characters a mapped offset of 12
                                // becomes 9.
                                val boundingBox = layoutResult.getBoundingBox(
                                    HyphenOffsetMapper.toVisual(range.start, textState).coerceIn(0, length - 1)
                                )
                                val top = boundingBox.top.roundToInt()
                                // Height of the character's line box. For example, a top of 40.4
                                // and a bottom of 63.6 round to 40 and 64, which gives 24.
                                val lineHeight = boundingBox.bottom.roundToInt() - top
                                val left = boundingBox.left.roundToInt()
                                val style = range.style
                                // Links and mentions sit at the start character's top-left corner.
                                // Every other style is treated as a block marker.
                                if (style !is MarkupStyle.Link && style !is MarkupStyle.Mention) {
                                    // Block markers sit at the start edge of the line, centered vertically.
                                    val x = if (isRtl) (layoutResult.size.width - child.width).coerceAtLeast(0) else 0
                                    // Worked example: in RTL, with a layout width of 300 and a
                                    // child width of 24, x is 276, and a child wider than the
                                    // layout gets 0. With a line top of 40, a line height of 24
                                    // and a child height of 16, y is (24 - 16) / 2 + 40 = 44
                                    // before the scroll offset is subtracted.
                                    child.place(x, (lineHeight - child.height) / 2 + top - scrollOffset)
                                } else {
                                    child.place(left, top - scrollOffset)
                                }
                            }
                        }
                        // Popup items are placed only while a trigger is active and items were
                        // given. They are anchored at the character where the trigger starts.
                        if (triggerState != null && popupItems != null) {
                            val textLength = text.text.length
                            if (textLength > 0) {
                                val visualIndex = HyphenOffsetMapper.toVisual(triggerState.startIndex, textState)
                                val boundingBox = layoutResult.getBoundingBox(visualIndex.coerceIn(0, textLength - 1))
                                val top = boundingBox.top
                                val x = boundingBox.left.roundToInt()
                                // Here the scroll offset is subtracted from the float top before
                                // rounding, while decorations round the top first.
                                val y = (top - scrollOffset).roundToInt()
                                val height = (boundingBox.bottom - top).roundToInt()
                                for (measurable in popupItems) {
                                    // Each popup item is measured with a fixed width of 0 and the
                                    // trigger character's line height. It is then placed at that
                                    // character's left edge and scroll-adjusted top, so all items
                                    // share one position.
                                    measurable.measure(Constraints.fixed(0, height)).placeRelative(x, y)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            // Runs the journal search on the given SQLiteConnection and returns the matching rows
            // as an ArrayList of JournalEntity. The six filters come from the slots, and the dao
            // supplies only its type converters.
            3 -> {
                val query = first as String?
                val isBookmarked = second as Boolean?
                val isDraft = third as Boolean?
                val hasImages = fourth as Boolean?
                val hasLocation = fifth as Boolean?
                val hasSong = sixth as Boolean?
                val dao = seventh as JournalDao_Impl
                val connection = argument as SQLiteConnection
                // A NULL or empty query satisfies the first two placeholders, so every row passes
                // the text part. Otherwise a row passes if the query appears in the title, the
                // content, a tag name, the month name, year or day of dateTime (divided by 1000
                // before 'unixepoch'), or in the name, address, locality, song title or artist
                // name inside the location and songDetails text. Deleted and locked rows are
                // always excluded, and results are ordered newest first by dateTime, then
                // createdAt.
                val statement = connection.prepare("\n        SELECT * FROM journals \n        WHERE (\n            ? IS NULL OR ? = '' OR\n            title LIKE '%' || ? || '%' OR \n            content LIKE '%' || ? || '%' OR\n            id IN (\n                SELECT ref.id \n                FROM journal_tag_cross_ref ref \n                WHERE ref.tagName LIKE '%' || ? || '%'\n            ) OR\n        (\n            (CASE strftime('%m', dateTime / 1000, 'unixepoch')\n                WHEN '01' THEN 'January' WHEN '02' THEN 'February' WHEN '03' THEN 'March'\n                WHEN '04' THEN 'April'   WHEN '05' THEN 'May'      WHEN '06' THEN 'June'\n                WHEN '07' THEN 'July'    WHEN '08' THEN 'August'   WHEN '09' THEN 'September'\n                WHEN '10' THEN 'October' WHEN '11' THEN 'November' WHEN '12' THEN 'December'\n            END LIKE '%' || REPLACE(?, ',', '') || '%')\n            OR\n            (strftime('%Y', dateTime / 1000, 'unixepoch') LIKE '%' || REPLACE(?, ',', '') || '%')\n            OR\n            (strftime('%d', dateTime / 1000, 'unixepoch') LIKE '%' || REPLACE(?, ',', '') || '%')\n        ) OR\n        \n            (location LIKE '%\"name\":\"%' || ? || '%') OR\n            (location LIKE '%\"address\":\"%' || ? || '%') OR\n            (location LIKE '%\"locality\":\"%' || ? || '%') OR\n            (songDetails LIKE '%\"title\":\"%' || ? || '%') OR\n            (songDetails LIKE '%\"artistName\":\"%' || ? || '%')\n        )\n        AND (? IS NULL OR isBookmarked = ?)\n        AND (? IS NULL OR isDraft = ?)\n        \n        AND (? IS NULL OR (? = 1 AND images != '[]') OR (? = 0 AND images = '[]'))\n        \n        AND (? IS NULL OR (? = 1 AND location IS NOT NULL) OR (? = 0 AND location IS NULL))\n        \n        AND (? IS NULL OR (? = 1 AND songDetails IS NOT NULL) OR (? = 0 AND songDetails IS NULL))\n        AND deletedAt IS NULL\n        AND isLocked = 0\n        ORDER BY dateTime DESC, createdAt DESC\n    ")
                // The statement is closed in finally, so it is released whether binding, reading
                // or building an entity throws.
                try {
                    // Placeholders 1 to 13 all get the same query text, or NULL; SQLite parameter
                    // indexes start at 1. In the date comparisons commas are removed from the
                    // query first, so "May," still matches the month name May.
                    for (index in 1..13) {
                        if (query == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindText(index, query)
                        }
                    }

                    // A filter flag is bound as 1 or 0, or as NULL to turn that filter off.
                    fun bindFlag(index: Int, flag: Boolean?) {
                        if (flag == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindLong(index, if (flag) 1L else 0L)
                        }
                    }
                    // Two-way filters use two placeholders. For example, isBookmarked = true binds
                    // 1 and 1 and keeps only rows with isBookmarked = 1, while null binds NULL
                    // twice and turns the filter off.
                    bindFlag(14, isBookmarked)
                    bindFlag(15, isBookmarked)
                    bindFlag(16, isDraft)
                    bindFlag(17, isDraft)
                    // Presence filters use three placeholders. true keeps rows whose images are
                    // not '[]', false keeps rows whose images are exactly '[]', and null keeps all
                    // rows. Location and song follow the same pattern with IS NOT NULL and IS
                    // NULL.
                    bindFlag(18, hasImages)
                    bindFlag(19, hasImages)
                    bindFlag(20, hasImages)
                    bindFlag(21, hasLocation)
                    bindFlag(22, hasLocation)
                    bindFlag(23, hasLocation)
                    bindFlag(24, hasSong)
                    bindFlag(25, hasSong)
                    bindFlag(26, hasSong)

                    // Column positions are resolved by name once, before stepping. The row loop
                    // then reads by index and does not depend on the column order of SELECT *.
                    val idIndex = _Bitmaps.getColumnIndexOrThrow(statement, "id")
                    val titleIndex = _Bitmaps.getColumnIndexOrThrow(statement, "title")
                    val contentIndex = _Bitmaps.getColumnIndexOrThrow(statement, "content")
                    val emojiIndex = _Bitmaps.getColumnIndexOrThrow(statement, "emoji")
                    val imagesIndex = _Bitmaps.getColumnIndexOrThrow(statement, "images")
                    val locationIndex = _Bitmaps.getColumnIndexOrThrow(statement, "location")
                    val songDetailsIndex = _Bitmaps.getColumnIndexOrThrow(statement, "songDetails")
                    val audiosIndex = _Bitmaps.getColumnIndexOrThrow(statement, "audios")
                    val tagsIndex = _Bitmaps.getColumnIndexOrThrow(statement, "tags")
                    val createdAtIndex = _Bitmaps.getColumnIndexOrThrow(statement, "createdAt")
                    val updatedAtIndex = _Bitmaps.getColumnIndexOrThrow(statement, "updatedAt")
                    val dateTimeIndex = _Bitmaps.getColumnIndexOrThrow(statement, "dateTime")
                    val isBookmarkedIndex = _Bitmaps.getColumnIndexOrThrow(statement, "isBookmarked")
                    val isArchivedIndex = _Bitmaps.getColumnIndexOrThrow(statement, "isArchived")
                    val isDraftIndex = _Bitmaps.getColumnIndexOrThrow(statement, "isDraft")
                    val isLockedIndex = _Bitmaps.getColumnIndexOrThrow(statement, "isLocked")
                    val themeIndex = _Bitmaps.getColumnIndexOrThrow(statement, "theme")
                    val fontIndex = _Bitmaps.getColumnIndexOrThrow(statement, "font")
                    val fontVariationIndex = _Bitmaps.getColumnIndexOrThrow(statement, "fontVariation")
                    val deletedAtIndex = _Bitmaps.getColumnIndexOrThrow(statement, "deletedAt")
                    val syncedAtIndex = _Bitmaps.getColumnIndexOrThrow(statement, "syncedAt")
                    val cloudIdIndex = _Bitmaps.getColumnIndexOrThrow(statement, "cloudId")
                    val journals = ArrayList<JournalEntity>()
                    // Each step moves to the next row, and the loop ends when step returns false.
                    // An empty result gives an empty list.
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val title = statement.getText(titleIndex)
                        val content = statement.getText(contentIndex)
                        // Nullable columns are checked with isNull first, so SQL NULL becomes
                        // Kotlin null. id, title, content, images, audios, tags, createdAt and
                        // dateTime are read without that check.
                        val emoji = if (statement.isNull(emojiIndex)) null else statement.getText(emojiIndex)
                        val imagesText = statement.getText(imagesIndex)
                        // Text columns that hold structured values are turned into objects by the
                        // dao's journal type converters. Those converters receive null wherever
                        // the column is NULL.
                        val converters = dao.__journalTypeConverters
                        val images = converters.toImagesList(imagesText)
                        val location = converters.toJournalLocation(
                            if (statement.isNull(locationIndex)) null else statement.getText(locationIndex)
                        )
                        val songDetails = converters.toSongDetails(
                            if (statement.isNull(songDetailsIndex)) null else statement.getText(songDetailsIndex)
                        )
                        val audios = converters.toAudiosList(statement.getText(audiosIndex))
                        val tags = converters.toImagesList(statement.getText(tagsIndex))
                        val createdAt = statement.getLong(createdAtIndex)
                        val updatedAt = if (statement.isNull(updatedAtIndex)) null else statement.getLong(updatedAtIndex)
                        val dateTime = statement.getLong(dateTimeIndex)
                        // Boolean flags are stored as integers, and any non-zero value reads as
                        // true. For example, 2 becomes true and 0 becomes false.
                        val bookmarked = statement.getLong(isBookmarkedIndex).toInt() != 0
                        val archived = statement.getLong(isArchivedIndex).toInt() != 0
                        val draft = statement.getLong(isDraftIndex).toInt() != 0
                        val locked = statement.getLong(isLockedIndex).toInt() != 0
                        val theme = converters.toJournalTheme(
                            if (statement.isNull(themeIndex)) null else statement.getText(themeIndex)
                        )
                        val font = if (statement.isNull(fontIndex)) null else statement.getText(fontIndex)
                        val fontVariationText =
                            if (statement.isNull(fontVariationIndex)) null else statement.getText(fontVariationIndex)
                        val fontVariation = converters.toFontVariationConfig(fontVariationText)
                        val deletedAt = if (statement.isNull(deletedAtIndex)) null else statement.getLong(deletedAtIndex)
                        val syncedAt = if (statement.isNull(syncedAtIndex)) null else statement.getLong(syncedAtIndex)
                        val cloudId = if (statement.isNull(cloudIdIndex)) null else statement.getText(cloudIdIndex)
                        // Arguments follow the entity's positional order. Adding or reordering a
                        // column needs matching changes here and in the index lookups above.
                        journals.add(
                            JournalEntity(
                                id,
                                title,
                                content,
                                emoji,
                                images,
                                location,
                                songDetails,
                                audios,
                                tags,
                                createdAt,
                                updatedAt,
                                dateTime,
                                bookmarked,
                                archived,
                                draft,
                                locked,
                                theme,
                                font,
                                fontVariation,
                                deletedAt,
                                syncedAt,
                                cloudId,
                            )
                        )
                    }
                    return journals
                } finally {
                    statement.close()
                }
            }
            // Imports picked media. Each Uri in the argument list goes, in order, to
            // EditorModals$processImportedMedia with the same callback, scope, context and four
            // states, plus null as the last argument. An empty list does nothing.
            4 -> {
                val onResult = sixth as Function1<*, *>
                val scope = first as CoroutineScope
                val context = second as Context
                val firstState = third as State<*>
                val secondState = fourth as State<*>
                val thirdState = fifth as State<*>
                val fourthState = seventh as State<*>
                // The argument must be a List of Uri; any other type fails at the cast.
                for (uri in argument as List<Uri>) {
                    EditorModalsKt.`EditorModals$processImportedMedia`(
                        onResult,
                        scope,
                        context,
                        firstState,
                        secondState,
                        thirdState,
                        fourthState,
                        uri,
                        null,
                    )
                }
                return Unit
            }
            // Fills a lazy list with one row per element of items, so the count is items.size. The
            // key and content-type callbacks are both built over the same items list. Row content
            // gets items, the selected id, the selection set and the four actions.
            5 -> {
                val items = first as List<*>
                val selectedId = second as String
                val selection = third as Set<*>
                // The actions are read back in the order the classId 5 constructor rotated them
                // into, so firstAction comes from sixth.
                val firstAction = sixth as Function1<*, *>
                val secondAction = fourth as Function1<*, *>
                val thirdAction = fifth as Function1<*, *>
                val fourthAction = seventh as Function1<*, *>
                val listContent = argument as LazyListIntervalContent
                val keyLambda = AudioListPanelExternalSyntheticLambda5(0)
                val size = items.size
                val keyCallback = ContinuationCallback(keyLambda, 12, items)
                val contentType = TagsPageItemsDefault2(3, items)
                val itemContent = TagsPageItemsDefault4(
                    items,
                    selectedId,
                    selection,
                    items,
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    1,
                )
                listContent.items(size, keyCallback, contentType, ComposableLambdaImpl(itemContent, 2039820996, true))
                return Unit
            }
            // Removes an audio by id. If it is the audio currently shown (audio?.id matches),
            // playback is paused when playing and the selection moves to a neighbour. A null audio
            // or a different id skips that and only dispatches the removal.
            6 -> {
                val audio = first as JournalAudio?
                val player = second as AudioPlayerState
                val viewModel = third as EditorVM
                val editorState = seventh as State<*>
                val selectedAudioId = fourth as MutableState<String?>
                val recordingState = fifth as MutableState<*>
                val panelVisible = sixth as MutableState<Boolean>
                val audioId = argument as String
                if (audio?.id == audioId) {
                    if (player.isPlaying) {
                        player.onPlayPause.invoke()
                    }
                    // remaining comes from the editor state as it is now, before RemoveAudio is
                    // dispatched below, so it leaves out only this id.
                    val remaining = (editorState.value as EditorState).audios.filter { it.id != audioId }
                    if (remaining.isNotEmpty()) {
                        // Select the neighbour that takes the removed audio's place.
                        val removedIndex = (editorState.value as EditorState).audios.indexOfFirst { it.id == audioId }
                        // Worked example with audios [a, b, c]: removing b gives index 1 and
                        // remaining [a, c], so c is selected. Removing c gives index 2, clamped to
                        // 1 in [a, b], so b is selected. An id that is not found gives -1, which
                        // is clamped to 0.
                        selectedAudioId.value = remaining[removedIndex.coerceIn(0, remaining.size - 1)].id
                    } else {
                        selectedAudioId.value = null
                        AddSongScreenKt.`RecordAudioScreen$lambda$8`(recordingState, true)
                        panelVisible.value = false
                    }
                }
                // This is dispatched in every case, after any selection change, so the view model
                // removes the audio even when it was not the one shown.
                viewModel.onAction(EditorAction.RemoveAudio(audioId))
                return Unit
            }
            // Builds the settings search list with one of three leading contents. An empty query
            // shows a header built from focus, keyboard, navigator and states. A non-empty query
            // with no tiles shows an empty-result item. Otherwise the tiles are shown in sections.
            7 -> {
                val tiles = first as List<SettingTile>
                val searchQuery = seventh as MutableState<*>
                val focusOwner = second as FocusOwner
                val keyboardController = third as SoftwareKeyboardController
                val navigator = fourth as AppNavigator
                val state = fifth as State<*>
                val longState = sixth as ParcelableSnapshotMutableLongState
                val listContent = argument as LazyListIntervalContent
                // searchQuery must hold a String; any other value fails at the cast.
                if ((searchQuery.value as String).isEmpty()) {
                    val header = InlineMentionExternalSyntheticLambda2(
                        focusOwner,
                        keyboardController,
                        navigator,
                        state,
                        longState,
                        7,
                    )
                    listContent.item(content = ComposableLambdaImpl(header, -416832515, true))
                } else if (tiles.isEmpty()) {
                    val emptyResult = SettingsScreenExternalSyntheticLambda38(0, searchQuery)
                    listContent.item(content = ComposableLambdaImpl(emptyResult, -1214202663, true))
                } else {
                    // groupBy keeps categories in order of first appearance and tiles in their
                    // original order within each group. For example, tiles in categories A, B, A
                    // give section A with two tiles, then section B.
                    val grouped = tiles.groupBy { it.category }
                    for ((category, categoryTiles) in grouped) {
                        val section = InlineLinkExternalSyntheticLambda4(
                            category,
                            categoryTiles,
                            focusOwner,
                            keyboardController,
                            15,
                        )
                        listContent.item(content = ComposableLambdaImpl(section, 112226677, true))
                    }
                }
                // A fixed item is added last in all three cases.
                listContent.item(content = SettingsScreenKt.`lambda$1720059384`)
                return Unit
            }
            else -> {
                val languages = first as ArrayList<*>
                val scope = second as CoroutineScope
                val onSelect = sixth as Function1<*, *>
                val sheetState = third as SheetState
                val onDismiss = fourth as Function0<*>
                val state = seventh as MutableState<*>
                val language = fifth as AppLanguage
                val listContent = argument as LazyListIntervalContent
                val header = `DecoratedNavEntriesKt$$ExternalSyntheticLambda0`(
                    sheetState,
                    state,
                    language,
                    onDismiss,
                    onSelect,
                    scope,
                )
                listContent.item(content = ComposableLambdaImpl(header, -1743065841, true))
                listContent.item(content = UpdateSheetKt.`_lambda$_691562682`)
                val keyLambda = AboutSettingsExternalSyntheticLambda4(26)
                val size = languages.size
                val keyCallback = ContinuationCallback(keyLambda, 22, languages)
                val contentType = JuneCalendarInfiniteMonthStripItemsDefault3(languages, 2)
                val itemContent = LanguageSheetItemsIndexedDefault3(
                    languages,
                    languages,
                    scope,
                    onSelect,
                    sheetState,
                    onDismiss,
                    state,
                )
                listContent.items(size, keyCallback, contentType, ComposableLambdaImpl(itemContent, 2039820996, true))
                return Unit
            }
        }
    }
}
