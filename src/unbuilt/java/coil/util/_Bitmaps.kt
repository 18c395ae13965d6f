/*
 * Gathers unrelated top-level helpers: value packing and geometry conversions, Compose pieces for
 * an inline markup checkbox and a journal timeline map, navigation entry decoration, media-file
 * storage under filesDir, NAL unit splitting, SQLite column lookup, theme attribute resolution and
 * a scroll-capture search over semantics nodes. rememberDecoratedNavEntries hands the same two key
 * sets to decorateEntry and PrepareBackStack, which add and remove content keys as entries enter
 * and leave composition. The media helpers share the media and journal_media directories:
 * migrateLegacyMediaStorage moves files from the second to the first, resolveMediaFile looks a
 * name up in both, and cleanOrphanedFiles deletes unreferenced files from both. findNalUnits
 * depends on skipLeadingZerosAndFindNalStartCodeIndex to locate every start code, and
 * TimelineMapTab drives MapNavigationPill.
 */
@file:JvmName("_Bitmaps")

package coil.util

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.Px
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.isHidden
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.RoundedCornerCompat
import androidx.graphics.shapes.Cubic
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavEntry
import androidx.room.PooledConnection
import androidx.sqlite.SQLiteStatement
import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.utils.toDayOfMonth
import com.zaltafen.june.core.utils.toShortMonth
import com.zaltafen.june.presentation.components.InternetRestrictedIndicator
import com.zaltafen.june.presentation.components.JuneMapController
import com.zaltafen.june.presentation.components.MapAttributions
import com.zaltafen.june.presentation.components.MapControlColumn
import com.zaltafen.june.presentation.components.MapLibreInitializer
import com.zaltafen.june.presentation.components.MapViewLifecycleEffect
import com.zaltafen.june.presentation.components.rememberMapDarkMode
import com.zaltafen.june.presentation.plus.LocalIsPlus
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.common.EmptyStateMessage
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import com.zaltafen.june.presentation.utils.AsyncOp
import com.zaltafen.june.presentation.utils.LocationGroup
import com.google.common.base.Preconditions.checkState
import com.google.common.collect.ImmutableList
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.zip.ZipInputStream
import kotlin.math.max
import kotlin.math.min
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import org.slf4j.helpers.Util

@JvmField
var SECURITY_MANAGER: Util.ClassContextSecurityManager? = null

@JvmField
var SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED: Boolean = false

@JvmField
var sComputeFitSystemWindowsMethod: Method? = null

@JvmField
var sInitComputeFitSystemWindowsMethod: Boolean = false

@JvmField
var shouldIgnorePerformancePoints: Boolean? = null

/**
 * Packs the eight coordinates into the array layout Cubic takes: the first anchor, the first
 * control point, the second control point, then the second anchor, each as an x,y pair. Swapping
 * any pair of arguments changes the curve.
 */
fun Cubic(
  anchor0X: Float,
  anchor0Y: Float,
  control0X: Float,
  control0Y: Float,
  control1X: Float,
  control1Y: Float,
  anchor1X: Float,
  anchor1Y: Float
): Cubic = Cubic(floatArrayOf(
  anchor0X,
  anchor0Y,
  control0X,
  control0Y,
  control1X,
  control1Y,
  anchor1X,
  anchor1Y,
))

/**
 * Rejects zero and negative spans with IllegalArgumentException, then widens the value unchanged,
 * so a span of 3 becomes 3L.
 */
fun GridItemSpan(span: Int): Long {
    if (span <= 0) {
        throwIllegalArgumentException("The span value should be higher than 0")
    }
    return span.toLong()
}

/**
 * The checkbox keeps no state of its own. Its checked state comes from the markup style, and a tap
 * is sent to state.toggleCheckbox with this line's offset, so the text state owns the change.
 */
@Composable
fun InlineCheckbox(
  style: MarkupStyle,
  lineOffset: Int,
  state: HyphenTextState,
  typography: TextStyle,
) {
  // Scale the checkbox relative to a 16sp base font size
  val fontSize = typography.fontSize.takeIf { it.isSp } ?: 16.sp
  // Font sizes not in sp, such as em or unspecified, fall back to the 16sp base and give scale 1;
  // a 24sp style gives 24 / 16 = 1.5.
  val scale = fontSize.value / 16f

  // Providing null for the ripple configuration turns the ripple off for the checkbox inside.
  CompositionLocalProvider(
    value = LocalRippleConfiguration provides null,
    content = {
      Checkbox(
        checked = style == MarkupStyle.CheckboxChecked,
        modifier = Modifier.scale(scale),
        onCheckedChange = { state.toggleCheckbox(lineOffset) }
      )
    }
  )
}

/**
 * Treats offset as the top-left corner and adds the size to get the right and bottom edges: offset
 * (10, 20) with size 30x40 gives (10, 20, 40, 60).
 */
fun IntRect(offset: IntOffset, size: IntSize): IntRect =
    IntRect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

/**
 * Stateless pill: it shows the labels it is given and reports taps, leaving index bounds to the
 * caller. Both chevrons are disabled when total is 1 or less, so a single location can't be paged.
 */
@Composable
fun MapNavigationPill(
  total: Int,
  dayOfMonth: String,
  monthName: String,
  onPrev: () -> Unit,
  onNext: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // widthIn keeps the surface at least 120dp wide, however short the labels are.
  Surface(
    shape = CircleShape,
    color = MaterialTheme.colorScheme.surfaceContainerHigh,
    shadowElevation = 4.dp,
    tonalElevation = 6.dp,
    modifier = Modifier.widthIn(min = 120.dp),
  ) {
    Row(
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
    ) {
      // Prev chevron
      IconButton(onClick = onPrev, enabled = total > 1, modifier = Modifier.size(36.dp)) {
        Icon(Icons.Rounded.ChevronLeft, contentDescription = "Previous", modifier = Modifier.size(18.dp))
      }
      // The month label sits above the day, and both are cut to one line with an ellipsis.
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
          monthName,
          style = MaterialTheme.typography.labelSmall,
          fontWeight = FontWeight.ExtraBold,
          letterSpacing = 0.8.sp,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
        Text(
          dayOfMonth,
          style = MaterialTheme.typography.labelMedium,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      }

      IconButton(onClick = onNext, enabled = total > 1, modifier = Modifier.size(36.dp)) {
        Icon(Icons.Rounded.ChevronRight, contentDescription = "Next", modifier = Modifier.size(18.dp))
      }
    }
  }
}

