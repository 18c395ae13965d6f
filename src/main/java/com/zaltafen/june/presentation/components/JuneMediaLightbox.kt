package com.zaltafen.june.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionSliderCard
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.LightboxInfoBottomSheet
import com.zaltafen.june.presentation.components.lightbox.LightboxMediaMetadataState
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import com.zaltafen.june.presentation.components.lightbox.LightboxMediaPager
import com.zaltafen.june.presentation.components.lightbox.LightboxSystemBarsEffect
import com.zaltafen.june.presentation.components.lightbox.generateLightboxPreview
import com.zaltafen.june.presentation.components.lightbox.loadLightboxPresets
import com.zaltafen.june.presentation.components.lightbox.readLightboxMediaMetadata
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.EditorAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * The full-screen media viewer, made of the first commit's lightbox pieces: a pager over
 * [mediaPaths] starting at [initialIndex] (LightboxMediaPager: photos zoom, videos play; a tap
 * shows or hides the bars, a swipe down closes), the top bar (LightboxTopBar: date, Info,
 * Compress, Discard; in compress mode the preset status and Save), the preset slider
 * (LightboxCompressionSliderCard) and the info sheet (LightboxInfoBottomSheet, whose entry card
 * opens the parent entry). Saving compresses the stored file in place, its original kept;
 * ORIGINAL puts it back (JuneMediaLightboxPreviewRefresh).
 *
 * Opened from an entry's editor ([onAction] set, the JournalMediaDetail route) a discard goes to
 * the editor as its action; opened from the Timeline (MediaViewerRoute) it goes to the parent
 * entry in the repository, found by [journalId] or by the file's name. [onCompress] hears of
 * each discarded path.
 */
