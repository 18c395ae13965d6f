package com.zaltafen.june.presentation.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.util.resolveMediaFile
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState
import com.zaltafen.june.presentation.components.lightbox.generateLightboxPreview
import com.zaltafen.june.presentation.components.lightbox.loadLightboxPresets
import com.zaltafen.june.presentation.components.sheets.MediaInfoSheet
import com.zaltafen.june.presentation.components.sheets.isLargeMedia
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.EditorAction
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.saket.telephoto.zoomable.coil.ZoomableAsyncImage
import org.koin.compose.koinInject

/**
 * The full-screen media viewer (source level; the first commit's JuneMediaLightbox and its
 * lightbox/ pieces are composer-level and stay unbuilt). A pager over [mediaPaths] starting at
 * [initialIndex]: photos zoom (telephoto), videos play (media3). The top bar shows the date and:
 * - a compress button: compress mode offers the presets with the original and compressed sizes;
 *   saving compresses the stored file in place (its original kept), ORIGINAL puts it back;
 * - a menu with Info (the media info sheet), Move to front and Open entry, and Discard.
 *
 * Opened from an entry's editor ([onAction] set, the JournalMediaDetail route) the changes go to
 * the editor as its actions; opened from the Timeline (MediaViewerRoute) they go to the parent
 * entry in the repository, found by [journalId] or by the file's name.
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
    var refreshKey by remember { mutableIntStateOf(0) }
    var showInfo by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }

    val parentJournal by produceState<Journal?>(null, currentPath, journalId, refreshKey) {
        value = withContext(Dispatchers.IO) {
            journalId?.takeIf { it.isNotBlank() }?.let { journalRepo.getJournalById(it) }
                ?: currentPath?.let { journalRepo.getJournalByMediaFileName(File(it).name) }
        }
    }
    val metadata by produceState<MediaMetadata?>(null, currentPath, refreshKey, parentJournal) {
        value = currentPath?.let { path ->
            withContext(Dispatchers.IO) {
                MediaMetadataReader.readMediaMetadata(context, path, dateTime ?: parentJournal?.dateTime, parentJournal?.title, 0, false)
            }
        }
    }
    // The preset first offered follows the compression settings (photo quality, video height).
    val preferences = koinInject<JournalPreferences>()
    val photoQuality by preferences.photoQuality.collectAsState(initial = 80)
    val videoQuality by preferences.videoQuality.collectAsState(initial = 1080)
    val compression = remember(currentPath, photoQuality, videoQuality) {
        LightboxCompressionState(currentPath, context, photoQuality, videoQuality)
    }
    LaunchedEffect(compression, refreshKey) { loadLightboxPresets(compression, currentPath, context) }
    LaunchedEffect(compression, compression.isCompressMode, compression.selectedPreset) {
        generateLightboxPreview(compression, currentPath, context)
    }
    DisposableEffect(compression) {
        onDispose {
            CompressUtils.cleanupPreviewCache(compression.sessionPreviewCache)
            compression.sessionPreviewCache.clear()
        }
    }

    // Changes to the entry: through the editor when opened from it, else to the stored entry.
    fun updateEntry(editorAction: EditorAction, change: (List<String>) -> List<String>) {
        val handler = onAction
        if (handler != null) {
            handler(editorAction)
        } else {
            val journal = parentJournal ?: return
            scope.launch {
                withContext(Dispatchers.IO) {
                    journalRepo.updateJournal(journal.copy(images = change(journal.images), updatedAt = System.currentTimeMillis()))
                }
            }
        }
    }

    fun applyCompression(path: String) {
        val preset = compression.selectedPreset ?: CompressionPreset.MEDIUM
        scope.launch {
            compression.isCompressing = true
            val changed = withContext(Dispatchers.IO) {
                CompressUtils.compressInPlace(context, path, preset, MediaMetadataReader.isVideoPath(path))
            }
            if (changed) {
                val name = File(path).name
                // The app's loader and Coil's default one may each hold the old bitmap.
                listOf(imageLoader, Coil.imageLoader(context)).forEach { loader ->
                    loader.memoryCache?.let { cache ->
                        cache.keys.filter { it.key.contains(name) }.forEach { cache.remove(it) }
                    }
                }
                refreshKey++
            }
            CompressUtils.cleanupPreviewCache(compression.sessionPreviewCache)
            compression.sessionPreviewCache.clear()
            compression.isCompressing = false
            compression.isCompressMode = false
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 16.dp,
            userScrollEnabled = !compression.isCompressMode,
            key = { paths.getOrElse(it) { "" } },
        ) { page ->
            val path = paths[page]
            // In compress mode the current page shows the selected preset's preview.
            val shownPath = if (page == pagerState.currentPage && compression.isCompressMode) {
                compression.selectedPreset?.let { compression.sessionPreviewCache[it]?.previewPath } ?: path
            } else path
            if (MediaMetadataReader.isVideoPath(path)) {
                LightboxVideo(resolveMediaFile(context, shownPath))
            } else {
                val file = remember(shownPath, refreshKey) { resolveMediaFile(context, shownPath) }
                ZoomableAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(if (shownPath.startsWith("content://")) shownPath else file)
                        .memoryCacheKey("$shownPath#$refreshKey#${file.length()}")
                        .build(),
                    contentDescription = path.substringAfterLast('/'),
                    modifier = Modifier.fillMaxSize(),
                    imageLoader = imageLoader,
                )
            }
        }

        val iconColors = IconButtonDefaults.iconButtonColors(contentColor = Color.White)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f))
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            JuneBackButton(
                onClick = {
                    if (compression.isCompressMode) compression.isCompressMode = false else navigator.navigateBack()
                },
                colors = iconColors,
            )
            if (compression.isCompressMode) {
                val selected = compression.selectedPreset
                val preview = selected?.let { compression.sessionPreviewCache[it] }
                val currentSize = metadata?.fileSizeBytes ?: 0L
                val isCurrent = selected == null || selected == (compression.appliedPreset ?: CompressionPreset.ORIGINAL)
                val canSave = !compression.isGeneratingPreview && !compression.isCompressing && !isCurrent && selected != null &&
                    (selected == CompressionPreset.ORIGINAL || (preview != null && !preview.isAlreadyOptimal && preview.savingsPercent > 0))
                val status = when {
                    compression.isGeneratingPreview -> "Estimating..."
                    isCurrent || preview == null -> FileUtils.formatBytes(currentSize)
                    selected == CompressionPreset.ORIGINAL -> "${FileUtils.formatBytes(currentSize)} \u2192 ${FileUtils.formatBytes(preview.originalSizeBytes)}"
                    else -> "${FileUtils.formatBytes(currentSize)} \u2192 ${FileUtils.formatBytes(preview.compressedSizeBytes)}"
                }
                Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        CompressionPreset.entries.filter { it in compression.availablePresets }.forEach { preset ->
                            FilterChip(
                                selected = preset == selected,
                                onClick = { compression.selectedPreset = preset },
                                label = { Text(preset.label) },
                            )
                        }
                    }
                    Text(status, color = Color.White, style = MaterialTheme.typography.labelSmall)
                }
                if (compression.isCompressing) {
                    CircularProgressIndicator(Modifier.padding(8.dp), color = Color.White)
                } else {
                    IconButton(onClick = { currentPath?.let { applyCompression(it) } }, enabled = canSave, colors = iconColors) {
                        Icon(painterResource(R.drawable.check_24px), stringResource(R.string.action_save))
                    }
                }
            } else {
                val millis = metadata?.dateTakenMillis ?: dateTime ?: parentJournal?.dateTime
                    ?: currentPath?.let { File(it).lastModified() } ?: System.currentTimeMillis()
                Text(
                    SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(millis)),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                )
                IconButton(
                    onClick = {
                        if (currentPath != null && !compression.isCompressing) {
                            compression.selectedPreset = compression.pickDefaultPreset()
                            compression.isCompressMode = true
                            onCompress?.invoke(currentPath)
                        }
                    },
                    colors = iconColors,
                ) {
                    Icon(painterResource(R.drawable.compress_24px), "Compress")
                }
                Box {
                    IconButton(onClick = { menuOpen = true }, colors = iconColors) {
                        Icon(painterResource(R.drawable.more_vert_24px), stringResource(R.string.cd_more_options))
                    }
                    DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.action_info)) },
                            leadingIcon = { Icon(painterResource(R.drawable.info_24px), null) },
                            onClick = {
                                menuOpen = false
                                showInfo = true
                            },
                        )
                        val canChangeEntry = onAction != null || parentJournal != null
                        if (canChangeEntry && isEditable && currentPath != null && pagerState.currentPage > 0) {
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.move_to_front)) },
                                onClick = {
                                    menuOpen = false
                                    updateEntry(EditorAction.MoveImageToFront(currentPath)) { listOf(currentPath) + (it - currentPath) }
                                    paths = listOf(currentPath) + (paths - currentPath)
                                    scope.launch { pagerState.scrollToPage(0) }
                                },
                            )
                        }
                        val parent = parentJournal
                        if (onAction == null && parent != null) {
                            DropdownMenuItem(
                                text = { Text("Open entry") },
                                leadingIcon = { Icon(painterResource(R.drawable.open_in_new_24px), null) },
                                onClick = {
                                    menuOpen = false
                                    navigator.openJournal(parent.id)
                                },
                            )
                        }
                        if (canChangeEntry && isEditable && currentPath != null) {
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.action_discard)) },
                                leadingIcon = { Icon(painterResource(R.drawable.delete_24px), null) },
                                onClick = {
                                    menuOpen = false
                                    updateEntry(EditorAction.RemoveImage(currentPath)) { it - currentPath }
                                    paths = paths - currentPath
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    val info = metadata
    if (showInfo && info != null) {
        MediaInfoSheet(
            metadata = info,
            onDismissRequest = { showInfo = false },
            createdAt = dateTime,
            journal = parentJournal,
            isBacklinked = onAction == null && parentJournal != null,
            isLarge = isLargeMedia(info),
            onAction = {
                showInfo = false
                parentJournal?.let { navigator.openJournal(it.id) }
            },
            onNavigate = {
                showInfo = false
                if (currentPath != null) {
                    compression.selectedPreset = compression.pickDefaultPreset()
                    compression.isCompressMode = true
                }
            },
        )
    }
}

/** A stored video, looping, with the player's own controls. */
@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
@Composable
private fun LightboxVideo(file: File) {
    val context = LocalContext.current
    val player = remember(file) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            repeatMode = Player.REPEAT_MODE_ONE
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(
        factory = { PlayerView(it).apply { this.player = player } },
        modifier = Modifier.fillMaxSize(),
    )
}