/**
 * Adds every decorated entry's content key to currentEntries on each composition. Each effect is
 * keyed by the key plus a copy of the list, so a change in the list's contents or order disposes
 * and restarts it. On disposal a key is dropped from both sets only if neither the newest
 * decorated list nor the newest real list still holds it.
 */
@Composable
fun <T : Any> PrepareBackStack(
  entries: ArrayList<NavEntry<T>>,
  realEntries: List<NavEntry<T>>,
  currentEntries: MutableSet<Any?>,
  cachedEntries: MutableSet<Any?>,
) {
  // rememberUpdatedState lets onDispose read the lists from the latest composition, not the ones
  // captured when the effect started. Without it a key still present could be removed.
  val currentDecoratedEntries by rememberUpdatedState(entries)
  val currentRealEntries by rememberUpdatedState(realEntries)
  entries.forEach { entry ->
    val entryKey = entry.contentKey
    currentEntries.add(entryKey)
    // toList copies the list, so the effect key compares contents at this moment instead of a list
    // that the caller may mutate later.
    DisposableEffect(entryKey, entries.toList()) {
      onDispose {
        if (currentDecoratedEntries.none { it.contentKey == entryKey } &&
            currentRealEntries.none { it.contentKey == entryKey }) {
          currentEntries.remove(entryKey)
          cachedEntries.remove(entryKey)
        }
      }
    }
  }
}

/**
 * Provides a context menu provider through the given local and renders content inside a Box under
 * the given modifier.
 */
@Composable
fun ProvideBasicTextContextMenu(
  modifier: Modifier,
  local: ProvidableCompositionLocal<(BasicTextContextMenuProvider?)>,
  content: @Composable (() -> Unit)
) {
  // neverEqualPolicy makes every write count as a change, even when the same lambda instance is
  // written again, so readers are invalidated on each assignment.
  val contentHolder = remember {
    mutableStateOf<(@Composable (() -> Unit))?>(null, neverEqualPolicy())
  }

  val textContextMenuProvider = basicTextContextMenuProvider {}
  CompositionLocalProvider(value = local provides textContextMenuProvider) {
    // The content is written during composition inside the provider scope, and the Box below reads
    // it back and invokes it.
    contentHolder.value = content
    Box(modifier) {
      contentHolder.value?.invoke()
    }
  }
}

/**
 * Puts width's raw float bits in the high 32 bits and height's in the low 32. For example, 1f
 * (0x3F800000) and 2f (0x40000000) pack to 0x3F80000040000000.
 */
fun Size(width: Float, height: Float): Long {
    val widthBits = width.toRawBits().toLong() shl 32
    // The mask stops sign extension. Without it, a height with its top bit set, such as any
    // negative float, would fill the high half with ones and overwrite the width bits.
    val heightBits = height.toRawBits().toLong() and 0xFFFFFFFFL
    return widthBits or heightBits
}

/**
 * Builds the month's map view. It filters and sorts the located journals, groups neighbouring
 * points into LocationGroup clusters, keeps a pill index that moves the camera, and hands styles,
 * colors and groups to JuneMapController. When internet is off, or no mapView exists, it shows the
 * restricted indicator.
 */