@Composable
fun JuneMediaLightbox(
    mediaPaths: List<String>,
    initialIndex: Int,
    dateTime: Long?,
    journalId: String?,
    isEditable: Boolean,
    onCompress: ((String) -> Unit)?,
    onAction: ((EditorAction) -> Unit)? = null,
) {
    val context = LocalContext.current
    val navigator = koinInject<AppNavigator>()
    val journalRepo = koinInject<JournalRepository>()
    val scope = rememberCoroutineScope()
    val discardLock = remember { Mutex() }
    val imageLoader = koinInject<ImageLoader>()

    var paths by remember(mediaPaths) { mutableStateOf(mediaPaths) }
    if (paths.isEmpty()) {
        LaunchedEffect(Unit) { navigator.navigateBack() }
        Box(Modifier.fillMaxSize().background(Color.Black))
        return
    }
    val pagerState = rememberPagerState(initialPage = initialIndex.coerceIn(0, mediaPaths.lastIndex.coerceAtLeast(0))) { paths.size }
    val currentPath = paths.getOrNull(pagerState.currentPage)
    // Bumped after the stored file changed, so it is read and drawn again.
    val refreshTrigger = remember { mutableIntStateOf(0) }
    val newlyCompressedPaths = remember { mutableStateOf(emptySet<String>()) }
    val showInfo = remember { mutableStateOf(false) }
    val showChrome = remember { mutableStateOf(true) }
    var isZoomed by remember { mutableStateOf(false) }

    val parentJournal = remember { mutableStateOf<Journal?>(null) }
    LaunchedEffect(currentPath, journalId, refreshTrigger.intValue) {
        parentJournal.value = withContext(Dispatchers.IO) {
            journalId?.takeIf { it.isNotBlank() }?.let { journalRepo.getJournalById(it) }
                ?: currentPath?.let { journalRepo.getJournalByMediaFileName(File(it).name) }
        }
    }
    val metadataState by produceState<LightboxMediaMetadataState?>(null, currentPath, refreshTrigger.intValue, parentJournal.value) {
        value = currentPath?.let {
            LightboxMediaMetadataState(readLightboxMediaMetadata(context, it, dateTime, false, parentJournal), parentJournal.value, false, false, null)
        }
    }
    // The original kept by an earlier compression: its size is the "before" size, and it allows
    // a revert to ORIGINAL.
    val keptOriginal by produceState<File?>(null, currentPath, refreshTrigger.intValue) {
        value = currentPath?.let { withContext(Dispatchers.IO) { CompressUtils.getUncompressedOriginalFile(context, it) } }
    }
    // The preset first offered follows the compression settings (photo quality, video height).
    val preferences = koinInject<JournalPreferences>()
    val photoQuality by preferences.photoQuality.collectAsState(initial = 80)
    val videoQuality by preferences.videoQuality.collectAsState(initial = 1080)
    val compression = remember(currentPath, photoQuality, videoQuality) {
        LightboxCompressionState(currentPath, context, photoQuality, videoQuality)
    }
    LaunchedEffect(compression, refreshTrigger.intValue) { loadLightboxPresets(compression, currentPath, context) }
    LaunchedEffect(compression, compression.isCompressMode, compression.selectedPreset) {
        generateLightboxPreview(compression, currentPath, context)
    }
    DisposableEffect(compression, effect = CompressionStateDisposeLambda(compression))
    LightboxSystemBarsEffect(context, !showChrome.value && !compression.isCompressMode)
    // Compress starts with the default preset preselected and the bars kept.
    val onStartCompress = JuneMediaLightboxLambda1(currentPath, compression, true, showChrome)
    // The bars hidden for compress mode come back when it ends.
    LaunchedEffect(compression.isCompressMode) { if (!compression.isCompressMode) showChrome.value = true }

    // Discard: through the editor when opened from it, else from the stored entry.
    val parent = parentJournal.value
    val canDiscard = isEditable && currentPath != null && (onAction != null || parent != null)
    val onDiscard: (() -> Unit)? = if (!canDiscard) null else {
        {
            val path = currentPath!!
            val handler = onAction
            if (handler != null) {
                handler(EditorAction.RemoveImage(path))
            } else if (parent != null) {
                scope.launch {
                    discardLock.withLock {
                        withContext(Dispatchers.IO) {
                            val latest = journalRepo.getJournalById(parent.id) ?: parent
                            journalRepo.updateJournal(latest.copy(images = latest.images - path, updatedAt = System.currentTimeMillis()))
                        }
                    }
                }
            }
            onCompress?.invoke(path)
            paths = paths - path
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        LightboxMediaPager(
            pagerState, paths, context, imageLoader, compression,
            transparentBg = showChrome.value,
            isZoomed = isZoomed,
            isInfoSheetVisible = showInfo.value,
            isCompressing = compression.isCompressing,
            refreshKey = refreshTrigger.intValue,
            onZoomStarted = { showChrome.value = !showChrome.value },
            onZoomStopped = { navigator.navigateBack() },
            onRetry = {},
            onZoomChange = { isZoomed = it },
        )
        AnimatedVisibility(
            visible = showChrome.value || compression.isCompressMode,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The top bar (JuneMediaLightboxLambda2): the info sheet is its "preview", the kept
            // original its local file, a discard goes through onDiscard.
            JuneMediaLightboxLambda2(
                compression, currentPath?.let { MediaMetadataReader.isVideoPath(it) } == true, currentPath,
                metadataState ?: LightboxMediaMetadataState(null, parent, false, false, null), dateTime, keptOriginal,
                showChrome.value, navigator, scope, context, imageLoader, journalRepo,
                onDiscard?.let { discard -> { _: String -> discard() } }, showInfo, newlyCompressedPaths, refreshTrigger,
            )(this)
        }
        if (compression.isCompressMode) {
            LightboxCompressionSliderCard(
                preset = compression.selectedPreset ?: CompressionPreset.ORIGINAL,
                transparentBg = true,
                onPresetChange = JuneMediaLightboxLambda15(compression),
                modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(16.dp),
            )
        }
        val metadata = metadataState?.metadata
        LightboxInfoBottomSheet(
            visible = showInfo.value,
            onDismiss = { showInfo.value = false },
            metadata = metadata,
            mediaDateTakenMillis = dateTime,
            journal = parent,
            // The entry card shows when the lightbox was not opened from the entry itself.
            isVideo = onAction == null && parent != null,
            // Positionally these are the details list's backup state, pending backup, provider,
            // compression row, compressed and original-kept flags.
            isLocked = metadata?.isBackedUp == true,
            isShared = false,
            filePath = null,
            showLocation = true,
            showJournal = keptOriginal != null,
            isCompressed = keptOriginal != null,
            onOpenJournal = {
                showInfo.value = false
                parent?.let { navigator.openJournal(it.id) }
            },
            onOpenLocation = {
                showInfo.value = false
                onStartCompress()
            },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
