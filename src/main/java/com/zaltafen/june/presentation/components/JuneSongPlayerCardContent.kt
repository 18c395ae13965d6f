/*
 * Lays out the player card in layers inside one BoxWithConstraints: a faded full-bleed thumbnail,
 * then the pulse circle, then a column with album art, link controls, title, artist, slider and
 * repeat toggle, and last the play/pause button. Later children draw over earlier ones, so the
 * play/pause button sits on top at the center end. Button, art and icon sizes are fractions of the
 * card's maximum height, so they scale with the card. The animatables are only read here to draw
 * the pulse, and the tap counter is only incremented here; the caller's effect reacts to it.
 */
package com.zaltafen.june.presentation.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongSourceType
import com.zaltafen.june.presentation.theme.DynamicThemeColors
import ir.mahozad.multiplatform.wavyslider.material3.WavySlider

/**
 * The opt-in covers the experimental expressive API used for the repeat toggle's shapes.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
internal fun JuneSongPlayerCardContent(
    details: SongDetails,
    colors: DynamicThemeColors,
    scaleAnimatable: Animatable<Float, *>,
    alphaAnimatable: Animatable<Float, *>,
    links: List<Pair<String, String>>,
    context: Context,
    sizeFraction: Float,
    onSeek: (Float) -> Unit,
    seekEnabled: Boolean,
    onSeekFinished: () -> Unit,
    isRepeatEnabled: Boolean,
    onRepeatClick: () -> Unit,
    isPlaying: Boolean,
    isBuffering: Boolean,
    onPlayPause: () -> Unit,
    progressState: MutableIntState,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // With a card 300 dp tall, a small button is 30 dp and a large one 39 dp.
        val smallButton = maxHeight * 0.1f
        val largeButton = maxHeight * 0.13f

        // Drawn first so all other layers sit above this 25% opacity backdrop.
        RestrictedAsyncImage(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.25f),
            url = details.thumbnailUrl,
            localPath = details.localThumbnailPath,
            contentDescription = null,
            iconTint = colors.onSurfaceVariant.copy(alpha = 0.5f)
        )

        // Pulse circle behind the play/pause button
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 36.dp),
            contentAlignment = Alignment.Center
        ) {
            // The diameter is 20% of the maximum height, so 60 dp on a 300 dp card and up to 90 dp
            // at the 1.5x peak. Reading the animatable values here recomposes the circle on each
            // animation frame.
            Box(
                modifier = Modifier
                    .size(this@BoxWithConstraints.maxHeight * 0.2f)
                    .scale(scaleAnimatable.value)
                    .alpha(alphaAnimatable.value)
                    .background(
                        color = colors.primaryContainer.copy(alpha = 0.5f),
                        shape = CircleShape
                    )
            )
        }

        // The column draws over the backdrop and the pulse circle but under the play/pause box
        // that is added after it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {
            // Album art and link row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Album Art
                Box(
                    modifier = Modifier
                        .size(this@BoxWithConstraints.maxHeight * 0.42f)
                        .clip(RoundedCornerShape(16.dp))
                        .shadow(8.dp, RoundedCornerShape(16.dp))
                        .background(colors.secondaryContainer, RectangleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Album art is 42% of the card height, so about 126 dp on a 300 dp card.
                    RestrictedAsyncImage(
                        modifier = Modifier.fillMaxSize(),
                        url = details.thumbnailUrl,
                        localPath = details.localThumbnailPath,
                        contentDescription = "Album Art",
                        iconSize = 32f,
                        iconTint = colors.onSurfaceVariant.copy(alpha = 0.5f)
                    )
                }
                // The weighted spacer pushes the link controls to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Local files have no streaming link to open
                val isLocalAudio = details.sourceType == SongSourceType.LOCAL_FILE ||
                    (details.localPreviewPath != null && details.previewUrl == null)

                // isLocalAudio is true for LOCAL_FILE songs, or when a local preview exists
                // without a remote preview URL. The Listen menu shows only for non-local songs
                // with at least one link, and the menu box is shifted 12 dp up.
                if (!isLocalAudio && links.isNotEmpty()) {
                    Box(modifier = Modifier.offset(y = (-12).dp)) {
                        // This state is remembered inside the branch, so it resets to closed
                        // whenever the branch leaves composition.
                        val menuExpanded = remember { mutableStateOf(false) }
                        // The trailing lambda is the anchor button. The remembered dismiss lambda
                        // keeps the same identity across recompositions and closes the menu.
                        ListenDropdownMenu(
                            links,
                            menuExpanded.value,
                            remember { { menuExpanded.value = false } }
                        ) {
                            TextButton(onClick = { menuExpanded.value = true }) {
                                Text(text = "Listen", color = colors.onSurface)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }

                // Local audio gets a folder badge that cannot be clicked, in place of the provider
                // link button.
                if (isLocalAudio) {
                    Box(
                        modifier = Modifier.size(smallButton),
                        contentAlignment = Alignment.Center
                    ) {
                        // The circle is 83% of the button and the icon 55%, so a 30 dp button has
                        // a 24.9 dp circle and a 16.5 dp icon.
                        Surface(
                            modifier = Modifier.size(smallButton * 0.83f),
                            shape = CircleShape,
                            color = colors.primaryContainer
                        ) {}
                        Icon(
                            painter = painterResource(R.drawable.folder_open_24px),
                            contentDescription = "Local Audio",
                            modifier = Modifier.size(smallButton * 0.55f),
                            tint = colors.onPrimaryContainer
                        )
                    }
                } else {
                    // With no preview provider set, Spotify is assumed.
                    val provider = details.previewUrlProvider ?: "Spotify"
                    // "Deezer" and "Apple Music" pick their own links, and any other name uses the
                    // Spotify link. If the chosen link is null, the first entry of links is used.
                    // For example, provider "Deezer" with no Deezer link opens the first listed
                    // link, while the icon still follows the provider. If no URL results, the
                    // button below is not clickable, so openInBrowser is never reached with null
                    // from here.
                    val url = when (provider) {
                        "Deezer" -> details.links.deezer
                        "Apple Music" -> details.links.appleMusic
                        else -> details.links.spotify
                    } ?: links.firstOrNull()?.second

                    // Provider link button
                    Box(
                        modifier = Modifier
                            .size(smallButton)
                            .clip(CircleShape)
                            .clickable(enabled = url != null, onClick = { openInBrowser(context, url) }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The circle uses inverted container colors, and the icon drawn over it is
                        // the full button size, slightly larger than the 83% circle.
                        Surface(
                            modifier = Modifier.size(smallButton * 0.83f),
                            shape = CircleShape,
                            color = colors.onPrimaryContainer
                        ) {}
                        Icon(
                            painter = painterResource(getPlatformIcon(provider)),
                            contentDescription = "Open $provider",
                            modifier = Modifier.size(smallButton),
                            tint = colors.primaryContainer
                        )
                    }
                }
            }

            // This spacer takes the leftover height, pushing the title, artist, slider and
            // controls to the bottom.
            Spacer(Modifier.weight(1f))

            // Title and artist
            Column(
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The title is one ellipsized line that stops 80 dp short of the end, unlike the
                // artist line below it.
                Text(
                    text = details.title,
                    color = colors.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(end = 80.dp)
                )
                Text(
                    text = details.artistName,
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Bottom Section: Static Controls Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The slider shows the caller's progress fraction, sends drag values to onSeek and
                // calls onSeekFinished on release. Its thumb grows from 12 to 16 dp while playing
                // and uses the variant color when seeking is disabled.
                Spacer(modifier = Modifier.width(4.dp))

                // Slider
                WavySlider(
                    value = sizeFraction,
                    onValueChange = onSeek,
                    modifier = Modifier.weight(1f),
                    enabled = seekEnabled,
                    onValueChangeFinished = onSeekFinished,
                    colors = SliderDefaults.colors(
                        thumbColor = colors.onSurface,
                        activeTrackColor = colors.onSurface,
                        inactiveTrackColor = colors.onSurface.copy(alpha = 0.2f)
                    ),
                    waveHeight = 4.dp,
                    waveThickness = 2.dp,
                    trackThickness = 4.dp,
                    thumb = {
                        Box(
                            modifier = Modifier
                                .size(if (isPlaying) 16.dp else 12.dp)
                                .background(
                                    if (seekEnabled) colors.onSurface else colors.onSurfaceVariant,
                                    CircleShape
                                )
                        )
                    }
                )

                Spacer(modifier = Modifier.width(12.dp))

                // The new checked value is ignored and onRepeatClick is called instead, so the
                // toggle shows whatever isRepeatEnabled the caller passes back. The container is
                // transparent when unchecked.
                FilledIconToggleButton(
                    checked = isRepeatEnabled,
                    onCheckedChange = { onRepeatClick() },
                    shapes = IconButtonDefaults.toggleableShapes(),
                    modifier = Modifier.size(largeButton),
                    colors = IconButtonDefaults.filledIconToggleButtonColors(
                        containerColor = Color.Transparent,
                        checkedContainerColor = colors.primaryContainer
                    )
                ) {
                    // The icon is 8% of the card height, for example 24 dp inside a 39 dp button
                    // on a 300 dp card.
                    Icon(
                        painter = painterResource(R.drawable.repeat_24px),
                        contentDescription = "Toggle Repeat",
                        modifier = Modifier.size(this@BoxWithConstraints.maxHeight * 0.08f),
                        tint = if (isRepeatEnabled) colors.onPrimaryContainer else colors.onSurface
                    )
                }
            }
        }
        // Declared last, so the play/pause button draws above the column and the pulse circle, 24
        // dp from the end.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Each tap also bumps the counter that starts the pulse animation
            val onPlayPauseClick: () -> Unit = remember(onPlayPause) {
                {
                    // The wrapper is rebuilt only when onPlayPause changes. It calls the playback
                    // callback first, then bumps the counter, so the pulse plays on every tap.
                    onPlayPause()
                    progressState.intValue += 1
                }
            }
            PlayPauseButton(
                isPlaying = isPlaying,
                // While buffering a tap does nothing and the icon is dimmed.
                isEnabled = !isBuffering,
                enabled = seekEnabled,
                onClick = onPlayPauseClick,
                containerColor = colors.primaryContainer,
                contentColor = colors.onPrimaryContainer
            )
        }
    }
}