@Composable
fun TimelineMapTab(
  journals: java.util.ArrayList<Journal>,
  bottomPadding: Dp,
  vm: TimelineVM = koinViewModel()
) {
  val isInternetAllowed = LocalInternetAllowed.current
  val context = LocalContext.current
  val isCalendarExpanded by vm.isCalendarExpanded.collectAsStateWithLifecycle()
  val isMapExpanded = !isCalendarExpanded

  // Observe map preferences
  val preferences: JournalPreferences = koinInject()
  val currentMapTheme by preferences.mapTheme().collectAsStateWithLifecycle(MapTheme.APP)
  val mapStyleProvider by preferences.mapStyleProvider().collectAsStateWithLifecycle(MapStyleProvider.MAPTILER)
  val mapThemeSourceApp by preferences.isMapThemeAccentEnabled().collectAsStateWithLifecycle(true)

  // Check if user is premium
  val isPremium = LocalIsPlus.current

  // Get theme colors
  val colorScheme = MaterialTheme.colorScheme

  // Initialize MapLibre
  MapLibreInitializer(isInternetAllowed)

  // Filter journals with location data
  val journalsWithLocation = remember(journals) {
    // Journals with a null location, or with latitude or longitude exactly 0.0, are dropped, so a
    // point lying exactly on the equator or prime meridian never reaches the map.
    journals.filter { journal ->
      journal.location?.let { loc ->
        loc.latitude != 0.0 && loc.longitude != 0.0
      } ?: false
    }
  }

  // Create a sorted list for consistent pill navigation
  val sortedJournals = remember(journalsWithLocation) {
    // Newest first. currentPillIndex indexes into this list, so index 0 is the most recent
    // journal.
    journalsWithLocation.sortedByDescending { it.dateTime }
  }

  // Calculate locationGroups for clustering
  val locationGroups = remember(sortedJournals) {
    // Grouping only joins journals that are adjacent in date order: two visits to the same spot
    // with another place between them form separate groups.
    if (sortedJournals.isEmpty()) emptyList() else {
      val groups = mutableListOf<LocationGroup>()
      var currentLocation: JournalLocation? = sortedJournals.first().location
      var currentGroup = mutableListOf<Journal>()

      // ~0.00001 degrees ≈ 1 meter
      // This groups locations within ~1 meter of each other
      val threshold = 0.00001

      // Each location is compared with the group's first location, not the previous one. Because
      // currentLocation starts as the first journal's location, that journal joins the initial
      // group with a difference of zero.
      sortedJournals.forEach { journal ->
        journal.location?.let { loc ->
          if (currentLocation == null) {
            // First location - start new group
            currentLocation = loc
            currentGroup.add(journal)
          } else {
            val latDiff = kotlin.math.abs(loc.latitude - currentLocation!!.latitude)
            val lngDiff = kotlin.math.abs(loc.longitude - currentLocation!!.longitude)

            // Add to current group if within threshold
            if (latDiff < threshold && lngDiff < threshold) {
              currentGroup.add(journal)
            } else {
              // Save current group and start new one
              groups.add(LocationGroup(currentLocation!!, currentGroup, formatGroupDates(currentGroup)))
              currentLocation = loc
              currentGroup = mutableListOf(journal)
            }
          }
        }
      }

      // Add remaining group
      if (currentGroup.isNotEmpty() && currentLocation != null) {
        // Adds the last open group, which the loop never closes because no later location differs.
        groups.add(LocationGroup(currentLocation!!, currentGroup, formatGroupDates(currentGroup)))
      }

      groups
    }
  }

  // State for current pill index
  var currentPillIndex by remember { mutableIntStateOf(0) }

  // Go back to the first journal when data changes
  LaunchedEffect(sortedJournals) {
    // Sends the pill back to the newest journal whenever the sorted list changes, so an old index
    // can't point past a shorter list.
    currentPillIndex = 0
  }

  // A var delegate, so the dark/light toggle in MapControlColumn can override the theme-derived
  // value.
  var isDarkMap by rememberMapDarkMode(currentMapTheme)

  val primaryColor = MaterialTheme.colorScheme.primary.toArgb()
  val onPrimaryColor = MaterialTheme.colorScheme.onPrimary.toArgb()
  // With the app accent enabled, clusters use primary at 65% alpha. Otherwise they use 30% white
  // on a dark map or 30% black on a light one.
  val clusterColor = if (mapThemeSourceApp) {
    MaterialTheme.colorScheme.primary.copy(alpha = 0.65f).toArgb()
  } else if (isDarkMap) {
    Color.White.copy(alpha = 0.3f).toArgb()
  } else {
    Color.Black.copy(alpha = 0.3f).toArgb()
  }

  // Starts with no URL and recomputes when the provider or dark mode changes. The load effect
  // below returns early until a URL has been produced.
  val mapStyleUrl by produceState("", mapStyleProvider, isDarkMap) {
    value = mapStyleProvider.styleUrl(isDarkMap)
  }

  // A MapView exists only while internet is allowed, and changing that flag builds a new one.
  // textureMode(true) asks MapLibre to render into a texture view.
  val mapView = remember(isInternetAllowed) {
    if (isInternetAllowed) {
      MapView(context, MapLibreMapOptions.createFromAttributes(context).textureMode(true)).apply {
        isClickable = true
        isFocusable = true
      }
    } else {
      null
    }
  }

  // Marker images, rebuilt when the marker colors change
  val markerCache = remember(primaryColor, onPrimaryColor) { mutableMapOf<String, Bitmap>() }

  // Move the camera to the selected journal
  LaunchedEffect(currentPillIndex, sortedJournals, mapView) {
    // Returns when the index is out of range. Otherwise it pans the camera to the selected journal
    // once the map is ready.
    val location = sortedJournals.getOrNull(currentPillIndex)?.location ?: return@LaunchedEffect
    mapView?.getMapAsync { map ->
      map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }
  }

  // Track if map data has been initialized
  var isDataLoaded by remember(sortedJournals) { mutableStateOf(false) }

  // The empty check uses the filtered list, so a month whose journals all lack coordinates shows
  // the message instead of an empty map.
  if (journalsWithLocation.isEmpty()) {
    EmptyStateMessage(stringResource(R.string.no_locations_this_month))
  } else {
    val grainCardShape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
    // The shape is applied both in graphicsLayer and through clip, so the map view and the
    // overlays are cut to the rounded top corners.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .graphicsLayer {
          shape = grainCardShape
          clip = true
        }
        .clip(grainCardShape)
    ) {
      if (isInternetAllowed && mapView != null) {
        // Lifecycle management
        MapViewLifecycleEffect(mapView)

        // Load locations when data changes
        LaunchedEffect(mapStyleUrl, sortedJournals, mapView, mapThemeSourceApp, colorScheme) {
          // Skips loading until produceState has supplied a style URL.
          if (mapStyleUrl.isEmpty()) return@LaunchedEffect
          JuneMapController.loadLocations(
            context = context,
            mapView = mapView,
            styleUrl = mapStyleUrl,
            locationGroups = locationGroups,
            markerCache = markerCache,
            primaryColor = primaryColor,
            onPrimaryColor = onPrimaryColor,
            clusterColor = clusterColor,
            isPlus = isPremium,
            colorScheme = colorScheme,
            useAppAccent = mapThemeSourceApp,
            mapStyleProvider = mapStyleProvider,
            isDarkMap = isDarkMap,
            animate = !isDataLoaded,
          )
          // Set after loadLocations returns, so only the first load for this journal list
          // animates.
          isDataLoaded = true
        }

        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())

        // Overlays
        Column(modifier = Modifier.align(Alignment.TopStart).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
          // getOrNull covers an index that is briefly out of range before the reset effect runs.
          // The labels are then empty.
          val currentJournal = sortedJournals.getOrNull(currentPillIndex)
          val currentPillDay = remember(currentJournal) {
            if (currentJournal != null) currentJournal.dateTime.toDayOfMonth() else ""
          }
          val currentPillMonth = remember(currentJournal) {
            // Locale.ROOT makes the upper-casing the same on every device, instead of following
            // locale rules such as the Turkish dotted i.
            if (currentJournal != null) currentJournal.dateTime.toShortMonth().uppercase(Locale.ROOT) else ""
          }
          MapNavigationPill(
            total = sortedJournals.size,
            dayOfMonth = currentPillDay,
            monthName = currentPillMonth,
            onPrev = {
              if (currentPillIndex > 0) currentPillIndex -= 1
            },
            onNext = {
              if (currentPillIndex < sortedJournals.size - 1) currentPillIndex += 1
            }
          )
        }

        Column(modifier = Modifier.align(Alignment.TopEnd).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
          MapControlColumn(
            isMapExpanded = isMapExpanded,
            isDarkMap = isDarkMap,
            onToggleLayout = {
              vm.setCalendarExpanded(isMapExpanded)
            },
            onToggleDarkLight = { isDarkMap = !isDarkMap }
          )
        }

        // Attribution badge (bottom start)
        Box(modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 16.dp)) {
          MapAttributions(mapStyleSource = mapStyleProvider, isDarkMap = isDarkMap)
        }
      } else {
        // Show restricted indicator
        Box(
          modifier = Modifier
            .fillMaxSize(),
          contentAlignment = Alignment.Center
        ) {
          // bottomPadding is used only here, to lift the indicator above content drawn over the
          // bottom of the tab.
          InternetRestrictedIndicator(
            modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = bottomPadding)
          )
        }
      }
    }
  }
}

