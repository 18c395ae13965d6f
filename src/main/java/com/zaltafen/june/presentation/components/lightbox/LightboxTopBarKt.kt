/*
 * Builds the Compose pieces of a full-screen media viewer: a translucent top bar that switches
 * between a date-and-menu header and a compression review header, a compression slider card, a
 * draggable info bottom sheet, a horizontal media pager, zoomable image pages, and an effect that
 * hides or shows the system bars. The pieces keep almost no state of their own. The caller holds
 * the flags (compress mode, zoom, sheet visibility, selected and active presets) and passes them
 * in, and each piece reports back through callbacks. The pager reads those flags to lock paging
 * while compressing, zoomed or showing info. The info sheet routes vertical drags and nested
 * scrolls between growing the sheet and scrolling its content.
 */
package com.zaltafen.june.presentation.components.lightbox

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import coil.ImageLoader
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.compress.model.CompressionPreviewResult
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.JuneCloseButton
import com.zaltafen.june.presentation.components.JuneDropdownMenu
import com.zaltafen.june.presentation.components.JuneDropdownMenuItem
import com.zaltafen.june.presentation.components.JuneMoreOptionsButton
import com.zaltafen.june.presentation.components.SliderPillLightbox
import coil.util.resolveMediaFile
import androidx.compose.material3.ExperimentalMaterial3Api
import com.zaltafen.june.presentation.components.sheets.MediaInfoSheetContent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.saket.telephoto.zoomable.coil.ZoomableAsyncImage
import me.saket.telephoto.zoomable.rememberZoomableImageState
import me.saket.telephoto.zoomable.rememberZoomableState

/**
 * Wraps SliderPillLightbox in a rounded, elevated card whose fill follows transparentBg: black at
 * 75% opacity on the dark background, otherwise the theme's low surface container at 92% opacity.
 */
