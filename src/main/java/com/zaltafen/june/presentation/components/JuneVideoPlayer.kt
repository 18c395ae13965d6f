/*
 * Builds the Compose pieces for a media screen. The main piece is a looping video player that
 * wraps a Media3 PlayerView in an AndroidView. A player callback feeds isPlayerPlaying. That flag
 * drives the auto-hide timer, which overlay is shown and the play/pause icons. A transparent Box
 * over the video sorts touches into taps (toggle the controls or click through) and fullscreen
 * pinch/pan gestures, which write scale and offsets that a graphicsLayer applies. The file also
 * has an image loader that prefers a local file and loads remote URLs only when internet is
 * allowed, two play/pause toggle buttons, and helpers that map streaming links to labelled menu
 * items and icons.
 */
package com.zaltafen.june.presentation.components

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.PlatformLinks
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@UnstableApi
@Composable
fun JuneVideoPlayer(
    uri: Uri,
    showUi: Boolean,
    onShowUiChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    isTransitioning: Boolean,
    isFullscreen: Boolean,
    onZoomChange: (Boolean) -> Unit,
    isDark: Boolean
) {
    // Only the callback given to rememberManagedExoPlayer writes this flag. The auto-hide timer,
    // both overlays' visibility and the button icons all read it.
    var isPlayerPlaying by remember { mutableStateOf(false) }
    // Holds whether playback was running when a transition began, so only a video that was playing
    // resumes afterwards. It is cleared once playback resumes.
    var wasPlaying by remember { mutableStateOf(false) }
    // Starts muted; the volume effect maps true to 0 and false to 1.
    var isMuted by remember { mutableStateOf(true) }
    // Both values are in milliseconds and are refreshed every 500 ms by the polling effect. They
    // feed only the remaining-time label.
    var position by remember { mutableLongStateOf(0L) }
    var duration by remember { mutableLongStateOf(0L) }
    // Gesture updates clamp scale to at least 1. The offsets are non-zero only while scale is
    // above 1 and are reset to 0 when it falls back.
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    val exoPlayer = rememberManagedExoPlayer(uri) { isPlayerPlaying = it }

    // Pause and reset zoom while transitioning, resume afterwards
    LaunchedEffect(isTransitioning) {
        if (isTransitioning) {
            // Captured before pause() so the value saved is the playing state from before this
            // effect acted.
            wasPlaying = isPlayerPlaying
            exoPlayer.pause()
            scale = 1f
            offsetX = 0f
            offsetY = 0f
            // Reports that zoom ended, matching the scale reset just above.
            onZoomChange(false)
        } else if (wasPlaying) {
            exoPlayer.play()
            wasPlaying = false
        }
    }

    // Keying on the player makes this run for every player that enters composition, so the current
    // item loops forever.
    LaunchedEffect(exoPlayer) {
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
    }

    LaunchedEffect(exoPlayer, isMuted) {
        exoPlayer.volume = if (isMuted) 0f else 1f
    }

    // Polls until the effect leaves composition or exoPlayer changes; cancellation happens at the
    // delay. Media3 reports an unknown duration as a negative constant, which is why duration is
    // clamped to 0.
    LaunchedEffect(exoPlayer) {
        while (true) {
            duration = exoPlayer.duration.coerceAtLeast(0L)
            position = exoPlayer.currentPosition
            delay(500)
        }
    }

    // The pointerInput block below restarts only when isTransitioning, isFullscreen or touchSlop changes. These
    // wrappers let it read the latest callbacks and showUi without restarting the gesture loop.
    val currentOnShowUiChange by rememberUpdatedState(onShowUiChange)
    val currentShowUi by rememberUpdatedState(showUi)
    val currentOnClick by rememberUpdatedState(onClick)
    val currentOnZoomChange by rememberUpdatedState(onZoomChange)

    // Auto-hide the controls while the video is playing
    LaunchedEffect(showUi, isPlayerPlaying) {
        if (showUi && isPlayerPlaying) {
            delay(3000)
            onShowUiChange(false)
        }
    }

    val viewConfiguration = androidx.compose.ui.platform.LocalViewConfiguration.current
    // Measured in pixels. A press counts as a tap only if the accumulated pan stays within this
    // distance and zoom stays exactly 1.
    val touchSlop = viewConfiguration.touchSlop

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDark) Color.Black else Color.White, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    // useController is off because the overlays below supply every control.
                    player = exoPlayer
                    useController = false
                    setShutterBackgroundColor(
                        if (isDark) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                    )
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationX = offsetX
                    translationY = offsetY
                },
            update = { playerView ->
                playerView.setShutterBackgroundColor(
                    if (isDark) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                )
            }
        )

        // Pinch-to-zoom and pan in fullscreen; a plain tap toggles the UI or clicks through
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(isTransitioning, isFullscreen, touchSlop) {
                    // Gesture handling is off during transitions. isTransitioning is a key, so the
                    // block restarts with detection on when the transition ends.
                    if (isTransitioning) return@pointerInput
                    awaitEachGesture {
                        // requireUnconsumed = false lets a gesture start even if something else
                        // already consumed the down event.
                        awaitFirstDown(requireUnconsumed = false)
                        var isGesture = false
                        var totalPan = Offset.Zero
                        do {
                            val event = awaitPointerEvent()
                            val zoom = event.calculateZoom()
                            val pan = event.calculatePan()
                            totalPan += pan
                            // Pans are summed across events. For example, pans of (3,0) then (0,4)
                            // give a distance of 5, which stays a tap with touchSlop 8. Any zoom
                            // factor other than exactly 1 marks a gesture at once.
                            if (!isGesture && (zoom != 1f || totalPan.getDistance() > touchSlop)) {
                                isGesture = true
                            }
                            // Zoom and pan apply only in fullscreen, and only with two or more
                            // pointers or while already zoomed. A one-finger drag at scale 1
                            // therefore changes nothing but still stops being a tap. For example,
                            // scale 1.5 times a pinch of 0.5 gives 0.75, which is clamped to 1,
                            // and the offsets are reset.
                            if (isGesture && isFullscreen && (event.changes.size > 1 || scale > 1f)) {
                                scale = (scale * zoom).coerceAtLeast(1f)
                                if (scale > 1f) {
                                    offsetX += pan.x
                                    offsetY += pan.y
                                } else {
                                    offsetX = 0f
                                    offsetY = 0f
                                }
                                currentOnZoomChange(scale > 1f)
                                event.changes.forEach { it.consume() }
                            }
                        } while (event.changes.any { it.pressed })
                        // A release with no gesture is a tap. In fullscreen it toggles the
                        // controls using the latest showUi; otherwise it forwards the click.
                        if (!isGesture) {
                            if (isFullscreen) currentOnShowUiChange(!currentShowUi) else currentOnClick()
                        }
                    }
                }
        )

        // Unified Play/Pause Control
        if (isFullscreen) {
            // Visible while paused or while the controls are shown, so a paused video keeps its
            // button on screen.
            AnimatedVisibility(
                visible = !isPlayerPlaying || showUi,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // isEnabled and enabled are both passed as true, so every press reaches the
                // player.
                PlayPauseButton(
                    isPlaying = isPlayerPlaying,
                    isEnabled = true,
                    enabled = true,
                    onClick = { if (isPlayerPlaying) exoPlayer.pause() else exoPlayer.play() },
                    containerColor = if (isDark) Color.White.copy(alpha = 0.8f) else Color.Black.copy(alpha = 0.8f),
                    contentColor = if (isDark) Color.Black else Color.White
                )
            }
        }

        // Preview overlay (play/pause, remaining time, mute) outside fullscreen
        AnimatedVisibility(
            visible = !isFullscreen && !isTransitioning && (showUi || !isPlayerPlaying),
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            val containerColor = if (isDark) Color.Black.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.5f)
            val contentColor = if (isDark) Color.White else Color.Black
            Box(modifier = Modifier.fillMaxSize().padding(8.dp)) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    SmallPlayPauseButton(
                        isPlaying = isPlayerPlaying,
                        isEnabled = true,
                        onClick = {
                            if (isPlayerPlaying) exoPlayer.pause() else exoPlayer.play()
                            onShowUiChange(true)
                        },
                        containerColor = containerColor,
                        contentColor = contentColor
                    )
                }
                // Integer division drops the partial second. For example, duration 95,400 and
                // position 20,000 give 75 s, shown as "1:15". Before the duration is known, the
                // value clamps to 0 and shows "0:00".
                val remainingSeconds = (duration - position).coerceAtLeast(0L) / 1000
                Text(
                    text = "%d:%02d".format(remainingSeconds / 60, remainingSeconds % 60),
                    color = contentColor,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
                // Flipping isMuted re-runs the volume effect keyed on it.
                Surface(
                    onClick = { isMuted = !isMuted },
                    shape = CircleShape,
                    color = containerColor,
                    contentColor = contentColor,
                    modifier = Modifier.align(Alignment.BottomEnd)
                ) {
                    Icon(
                        painter = painterResource(
                            if (isMuted) R.drawable.volume_off_24px else R.drawable.volume_up_24px
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .size(16.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun RestrictedAsyncImage(
    modifier: Modifier,
    url: String?,
    localPath: String?,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    errorIcon: Int = R.drawable.music_note_24px,
    iconSize: Float = 24f,
    iconTint: Color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val internetAllowed = com.zaltafen.june.presentation.theme.LocalInternetAllowed.current
    // Recomputed only when localPath changes. A non-null result takes priority over url.
    val localFile = remember(localPath) {
        com.zaltafen.june.presentation.util.resolveSongMedia(context, localPath, "art")
    }

    // Remote images are only loaded when internet access is allowed
    val finalModel = remember(url, localFile, internetAllowed) {
        // For example, with no local file and internet disallowed the model is null. No request is
        // built and the fallback icon is shown.
        localFile ?: if (internetAllowed) url else null
    }

    val imageRequest = remember(finalModel, context) {
        // A null request gives AsyncImage a null model, so only the fallback icon below is drawn.
        if (finalModel == null) null
        else coil.request.ImageRequest.Builder(context)
            .data(finalModel)
            .transitionFactory(coil.transition.Transition.Factory.NONE)
            .diskCachePolicy(coil.request.CachePolicy.ENABLED)
            .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
            .build()
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        coil.compose.AsyncImage(
            model = imageRequest,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
        // The icon covers only the case with no model at all. A load that fails with a non-null
        // model shows no icon here.
        if (finalModel == null) {
            Icon(
                painter = androidx.compose.ui.res.painterResource(errorIcon),
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier.size(iconSize.dp)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PlayPauseButton(
    modifier: Modifier = Modifier.size(64.dp, 48.dp),
    isPlaying: Boolean,
    isEnabled: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color
) {
    // Press feedback shrinks the button to 0.9 and back over 100 + 100 ms. It runs in its own
    // coroutine, so onClick fires immediately without waiting for the animation.
    val scale = remember { Animatable(1f) }
    val scope = rememberCoroutineScope()

    val baseShape = RoundedCornerShape(16.dp)
    // The checked shape is the 16 dp rounded rectangle; other states use the library defaults.
    val shapes = IconButtonDefaults.toggleableShapes(checkedShape = baseShape)
    val colors = IconButtonDefaults.filledIconToggleButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = containerColor.copy(alpha = 0.5f),
        disabledContentColor = contentColor.copy(alpha = 0.5f),
        checkedContainerColor = containerColor,
        checkedContentColor = contentColor
    )

    FilledIconToggleButton(
        checked = isPlaying,
        onCheckedChange = {
            if (isEnabled) {
                scope.launch {
                    scale.animateTo(0.9f, animationSpec = tween(100))
                    scale.animateTo(1f, animationSpec = tween(100))
                }
                onClick()
            }
        },
        shapes = shapes,
        modifier = modifier.scale(scale.value),
        enabled = enabled,
        colors = colors
    ) {
        playPauseIcon(isPlaying, isEnabled, contentColor)
    }
}

/**
 * Names must match exactly the labels produced by toAvailableLinks; any other name falls back to
 * the music-note icon.
 */
fun getPlatformIcon(name: String): Int {
    return when (name) {
        "Spotify" -> R.drawable.spotify
        "Apple Music" -> R.drawable.applemusic
        "YouTube Music" -> R.drawable.youtubemusic
        "YouTube" -> R.drawable.youtube
        "Tidal" -> R.drawable.tidal
        "Amazon Music" -> R.drawable.amazonmusic
        "SoundCloud" -> R.drawable.soundcloud
        "Deezer" -> R.drawable.deezer
        else -> R.drawable.music_note_24px
    }
}

fun PlatformLinks.toAvailableLinks(): ArrayList<Pair<String, String>> {
    // Labels follow this fixed order and null links are dropped. For example, if only spotify and
    // tidal are set, the result is [("Spotify", url), ("Tidal", url)].
    return arrayListOf(
        spotify?.let { "Spotify" to it },
        appleMusic?.let { "Apple Music" to it },
        youtubeMusic?.let { "YouTube Music" to it },
        youtube?.let { "YouTube" to it },
        deezer?.let { "Deezer" to it },
        soundcloud?.let { "SoundCloud" to it },
        tidal?.let { "Tidal" to it },
        amazonMusic?.let { "Amazon Music" to it }
    ).filterNotNull().let { ArrayList(it) }
}

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun SmallPlayPauseButton(
    isPlaying: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier
) {
    // Uses the default toggle shapes and has no press animation, unlike PlayPauseButton.
    val shapes = IconButtonDefaults.toggleableShapes()
    val colors = IconButtonDefaults.filledIconToggleButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = containerColor.copy(alpha = 0.5f),
        disabledContentColor = contentColor.copy(alpha = 0.5f),
        checkedContainerColor = containerColor,
        checkedContentColor = contentColor
    )

    FilledIconToggleButton(
        checked = isPlaying,
        onCheckedChange = { if (isEnabled) onClick() },
        shapes = shapes,
        modifier = modifier.size(52.dp, 40.dp),
        enabled = true,
        colors = colors
    ) {
        playPauseIcon(isPlaying, isEnabled, contentColor)
    }
}

@Composable
fun ListenChip(
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color
) {
    // A circular clickable surface that renders ListenChipContent in the given colours.
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor
    ) {
        ListenChipContent()
    }
}

@Composable
fun ListenDropdownMenu(
    availableLinks: List<Pair<String, String>>,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // The menu sits in the same box as content, anchored at its top-start and offset 4 dp down.
    Box(contentAlignment = Alignment.TopStart) {
        content()
        JuneDropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            offset = androidx.compose.ui.unit.DpOffset(0.dp, 4.dp)
        ) {
            // Adds one item per (name, url) pair in list order. Each item receives the dismiss
            // callback along with the context.
            availableLinks.forEach { (platformName, url) ->
                platformMenuItem(platformName, url, context, onDismissRequest)
            }
        }
    }
}