@Composable
fun basicTextContextMenuProvider(
  contextMenuBuilder: @Composable () -> Unit
): BasicTextContextMenuProvider {
  // A new provider is created only when the builder lambda instance changes.
  val textContextMenuProvider = remember(contextMenuBuilder) {
    BasicTextContextMenuProvider(contextMenuBuilder)
  }
  DisposableEffect(textContextMenuProvider) {
    onDispose {
      // Cancels the provider when it leaves composition or is replaced by one built from a new
      // lambda.
      textContextMenuProvider.cancel()
    }
  }
  return textContextMenuProvider
}

/**
 * Deletes files in media and journal_media whose names appear nowhere in usedReferences. Matching
 * is by bare file name, so a referenced name is kept in both directories whatever folder its
 * reference points to.
 */
fun cleanOrphanedFiles(
  context: Context,
  usedReferences: ArrayList<String>
) {
  // Convert full paths to filenames for comparison
  val usedFileNames = usedReferences.map { File(it).name }.toSet()

  var deletedCount = 0
  var freedSpace = 0L

  // Deletes files of a single directory that are not referenced
  fun processDirectory(directory: File) {
    if (!directory.exists()) return

    val files = directory.listFiles()
    // listFiles returns null when the path isn't a directory or can't be read; that directory is
    // then skipped.
    if (files == null) return

    for (file in files) {
      // Subdirectories are neither entered nor deleted, only plain files at the top level.
      if (file.isFile && file.name !in usedFileNames) {
        // The length is read before deletion, because a deleted file reports length 0.
        val size = file.length()
        if (file.delete()) {
          deletedCount++
          freedSpace += size
        }
      }
    }
  }

  // Clean new media directory
  processDirectory(File(context.filesDir, "media"))

  // Clean legacy directory (if it still exists after migration)
  val legacyDir = File(context.filesDir, "journal_media")
  processDirectory(legacyDir)

  // Remove empty legacy directory
  if (legacyDir.exists()) {
    val remainingFiles = legacyDir.listFiles()
    if (remainingFiles != null && remainingFiles.isEmpty()) {
      legacyDir.delete()
    }
  }
}

/**
 * Null is a no-op. A RuntimeException from close is thrown again, and only checked exceptions are
 * swallowed.
 */
fun closeQuietly(closeable: Cursor?) {
  if (closeable != null) {
    try {
      closeable.close()
    } catch (e: RuntimeException) {
      throw e
    } catch (e: Exception) {
      // Ignore
    }
  }
}

/**
 * Creates a fixed-size thread pool whose number of threads is:
 *
 * ```
 * max(2, min(procs - 1, 4))
 * ```
 *
 * @param isMainProcess True if running in the application's main process.
 */
fun createDefaultExecutor(isMainProcess: Boolean): ExecutorService {
    // Pool threads are daemon threads outside the main process, so they don't keep that process's
    // JVM alive. In the main process they are normal threads.
    val threadFactory = object : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable).also { it.isDaemon = !isMainProcess }
    }
    val availableProcessors = Runtime.getRuntime().availableProcessors()
    val processors = min(availableProcessors - 1, 4)
    // Worked values: 8 processors give min(7, 4) = 4 threads; 2 processors give min(1, 4) = 1,
    // raised to 2; a single processor gives 0, also raised to 2.
    val buckets = max(2, processors)
    return Executors.newFixedThreadPool(buckets, threadFactory)
}

/**
 * Builds the rectangle in the outer shape's local coordinates, starting from 0,0 and ignoring
 * outer.left and outer.top. Each corner radius is shrunk by the inset and floored at zero: an
 * outer 100x50 with inset 4 gives (4, 4, 96, 46), and a radius of 10 becomes 6 while a radius of 3
 * becomes 0.
 */
fun createInsetRoundedRect(insetPx: Float, outer: RoundRect) = RoundRect(
  left = insetPx,
  top = insetPx,
  right = outer.width - insetPx,
  bottom = outer.height - insetPx,
  topLeftCornerRadius = shrink(insetPx, outer.topLeftCornerRadius),
  topRightCornerRadius = shrink(insetPx, outer.topRightCornerRadius),
  bottomRightCornerRadius = shrink(insetPx, outer.bottomRightCornerRadius),
  bottomLeftCornerRadius = shrink(insetPx, outer.bottomLeftCornerRadius)
)

/**
 * Needs a public no-argument constructor. A missing or non-public constructor, or
 * InstantiationException or IllegalAccessException, is wrapped in a RuntimeException naming the
 * class. An exception thrown inside the constructor arrives wrapped by reflection and is not
 * caught here.
 */
fun <VM : ViewModel> createViewModel(modelClass: Class<VM>): VM {
  val constructor: Constructor<VM>
  try {
    constructor = modelClass.getDeclaredConstructor()
  } catch (e: NoSuchMethodException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
  }
  if (!java.lang.reflect.Modifier.isPublic(constructor.modifiers)) {
    throw RuntimeException("Cannot create an instance of $modelClass")
  }
  try {
    return constructor.newInstance()
  } catch (e: InstantiationException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
  } catch (e: IllegalAccessException) {
    throw RuntimeException("Cannot create an instance of $modelClass", e)
  }
}

/**
 * Decorates a given [entry]
 */
@Composable
fun <T : Any> decorateEntry(
  entry: NavEntry<T>,
  backStack: List<NavEntry<T>>,
  currentEntries: MutableSet<Any?>,
  cachedEntries: MutableSet<Any?>,
): NavEntry<T> {
  // Read in onDispose, so removal is checked against the newest back stack, not the one seen when
  // the entry first composed.
  val currentBackStack by rememberUpdatedState(backStack)
  val entryKey = entry.contentKey

  // key(entryKey) ties this entry's composition state to its content key, so reordering the list
  // doesn't move state between entries.
  return key(entryKey) {
    NavEntry(entry) {
      // Keyed on Unit: it runs once when the content enters composition and disposes only when it
      // leaves.
      DisposableEffect(Unit) {
        currentEntries.add(entryKey)
        onDispose {
          // The key is removed only when it is neither in the latest back stack nor held in
          // cachedEntries. An entry that leaves composition but remains in either stays
          // registered.
          if (entryKey !in currentBackStack.map { it.contentKey }) {
            if (entryKey !in cachedEntries) {
              currentEntries.remove(entryKey)
            }
          }
        }
      }
      entry.Content()
    }
  }
}