@Composable
fun LightboxCompressionSliderCard(
    preset: CompressionPreset,
    transparentBg: Boolean,
    onPresetChange: (CompressionPreset) -> Unit,
    modifier: Modifier = Modifier
) {
    val haptic = LocalHapticFeedback.current
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = if (transparentBg) Color.Black.copy(alpha = 0.75f)
            else MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0.92f),
        tonalElevation = 6.dp,
        shadowElevation = 8.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SliderPillLightbox(
                preset = preset,
                onPresetChange = { newPreset ->
                    if (newPreset != preset) {
                        // The slider may report the preset that is already selected; only a real
                        // change plays the haptic tick and reaches onPresetChange, so repeated
                        // reports of the same value produce neither feedback nor a callback.
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onPresetChange(newPreset)
                    }
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws a custom bottom sheet that starts at 65% of the window height and can grow by expandOffset
 * pixels, up to 56 dp short of the window top but never taller than its measured content. Hiding
 * slides the whole sheet off screen instead of removing it. Drags, nested scrolls and taps are
 * routed so that upward motion grows the sheet before the content scrolls, and downward motion
 * scrolls the content back before the sheet shrinks or dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LightboxInfoBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    metadata: MediaMetadata?,
    mediaDateTakenMillis: Long?,
    journal: Journal?,
    isVideo: Boolean,
    isLocked: Boolean,
    isShared: Boolean,
    filePath: String?,
    showLocation: Boolean,
    showJournal: Boolean,
    isCompressed: Boolean,
    onOpenJournal: () -> Unit,
    onOpenLocation: () -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Heights come from the window container size, not from the parent's constraints, so every
    // sheet dimension below is relative to the whole window.
    val screenHeight = with(density) { LocalWindowInfo.current.containerSize.height.toDp() }
    val collapsedHeight = screenHeight * 0.65f
    val maxSheetHeight = screenHeight - 56.dp
    // Measured height of the info content, written by onSizeChanged further down. Until the first
    // measurement it is 0, contentHeight falls back to collapsedHeight, and maxExpandPx is
    // therefore 0, so the sheet cannot grow yet.
    val contentHeightPx = remember { mutableIntStateOf(0) }
    val contentHeight = if (contentHeightPx.intValue > 0) {
        with(density) { contentHeightPx.intValue.toDp() }
    } else {
        collapsedHeight
    }
    // How far the sheet may grow beyond its collapsed height, in pixels
    val maxExpandPx = with(density) {
        (maxOf(collapsedHeight, contentHeight).coerceAtMost(maxSheetHeight) - collapsedHeight).toPx()
    }.coerceAtLeast(0f)

    // Example: on an 800 dp window, collapsed is 520 dp and the cap is 744 dp. Content of 900 dp
    // gives 744 − 520 = 224 dp of room, while content of 400 dp gives 0. This value holds how much
    // of that room is used, in pixels, and drives sheetHeight.
    val expandOffset = remember { mutableFloatStateOf(0f) }
    // When the content or the window shrinks, maxExpandPx drops and the stored offset is clamped,
    // so the sheet never stays taller than the new limit.
    LaunchedEffect(maxExpandPx) {
        expandOffset.floatValue = expandOffset.floatValue.coerceAtMost(maxExpandPx)
    }

    val scrollState = rememberScrollState()
    // Keyed on maxExpandPx so the handlers compare against the current limit rather than one
    // captured at first composition.
    val nestedScrollConnection = remember(maxExpandPx) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Upward scrolling expands the sheet before the content scrolls
                if (available.y < 0f && expandOffset.floatValue < maxExpandPx) {
                    val previous = expandOffset.floatValue
                    expandOffset.floatValue = (previous - available.y).coerceIn(0f, maxExpandPx)
                    // Returns the part of the delta the sheet consumed. Example: offset 100, limit
                    // 300 and available.y −50 give 150 and consume −50. With available.y −250 the
                    // offset clamps at 300, consumes −200 and leaves −50 for the content to
                    // scroll.
                    return Offset(0f, previous - expandOffset.floatValue)
                }
                return Offset.Zero
            }

            /**
             * Runs after the content has scrolled, so collapsing uses only the delta the content
             * could not take, and only while the content sits at its top.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Downward scrolling at the top of the content collapses the sheet
                if (available.y > 0f && scrollState.value == 0 && expandOffset.floatValue > 0f) {
                    val previous = expandOffset.floatValue
                    expandOffset.floatValue = (previous - available.y).coerceIn(0f, maxExpandPx)
                    // Example: offset 100 and a leftover downward 30 give 70 and report 30
                    // consumed. Once the offset reaches 0, the rest is left unconsumed.
                    return Offset(0f, previous - expandOffset.floatValue)
                }
                return Offset.Zero
            }
        }
    }

    // Hiding resets the sheet to collapsed and its content to the top, so the next opening starts
    // from the same state. The effect also runs on first composition when the sheet starts hidden,
    // where the reset changes nothing.
    LaunchedEffect(visible) {
        if (!visible) {
            scrollState.scrollTo(0)
            expandOffset.floatValue = 0f
        }
    }

    // The strip above the collapsed sheet acts as a scrim that exists only while visible, and a
    // tap on it dismisses. Its height stays based on collapsedHeight even when the sheet is
    // expanded.
    val scrimHeight = screenHeight - collapsedHeight
    val sheetHeight = with(density) { expandOffset.floatValue.toDp() } + collapsedHeight
    // When hidden, the sheet is pushed a full screenHeight down. It stays composed off screen and
    // springs back to 0 when visible turns true.
    val sheetOffsetY by animateDpAsState(
        targetValue = if (visible) 0.dp else screenHeight,
        animationSpec = spring(stiffness = 400f),
        label = "sheetOffsetY"
    )

    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scrimHeight)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { onDismiss() })
                }
        )
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(sheetHeight)
            .offset { IntOffset(0, sheetOffsetY.roundToPx()) }
            .background(
                MaterialTheme.colorScheme.surfaceContainerLowest,
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            )
    ) {
        // Single-element arrays act as mutable accumulators that the gesture coroutines update
        // without triggering recomposition. handleDrag serves the inner drag detector and
        // contentDrag serves the outer observer.
        val handleDrag = remember { floatArrayOf(0f) }
        val contentDrag = remember { floatArrayOf(0f) }

        // nestedScroll sits before verticalScroll so the connection above receives the deltas that
        // verticalScroll dispatches, which lets the sheet take them first.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .verticalScroll(scrollState)
                .pointerInput(maxExpandPx) {
                    // Listens on the Initial pass with requireUnconsumed set to false, so it sees
                    // every gesture even when the inner drag detector consumes the moves. It sums
                    // the first pointer's vertical travel until all pointers lift.
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false)
                        contentDrag[0] = 0f
                        do {
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            val change = event.changes.first()
                            contentDrag[0] += change.position.y - change.previousPosition.y
                        } while (event.changes.any { it.pressed })
                        // A downward drag on a collapsed sheet scrolled to the top dismisses it
                        if (scrollState.value == 0 && expandOffset.floatValue <= 0f &&
                            contentDrag[0] > viewConfiguration.touchSlop
                        ) {
                            // Example: with a touchSlop of 8 px, a 30 px pull down on the
                            // collapsed, top-scrolled sheet dismisses it. The same pull on an
                            // expanded sheet, or on content scrolled away from the top, does not.
                            onDismiss()
                        }
                    }
                }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(maxExpandPx) {
                        // This detector covers the handle and all of the info content. It consumes
                        // each move and scrolls the content itself with whatever the sheet does not
                        // take. Dragging up (negative dragAmount) grows the sheet within [0,
                        // maxExpandPx] before scrolling; dragging down scrolls back before shrinking.
                        detectVerticalDragGestures(
                            onDragStart = { handleDrag[0] = 0f },
                            onDragEnd = {
                                if (expandOffset.floatValue <= 0f && handleDrag[0] > viewConfiguration.touchSlop) {
                                    // Dismisses on release only when the sheet is fully collapsed
                                    // and the net drag since onDragStart is downward by more than
                                    // touchSlop. A drag that first expanded the sheet and then
                                    // came back still counts only its net sum.
                                    onDismiss()
                                }
                            }
                        ) { change, dragAmount ->
                            change.consume()
                            handleDrag[0] += dragAmount
                            var remaining = dragAmount
                            // Downward: dispatchRawDelta returns the amount actually scrolled
                            // (negative here), so adding it leaves only what the content could not
                            // absorb. Example: dragAmount 40 with the content 10 px from its top
                            // scrolls 10 px and leaves 30.
                            if (remaining > 0f) remaining += scrollState.dispatchRawDelta(-remaining)
                            val previous = expandOffset.floatValue
                            // The sheet takes what remains. Continuing the example, offset 100
                            // becomes 70 and remaining returns to 0. Upward: dragAmount −50 at
                            // offset 280 with limit 300 stops at 300 and leaves −30.
                            expandOffset.floatValue = (previous - remaining).coerceIn(0f, maxExpandPx)
                            remaining += expandOffset.floatValue - previous
                            // Any upward leftover the sheet could not take goes to the content. In
                            // the example, −30 advances the scroll position by 30 px.
                            if (remaining < 0f) scrollState.dispatchRawDelta(-remaining)
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BottomSheetDefaults.DragHandle()
                // Reports its measured height into contentHeightPx, which feeds maxExpandPx and so
                // decides how far the sheet may grow.
                MediaInfoSheetContent(
                    metadata,
                    mediaDateTakenMillis,
                    journal,
                    isVideo,
                    isLocked,
                    isShared,
                    filePath,
                    showLocation,
                    showJournal,
                    isCompressed,
                    onOpenJournal,
                    onOpenLocation,
                    Modifier.onSizeChanged { contentHeightPx.intValue = it.height }
                )
            }
        }
    }
}

/**
 * The page count comes from pagerState. Each page index is rendered by the content that
 * LightboxMediaPagerItemContent returns, invoked with the pager scope and the page index. Swiping
 * is turned off in compress mode, while zoomed and while the info sheet is visible, so in those
 * states the page cannot change by a horizontal swipe.
 */
@Composable
fun LightboxMediaPager(
    pagerState: PagerState,
    mediaPaths: List<String>,
    context: Context,
    imageLoader: ImageLoader,
    compressionState: LightboxCompressionState,
    transparentBg: Boolean,
    isZoomed: Boolean,
    isInfoSheetVisible: Boolean,
    isCompressing: Boolean,
    refreshKey: Int,
    onZoomStarted: () -> Unit,
    onZoomStopped: () -> Unit,
    onRetry: () -> Unit,
    onZoomChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        pageSpacing = 16.dp,
        userScrollEnabled = !compressionState.isCompressMode && !isZoomed && !isInfoSheetVisible
    ) { page ->
        // Each page is a photo (LightboxZoomableImage) or a video (JuneVideoPlayer).
        LightboxMediaPagerItemContent(
            mediaPaths, compressionState, pagerState, context, refreshKey, transparentBg, isZoomed,
            onZoomStarted, onZoomStopped, onZoomChange, true, imageLoader, onRetry,
        )(this, page)
    }
}