/**
 * This function will return the amount of scroll delta there is for a drag scroll gesture,
 * along the pager's orientation.
 */
fun PagerState.dragGestureDelta(): Float =
    if (layoutInfo.orientation == Orientation.Horizontal) {
        // Uses the x component for horizontal pagers and the y component otherwise.
        upDownDifference.x
    } else {
        upDownDifference.y
    }

/**
 * Computes whether the pager is currently scrolling forward.
 */
fun PagerState.isScrollingForward(offsetFraction: Float): Boolean {
    // Without a gesture, the negated offset fraction stands in for the drag delta; during a drag,
    // the gesture delta is used.
    val scrollDelta = if (isNotGestureAction()) {
        -offsetFraction
    } else {
        dragGestureDelta()
    }
    // Forward means a delta that is not positive, so zero counts as forward. With no gesture and
    // offsetFraction 0.3, the delta is -0.3, which is forward.
    return !(scrollDelta > 0f)
}

suspend fun PooledConnection.execSQL(sql: String) {
  // Prepares the statement and steps it once, so no rows beyond the first are read.
  usePrepared(sql) { it.step() }
}

/**
 * Splits an Annex-B style byte stream into NAL unit payloads. Each returned slice runs from just
 * after a 00 00 01 start code to the byte before the next start code or to the limit, with the
 * start codes left out.
 */
fun findNalUnits(initialBuffer: ByteBuffer): ImmutableList<ByteBuffer> {
  // Nothing remaining means no units, and the start-code search is never run.
  if (initialBuffer.remaining() == 0) {
    return ImmutableList.of()
  }

  // A read-only view with its own position and limit, so the caller's buffer indices are left
  // alone and the slices can't write to the shared bytes.
  val buffer = initialBuffer.asReadOnlyBuffer()
  // NAL start code size is 3.
  var nalStartIndex = skipLeadingZerosAndFindNalStartCodeIndex(buffer.position(), buffer) + 3
  var searchNalEnd = true
  val nalUnitsBuilder = ImmutableList.builder<ByteBuffer>()
  var nalStopIndex = nalStartIndex
  while (nalStopIndex < buffer.limit()) {
    // The loop alternates between two states: scan forward for the end of the current unit, then
    // skip zeros to the next start code.
    if (searchNalEnd) {
      // Find where the next start code begins; that is the end of the current NAL unit.
      while (true) {
        // Fewer than four bytes remain. If exactly three remain and they are 00 00 00 or 00 00 01,
        // the unit ends before them; otherwise the unit runs to the limit.
        if (nalStopIndex > buffer.limit() - 4) {
          if (nalStopIndex == buffer.limit() - 3) {
            val leadingShort = buffer.getShort(nalStopIndex)
            val lastByte = buffer.get(nalStopIndex + 2)
            if (leadingShort == 0.toShort() && (lastByte == 0.toByte() || lastByte == 1.toByte())) {
              break
            }
          }
          nalStopIndex = buffer.limit()
          break
        }
        // getInt reads big-endian here, so the first byte in memory is the top byte of integer,
        // which the pattern comments below rely on.
        val integer = buffer.getInt(nalStopIndex)
        val leadingBytes = integer and 0xFFFFFF00.toInt()
        if (leadingBytes == 0 || leadingBytes == 0x100) {
          // Byte pattern of 00 00 00 xx or 00 00 01 xx.
          break
        }
        val trailingBytes = integer and 0x00FFFFFF
        // A start code may begin at the second byte, so the unit ends one byte later.
        if (trailingBytes == 0 || trailingBytes == 1) {
          // Byte pattern of xx 00 00 00 or xx 00 00 01.
          nalStopIndex += 1
          break
        }
        // The last two bytes are zero, so a start code may begin two bytes on: advance 2 and test
        // again. For AA BB 00 00 01 the next read sees 00 00 01 xx and stops right before the
        // zeros.
        if ((integer and 0x0000FFFF) == 0) {
          // Byte pattern of xx xx 00 00.
          nalStopIndex += 2
          continue
        }
        if ((integer and 0x000000FF) == 0) {
          // Byte pattern of xx xx xx 00.
          nalStopIndex += 3
          continue
        }
        // The last byte is non-zero, so no start code can begin anywhere in these four bytes. Skip
        // them all.
        nalStopIndex += 4
      }
      // duplicate followed by slice gives a zero-based buffer covering only [nalStartIndex,
      // nalStopIndex), sharing bytes with the input.
      val nalUnit = buffer.duplicate()
      (nalUnit as Buffer).position(nalStartIndex)
      (nalUnit as Buffer).limit(nalStopIndex)
      nalUnitsBuilder.add(nalUnit.slice())
      searchNalEnd = false
    } else {
      // Extra zero bytes between units, and the leading zero of a 4-byte code, are consumed here.
      // Any other non-zero byte fails checkState.
      val nextStartCodeIndex = skipLeadingZerosAndFindNalStartCodeIndex(nalStopIndex, buffer)
      if (nextStartCodeIndex == buffer.limit()) {
        // End of media buffer reached.
        break
      }
      // Skip over 00 00 01.
      nalStartIndex = nextStartCodeIndex + 3
      nalStopIndex = nalStartIndex
      searchNalEnd = true
    }
  }
  return nalUnitsBuilder.build()
}

/**
 * Returns the bitmap's allocation byte count, estimating it from the size and config if unavailable.
 */
val Bitmap.allocationByteCountCompat: Int
    /**
     * A recycled bitmap fails with IllegalStateException instead of returning a size.
     */
    inline get() = if (isRecycled) {
        error("Cannot obtain size for recycled bitmap: $this [$width x $height] + $config")
    } else {
        try {
            allocationByteCount
        } catch (_: Exception) {
            // The fallback is width times height times bytes per pixel: a 100x50 RGB_565 bitmap
            // gives 100 * 50 * 2 = 10000. Configs not listed, including a null config, count as 4
            // bytes.
            width * height * when (config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                Bitmap.Config.RGBA_F16 -> 8
                else -> 4 // Bitmap.Config.ARGB_8888
            }
        }
    }

/**
 * Half of each dimension: a 100x40 size gives the offset (50, 20).
 */
val Size.center: Offset get() {
  val centerX = width / 2.0f
  val centerY = height / 2.0f
  return Offset(centerX, centerY)
}

fun SQLiteStatement.getColumnIndex(name: String): Int = columnIndexOf(name)

/**
 * Any negative index counts as missing. The error lists every column name so a misspelled name can
 * be spotted.
 */
fun SQLiteStatement.getColumnIndexOrThrow(name: String): Int {
  val index = columnIndexOf(name)
  if (index >= 0) {
    return index
  }
  val availableColumns = List(getColumnCount()) { getColumnName(it) }.joinToString()
  throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$availableColumns]")
}

fun getRoundedCorner(display: Display, position: Int): RoundedCornerCompat? {
  // Rounded-corner data is only read on API 31 and above. Below that, or when the display reports
  // no corner at that position, the result is null.
  if (Build.VERSION.SDK_INT >= 31) {
    val roundedCorner = display.getRoundedCorner(position)
    if (roundedCorner != null) {
      // Platform and compat positions share the same values
      val compatPosition = when (val platformPosition = roundedCorner.position) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        else -> throw IllegalArgumentException("Invalid position: $platformPosition")
      }
      return RoundedCornerCompat(compatPosition, roundedCorner.radius, roundedCorner.center)
    }
  }
  return null
}

/**
 * Moves legacy media files from journal_media to the media directory.
 * Legacy files that already exist (non-empty) in the media directory are deleted.
 */
fun migrateLegacyMediaStorage(context: Context) {
  // The whole migration is wrapped in one catch-all, so an exception part way through stops the
  // pass silently and leaves the remaining files in the legacy folder for the next call.
  try {
    val legacyDir = File(context.filesDir, "journal_media")
    if (!legacyDir.exists() || !legacyDir.isDirectory) return

    val newDir = File(context.filesDir, "media")
    if (!newDir.exists()) {
      newDir.mkdirs()
    }

    legacyDir.listFiles()?.forEach { legacyFile ->
      if (legacyFile.isFile) {
        val destinationFile = File(newDir, legacyFile.name)

        // A non-empty file with the same name in media counts as already migrated, and the legacy
        // copy is deleted without comparing contents. An empty one counts as absent.
        if (destinationFile.exists() && destinationFile.length() > 0) {
          legacyFile.delete()
        } else if (!legacyFile.renameTo(destinationFile)) {
          try {
            // Copy-then-delete is the fallback when rename fails. If the copy throws, the legacy
            // file stays where it is.
            legacyFile.copyTo(destinationFile, overwrite = false)
            legacyFile.delete()
          } catch (e: Exception) {
          }
        }
      }
    }

    // Only remove empty legacy directory
    val remainingFiles = legacyDir.listFiles()
    // The folder is removed only when empty, so files that could not be moved keep it.
    if (remainingFiles != null && remainingFiles.isEmpty()) {
      legacyDir.delete()
    }
  } catch (e: Exception) {
  }
}

/**
 * Helper to query a single String column from a given [uri].

 * @param columnName The target column to pull from.
 */
fun Context.queryForString(uri: Uri, columnName: String): String? {
    // Projects only columnName and reads column 0 of the first row. The result is null when there
    // are no rows, when the value is SQL NULL, or when any exception occurs.
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(
            uri, arrayOf(columnName),
            null, null, null)
        // If query returns null, the !! throws a NullPointerException, which the catch below logs,
        // and the function returns null.
        if (cursor!!.moveToFirst()) {
            if (!cursor.isNull(0)) {
                return cursor.getString(0)
            }
        }
    } catch (e: Exception) {
        Log.w("DocumentFile", "Failed query: $e")
    } finally {
        // Runs on every path, and closeQuietly accepts the null cursor left when query failed.
        closeQuietly(cursor)
    }
    return null
}

@Composable
fun <T : Any> rememberDecoratedNavEntries(
  backStack: List<NavEntry<T>>,
  backStackKeys: List<NavEntry<T>>,
): ArrayList<NavEntry<T>> {
  // Track entries that were initial or added after initial for cleanup purposes
  val currentEntries = remember { mutableSetOf<Any?>() }
  // Track entries that were removed from the given backstack
  val cachedEntries = remember { mutableSetOf<Any?>() }

  // Each entry is decorated in back-stack order, and disposal checks run against backStackKeys.
  // PrepareBackStack then receives the decorated list, and both share the two remembered sets.
  val decoratedEntries = backStack.mapTo(ArrayList(backStack.size)) { entry ->
    decorateEntry(entry, backStackKeys, currentEntries, cachedEntries)
  }
  PrepareBackStack(decoratedEntries, backStackKeys, currentEntries, cachedEntries)
  return decoratedEntries
}

fun Context.resolve(@AttrRes attributeResId: Int): TypedValue? {
  val tv = TypedValue()
  // resolveRefs follows attribute references to the final value. A theme without the attribute
  // gives null instead of an empty TypedValue.
  return if (theme.resolveAttribute(attributeResId, tv, /* resolveRefs= */ true)) tv else null
}

fun Context.resolveBoolean(@AttrRes attributeResId: Int, defaultValue: Boolean): Boolean {
  val tv = resolve(attributeResId)
  // Only a boolean-typed value is read, with any non-zero data meaning true. A missing attribute,
  // or one of another type such as an integer, returns defaultValue.
  return if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) tv.data != 0 else defaultValue
}

/**
 * Resolves a media file path or URI string to a File object.
 *
 * Lookup order:
 * 1. Parses the given path (e.g., from references)
 * 2. If that file exists and is not empty, returns it
 * 3. Otherwise checks the `filesDir/media/` directory (new storage) by filename
 * 4. Falls back to `filesDir/journal_media/` (legacy storage)
 * 5. Returns the parsed path if neither location has the file
 *
 * @param context Application context for accessing filesDir.
 * @param pathOrUri The file path or URI string.
 * @return The file reference.
 */