/**
 * Hides or shows the system bars of the hosting Activity while this composable is in the
 * composition. The Activity is found by unwrapping ContextWrapper layers; if none is found, each
 * insets call is skipped through the null-safe chain. When hideSystemBars or the activity changes,
 * the previous onDispose shows the bars before the new effect applies, and leaving the composition
 * always shows them again.
 */
@Composable
fun LightboxSystemBarsEffect(context: Context, hideSystemBars: Boolean) {
    val activity = remember(context) {
        var current: Context = context
        var found: Activity? = null
        while (current is ContextWrapper) {
            if (current is Activity) {
                found = current
                break
            }
            current = current.baseContext
        }
        found
    }

    DisposableEffect(activity, hideSystemBars) {
        val window = activity?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
        if (hideSystemBars) {
            controller?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller?.show(WindowInsetsCompat.Type.systemBars())
        }
        onDispose {
            controller?.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/**
 * Draws a 56 dp bar below the status-bar padding, in one of two modes. In compress mode it shows
 * cancel, the selected preset with a size summary and a save button whose enabled state comes from
 * the status computed below. Otherwise it shows back, the media date and a menu with info, an
 * optional share item and an optional discard item. It only renders and forwards clicks; every
 * decision rests on the parameters passed in.
 */
@Composable
fun LightboxTopBar(
    isCompressMode: Boolean,
    isLocked: Boolean,
    transparentBg: Boolean,
    isLoadingSizes: Boolean,
    isShared: Boolean,
    compressionPreset: CompressionPreset?,
    activePreset: CompressionPreset?,
    compressionPresetsGenerated: Set<CompressionPreset>,
    initialFilePath: String?,
    fileMetadata: MediaMetadata?,
    mediaDateTakenMillis: Long?,
    itemJournal: Journal?,
    compressionResult: CompressionPreviewResult?,
    showDiscardConfirm: Boolean,
    effectiveCurrentSizeBytes: Long?,
    canShare: Boolean,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onOpenInfo: () -> Unit,
    onShare: () -> Unit,
    onDiscardConfirm: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (transparentBg) Color.Black.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.85f),
                RectangleShape
            )
            .statusBarsPadding()
            .padding(horizontal = 12.dp)
            .height(56.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Close or back control
            val lightboxIconColors = if (transparentBg) {
                // Both color sets differ only in container color. The chosen set is reused for the
                // close or back button and for the more-options button.
                IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
                )
            } else {
                IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
                )
            }
            // Compress mode offers a close button labelled as cancel, normal mode a back button.
            // Both call onBack, so the caller decides what leaving each mode means.
            if (isCompressMode) {
                JuneCloseButton(
                    onClick = onBack,
                    colors = lightboxIconColors,
                    contentDescription = stringResource(R.string.action_cancel)
                )
            } else {
                JuneBackButton(
                    onClick = onBack,
                    colors = lightboxIconColors,
                )
            }

            // Compression status text & Save (compress mode), or date and options menu (normal mode)
            if (isCompressMode) {
                // Recomputed only when one of its seven inputs changes, so the subtitle and button
                // state are not rebuilt on unrelated recompositions.
                val status = remember(fileMetadata, effectiveCurrentSizeBytes, compressionResult, compressionPreset, activePreset, isLoadingSizes, showDiscardConfirm) {
                    // The first non-null of these is taken as the current size. A value of 0 or
                    // less falls back to the preformatted metadata string, or to an empty string
                    // when there is no metadata.
                    val originalBytes = effectiveCurrentSizeBytes ?: fileMetadata?.fileSizeBytes ?: compressionResult?.originalSizeBytes ?: 0L
                    val originalFormatted = if (originalBytes > 0) {
                        FileUtils.formatBytes(originalBytes)
                    } else {
                        fileMetadata?.fileSizeFormatted ?: ""
                    }

                    // Going back to the original after the file was compressed
                    val isRevertingToOriginal = showDiscardConfirm &&
                        compressionPreset == CompressionPreset.ORIGINAL &&
                        activePreset != CompressionPreset.ORIGINAL

                    // True when the selection matches what is already on disk: no preset chosen,
                    // the active preset chosen again, ORIGINAL while showDiscardConfirm is false,
                    // or a preview reporting isAlreadyOptimal, unless that case is a revert to
                    // ORIGINAL.
                    val isCurrentState = compressionPreset == null ||
                        (activePreset != null && compressionPreset == activePreset) ||
                        (!showDiscardConfirm && compressionPreset == CompressionPreset.ORIGINAL) ||
                        (compressionResult != null && compressionResult.isAlreadyOptimal && !isRevertingToOriginal)

                    // Example: a non-ORIGINAL preset whose preview shrinks 3,000,000 bytes to
                    // 1,200,000 shows the original size, an arrow and the compressed size, each
                    // formatted by FileUtils.formatBytes. ORIGINAL, or a missing preview, shows
                    // only the original size.
                    val subtitle = buildString {
                        if (isLoadingSizes) {
                            append("Estimating...")
                        } else if (isCurrentState) {
                            append(fileMetadata?.fileSizeFormatted ?: originalFormatted)
                        } else {
                            if (compressionPreset != CompressionPreset.ORIGINAL && compressionResult != null) {
                                append("$originalFormatted \u2192 ${FileUtils.formatBytes(compressionResult.compressedSizeBytes)}")
                            } else {
                                append(originalFormatted)
                            }
                        }
                    }

                    // Saving needs a selection, finished size estimates and a change from the
                    // current state. It then also needs either a revert to ORIGINAL, or a
                    // non-ORIGINAL preview that is not already optimal and either saves something
                    // or comes with showDiscardConfirm. Example: a preview with savingsPercent 0
                    // and showDiscardConfirm false keeps Save disabled.
                    val canSave = compressionPreset != null && !isLoadingSizes && !isCurrentState && (
                        isRevertingToOriginal ||
                            (compressionPreset != CompressionPreset.ORIGINAL && compressionResult != null &&
                                !compressionResult.isAlreadyOptimal &&
                                (showDiscardConfirm || compressionResult.savingsPercent > 0))
                        )

                    // The three results are bundled so the rows below read them as
                    // status.subtitleText, status.isCurrentState and status.canSave.
                    CompressionTopBarStatus(subtitle, isCurrentState, canSave)
                }

                // Info column
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = compressionPreset?.label ?: "...",
                            color = if (transparentBg) Color.White else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // A check icon marks a selection that matches the current file, the same
                        // condition that keeps Save disabled.
                        if (status.isCurrentState) {
                            Spacer(Modifier.width(4.dp))
                            Icon(
                                painter = painterResource(R.drawable.check_circle_24px_fill),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    Text(
                        text = status.subtitleText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                val isEnabled = status.canSave
                // A disabled Save gets a dimmed container and dimmed content colors in addition to
                // enabled = false.
                FilledIconButton(
                    onClick = onSave,
                    enabled = isEnabled,
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = if (isEnabled) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.5f),
                        contentColor = if (isEnabled) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
                    )
                ) {
                    Icon(
                        painter = painterResource(R.drawable.check_24px),
                        contentDescription = stringResource(R.string.action_save)
                    )
                }
            } else {
                // The first available source wins: metadata date taken, the passed date, the
                // journal's dateTime, then the file's modification time. File.lastModified returns
                // 0 for a file it cannot read, and that 0 is used as is. The current time is
                // reached only when initialFilePath is null.
                val effectiveTimestamp = fileMetadata?.dateTakenMillis
                    ?: mediaDateTakenMillis
                    ?: itemJournal?.dateTime
                    ?: initialFilePath?.let { File(it).lastModified() }
                    ?: System.currentTimeMillis()

                val formattedDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                    .format(Date(effectiveTimestamp))

                Text(
                    text = formattedDate,
                    color = if (transparentBg) Color.White else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                )

                // The menu's open state is local to this bar and is closed before each item's
                // callback runs.
                val moreOptionsMenuExpanded = remember { mutableStateOf(false) }

                Box {
                    JuneMoreOptionsButton(
                        onClick = { moreOptionsMenuExpanded.value = true },
                        colors = lightboxIconColors
                    )

                    // Counts as modified when any generated preset other than ORIGINAL exists or
                    // showDiscardConfirm is set. The share item below is enabled only then, and
                    // only while isShared is false.
                    val hasModifications = compressionPresetsGenerated.any { it != CompressionPreset.ORIGINAL } || showDiscardConfirm

                    JuneDropdownMenu(
                        expanded = moreOptionsMenuExpanded.value,
                        onDismissRequest = { moreOptionsMenuExpanded.value = false },
                        containerColor = if (transparentBg) MaterialTheme.colorScheme.surfaceContainerLow else MaterialTheme.colorScheme.surfaceContainerHigh
                    ) {
                        JuneDropdownMenuItem(
                            text = {
                                Text(
                                    text = stringResource(R.string.action_info),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            },
                            leadingIcon = {
                                Icon(
                                    painter = painterResource(R.drawable.info_24px),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            },
                            onClick = {
                                moreOptionsMenuExpanded.value = false
                                onOpenInfo()
                            }
                        )

                        // When canShare is false the share item is left out of the menu entirely
                        // rather than shown disabled.
                        if (canShare) {
                            JuneDropdownMenuItem(
                                text = {
                                    Text(
                                        text = stringResource(R.string.action_pdf),
                                        style = MaterialTheme.typography.bodyLarge
                                    )
                                },
                                leadingIcon = {
                                    Icon(
                                        painter = painterResource(R.drawable.picture_as_pdf_24px),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp)
                                    )
                                },
                                enabled = !isShared && hasModifications,
                                onClick = {
                                    moreOptionsMenuExpanded.value = false
                                    onShare()
                                }
                            )
                        }

                        // The discard item appears only when the caller supplies onDiscardConfirm.
                        if (onDiscardConfirm != null) {
                            JuneDropdownMenuItem(
                                text = {
                                    Text(
                                        text = stringResource(R.string.action_discard),
                                        style = MaterialTheme.typography.bodyLarge
                                    )
                                },
                                leadingIcon = {
                                    Icon(
                                        painter = painterResource(R.drawable.delete_24px),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp)
                                    )
                                },
                                onClick = {
                                    moreOptionsMenuExpanded.value = false
                                    onDiscardConfirm()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one resolved media file in a zoomable image. A tap calls onZoomStarted, and a downward
 * swipe longer than touchSlop on an unzoomed image calls onZoomStopped. The key block drops the
 * zoom state and the resolved file whenever filePath or refreshKey changes, so bumping refreshKey
 * rebuilds the zoom state and resolves the file again.
 */
@Composable
fun LightboxZoomableImage(
    filePath: String,
    imageLoader: ImageLoader,
    refreshKey: Int,
    onZoomStarted: () -> Unit,
    onZoomStopped: () -> Unit,
    modifier: Modifier = Modifier
) {
    key(filePath, refreshKey) {
        val context = LocalContext.current

        val zoomableState = rememberZoomableState()

        val externalZoomState = rememberZoomableImageState(zoomableState)

        // resolveMediaFile turns the stored path into the model handed to Coil, and is remembered
        // per path.
        val resolvedFile = remember(filePath) {
            resolveMediaFile(context, filePath)
        }

        val touchSlop = LocalViewConfiguration.current.touchSlop

        // The gesture loop restarts whenever zoomFraction or touchSlop changes.
        Box(
            modifier = modifier
                .fillMaxSize()
                .pointerInput(zoomableState.zoomFraction, touchSlop) {
                    // Listens on the Initial pass so the zoom gestures inside ZoomableAsyncImage
                    // do not hide the moves from it. Only the first pointer's vertical travel is
                    // summed, until every pointer lifts.
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false)
                        var totalDrag = 0f
                        do {
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            val change = event.changes.first()
                            totalDrag += change.position.y - change.previousPosition.y
                        } while (event.changes.any { it.pressed })
                        // A vertical swipe counts only while the image is not zoomed in
                        if ((zoomableState.zoomFraction ?: 0f) == 0f && totalDrag > touchSlop) {
                            // Only downward travel counts. A 30 px swipe with a touchSlop of 8 px
                            // fires, while the −30 px of an upward swipe does not. A null
                            // zoomFraction is treated as unzoomed.
                            onZoomStopped()
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // A tap on the image reports onZoomStarted, while the zoom itself is driven by
            // externalZoomState.
            ZoomableAsyncImage(
                model = resolvedFile,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                state = externalZoomState,
                imageLoader = imageLoader,
                onClick = { onZoomStarted() }
            )
        }
    }
}