fun resolveMediaFile(context: Context, pathOrUri: String?): File {
  // Null or blank input returns at once, before any decoding or directory lookup.
  if (pathOrUri.isNullOrBlank()) return File("")

  // The path may still contain encoded %2F or %3A, which causes file not found
  // Decode until there are no more encoded separators or it stops changing
  var resolvedUriPath: String = pathOrUri
  var prevUriPath: String? = null
  // Decodes repeatedly for paths encoded more than once: "a%252Fb" becomes "a%2Fb" and then "a/b".
  // The check on the unchanged value stops the loop when decoding makes no progress.
  while (resolvedUriPath.contains("%2F", ignoreCase = true) || resolvedUriPath.contains("%3A", ignoreCase = true)) {
    prevUriPath = resolvedUriPath
    try {
      resolvedUriPath = Uri.decode(resolvedUriPath) ?: resolvedUriPath
    } catch (e: Exception) {
      // ignore
    }
    if (resolvedUriPath == prevUriPath) break // Avoid infinite loop
  }

  val cleanString = if (resolvedUriPath.startsWith("file://")) {
    resolvedUriPath.removePrefix("file://")
  } else {
    resolvedUriPath
  }

  val inputFile = File(cleanString)

  // If the file EXISTS and IS NOT EMPTY, return it directly
  // Otherwise, fall through to fallback resolution logic below
  if (inputFile.exists() && inputFile.length() > 0) return inputFile

  // Extract filename from any path format
  val fileName = inputFile.name.substringAfterLast('/')

  // Check `filesDir/media/` first
  val newMediaFile = File(File(context.filesDir, "media"), fileName)
  if (newMediaFile.exists() && newMediaFile.length() > 0) return newMediaFile

  // LEGACY FALLBACK: Check `filesDir/journal_media/`
  val legacyFile = File(File(context.filesDir, "journal_media"), fileName)
  if (legacyFile.exists() && legacyFile.length() > 0) return legacyFile

  // Neither fallback has the file; return the parsed path
  return inputFile
}

/**
 * Rounds each edge on its own with Math.round, which rounds halves toward positive infinity: 1.5
 * becomes 2 and -1.5 becomes -1.
 */
fun Rect.roundToIntRect(): IntRect =
  IntRect(
    left = left.roundToInt(),
    top = top.roundToInt(),
    right = right.roundToInt(),
    bottom = bottom.roundToInt()
  )

private fun Float.roundToInt(): Int = Math.round(this)

/**
 * Save imported image bytes to app's internal storage.
 * Format: import_[source]_[title, at most 40 chars]_[content hash].jpg
 *
 * @param context Android context for accessing app storage
 * @param bytes Raw image bytes to save
 * @param entryTitle Title from the journal entry for the filename
 * @return Absolute path to the saved file
 */
@Throws(IOException::class)
fun saveImportedBytes(context: Context, bytes: ByteArray, entryTitle: String): String {
  // mkdirs' result is not checked. If the folder can't be created, the FileOutputStream below
  // throws the IOException.
  val mediaDir = File(context.filesDir, "media")
  if (!mediaDir.exists()) {
    mediaDir.mkdirs()
  }

  // First 40 chars of the sanitized title
  val safeTitle = entryTitle.replace("[^a-zA-Z0-9_-]".toRegex(), "_").take(40)
  // A fixed source label, sanitized in the same way as the title so both rules stay in step.
  val source = "Diarium"
  val safeSource = source.replace("[^a-zA-Z0-9_-]".toRegex(), "_")
  // Hex SHA-256 of the bytes cut to 16 characters, the first 8 digest bytes. The same title and
  // the same bytes always give the same name, so importing the same image again lands on the same
  // file.
  val contentHash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }.take(16)
  val fileName = "import_${safeSource}_${safeTitle}_${contentHash}.jpg"
  val file = File(mediaDir, fileName)

  // A file of the same length is reused without reading it. Any other file at that name is
  // overwritten. The extension is .jpg whatever the bytes hold.
  if (file.exists() && file.length() == bytes.size.toLong()) {
    // Exists and same size, assume same content (basic check)
    return file.absolutePath
  }

  FileOutputStream(file).use { output ->
    output.write(bytes)
  }

  // Return the file path directly
  return file.absolutePath
}

@Throws(IOException::class)
fun saveImportedStream(
  context: Context,
  inputStream: ZipInputStream,
  source: String,
  originalFileName: String
): String {
  val mediaDir = File(context.filesDir, "media")
  if (!mediaDir.exists()) {
    mediaDir.mkdirs()
  }

  // A name with no dot gets jpg, and its whole name becomes the base: "photo.png" gives png and
  // photo, while "photo" gives jpg and photo.
  val extension = originalFileName.substringAfterLast('.', "jpg")
  val baseName = originalFileName.substringBeforeLast('.')
  val safeTitle = baseName.replace("[^a-zA-Z0-9_-]".toRegex(), "_").take(40)
  val safeSource = source.replace("[^a-zA-Z0-9_-]".toRegex(), "_")
  // No content hash is used, so two different entries with the same source and name map to the
  // same file.
  val fileName = "import_${safeSource}_${safeTitle}.$extension"
  val file = File(mediaDir, fileName)

  // An existing non-empty file is kept as it is, and the entry's data is read through and
  // discarded, leaving the stream at the same point the copy path would.
  if (file.exists() && file.length() > 0) {
      // Just consume stream
      val buffer = ByteArray(8192)
      // ZipInputStream.read returns -1 at the end of the current entry, which ends the loop.
      while (inputStream.read(buffer) > 0) {}
      return file.absolutePath
  }

  // Copies until the current zip entry ends and overwrites any empty file of the same name.
  FileOutputStream(file).use { output ->
      inputStream.copyTo(output)
  }

  return file.absolutePath
}

/**
 * Sets the line spacing of this [TextView] so that each line is [height] pixels tall.
 */
fun TextView.setLineHeight(@Px height: Int) {
    // A negative height throws IllegalArgumentException.
    require(height >= 0)

    // With a null argument, getFontMetricsInt returns the font's recommended line spacing in
    // pixels.
    val fontHeight = paint.getFontMetricsInt(null)

    if (height != fontHeight) {
        // The difference becomes added spacing with multiplier 1: a 20px font with height 28 adds
        // 8, and height 16 adds -4. When the heights are equal, any earlier spacing is left as it
        // was.
        setLineSpacing((height - fontHeight).toFloat(), 1.0f)
    }
}

/**
 * Subtracts sizePx from each axis separately and floors at zero: radius (10, 6) shrunk by 8 gives
 * (2, 0).
 */
fun shrink(sizePx: Float, cornerRadius: CornerRadius): CornerRadius {
  return CornerRadius(
    max(0f, cornerRadius.x - sizePx),
    max(0f, cornerRadius.y - sizePx)
  )
}

/**
 * Scans from startIndex over zero bytes only and returns the index of the first 00 of the next 00
 * 00 01. For 00 00 00 01 at i it returns i + 1. Any non-zero byte before a start code fails
 * checkState with IllegalStateException, and reaching the end without one returns buffer.limit().
 */
fun skipLeadingZerosAndFindNalStartCodeIndex(startIndex: Int, buffer: ByteBuffer): Int {
  var index = startIndex
  while (true) {
    // Fewer than four bytes are left. Three bytes must be 00 00 01, which is returned, or 00 00
    // 00; fewer bytes must all be zero. Every other case fails checkState.
    if (index > buffer.limit() - 4) {
      if (index <= buffer.limit() - 3) {
        checkState(buffer.getShort(index) == 0.toShort(), "Invalid NAL units")
        val lastByte = buffer.get(index + 2)
        if (lastByte == 1.toByte()) {
          return index
        }
        checkState(lastByte == 0.toByte(), "Invalid NAL units")
      } else {
        while (index < buffer.limit()) {
          checkState(buffer.get(index) == 0.toByte(), "Invalid NAL units")
          index++
        }
      }
      return buffer.limit()
    }
    val integer = buffer.getInt(index)
    val leadingBytes = integer and 0xFFFFFF00.toInt()
    // Checked before the zero test because 00 00 01 xx is the only non-zero leading pattern that
    // is allowed.
    if (leadingBytes == 0x100) {
      // Byte pattern of 00 00 01 xx.
      return index
    }
    checkState(leadingBytes == 0, "Invalid Nal units")
    val lastByte = integer and 0xFF
    if (lastByte == 1) {
      // Byte pattern of 00 00 00 01.
      return index + 1
    }
    checkState(lastByte == 0, "Invalid Nal units")
    // Advances one byte at a time, so a run of zeros of any length before 00 00 01 is accepted.
    index++
  }
}

inline fun <Q> Result<Q>.toAsyncOp(): AsyncOp<Q> {
    // A success becomes AsyncOp.Success with its value, and a failure becomes AsyncOp.Error
    // carrying the exception and its message, which may be null.
    val exception = this.exceptionOrNull() ?: return AsyncOp.Success(this.getOrNull() as Q)
    return AsyncOp.Error(exception.message, exception)
}

/**
 * Places the size at the origin: a 100x40 size gives Rect(0, 0, 100, 40).
 */
fun Size.toRect(): Rect = Rect(Offset.Zero, this)

/**
 * Adjusts this range after previousRange has been deleted from the text. Results are built from
 * min and max, so a reversed range comes back forward.
 */
fun TextRange.updateRangeAfterDelete(previousRange: TextRange): TextRange {
  var newStart = min
  var newEnd = max

  // intersect
  if ((previousRange.min < max) and (min < previousRange.max)) {
    when {
      // deleted range contains the whole range
      previousRange.contains(this) -> {
        newStart = previousRange.min
        newEnd = newStart
      }

      // whole range contains the deleted range
      this.contains(previousRange) -> {
        newEnd -= previousRange.length
      }

      // Deleted range has an overlap in the beginning
      previousRange.min <= newStart && newStart < previousRange.max -> {
        newStart = previousRange.min
        newEnd -= previousRange.length
      }

      // Deleted range has an overlap in the end
      else -> {
        newEnd = previousRange.min
      }
    }
  } else if (newEnd > previousRange.min) {
    newStart -= previousRange.length
    newEnd -= previousRange.length
  }
  return TextRange(newStart, newEnd)
}

/**
 * Depth-first walk over the semantics tree below fromNode that reports each visible, enabled,
 * vertically scrollable node with a nesting depth. A candidate's subtree is searched by a
 * recursive call one level deeper, so a list inside a list is reported with depth + 2.
 */
fun visitScrollCaptureCandidates(
  fromNode: SemanticsNode,
  depth: Int,
  onCandidate: (ScrollCaptureCandidate) -> Unit,
) {
  val nodesToVisit = mutableVectorOf<SemanticsNode>()
  nodesToVisit.addAll(fromNode.getChildren(false, false))
  while (nodesToVisit.isNotEmpty()) {
    // Taking from the end makes the vector a stack, so sibling nodes are visited last-added first.
    val node = nodesToVisit.removeAt(nodesToVisit.lastIndex)
    // Hidden or disabled nodes are skipped together with their whole subtree.
    if (node.isHidden || node.unmergedConfig.contains(SemanticsProperties.Disabled)) continue

    val coordinator = node.findCoordinatorToGetBounds()
      ?: error("Expected semantics node to have a coordinator.")
    // Rounds with roundToIntRect from this file. Nodes of zero width or height are skipped with
    // their subtree.
    val bounds = coordinator.boundsInWindow(true).roundToIntRect()
    // Skip nodes without visible area
    if (!(bounds.left < bounds.right && bounds.top < bounds.bottom)) continue

    val scrollByOffset = node.unmergedConfig.getOrNull(SemanticsActions.ScrollByOffset)
    val verticalRange = node.unmergedConfig.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
    // A candidate needs the ScrollByOffset action and a vertical range whose maximum is above
    // zero, so a list that is vertically scrollable but can't move is passed over.
    if (scrollByOffset != null && verticalRange != null && verticalRange.maxValue() > 0f) {
      // A vertically scrollable node is a candidate; search its subtree one level deeper
      val candidateDepth = depth + 1
      onCandidate(ScrollCaptureCandidate(node, candidateDepth, bounds, coordinator))
      visitScrollCaptureCandidates(node, candidateDepth, onCandidate)
    } else {
      // Non-candidates pass their children on at the same depth, so depth counts only nested
      // scrollable containers, not tree levels.
      nodesToVisit.addAll(node.getChildren(false, false))
    }
  }
}
