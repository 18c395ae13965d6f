/*
 * Holds stateless composables for two separate areas: an audio panel that swaps between a
 * permission prompt, a live level waveform and an idle hint, and sync settings UI with a row of
 * per-category counts and a pair of switch tiles. Nothing is remembered across recompositions;
 * each branch, colour and text comes from the parameters of that call. User actions leave only
 * through the supplied callbacks, so every state change has to come back from the caller as new
 * arguments.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneSwitchTile
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncCategory
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncCategoryStats

/**
 * The order of the when makes permission the gate: without it, neither isRecording nor levels has
 * any effect; with it, isRecording chooses between the live waveform fed by levels and the idle
 * graphic.
 */
@Composable
internal fun AudioPermissionPanel(
    hasAudioRecordingPermission: Boolean,
    isRecording: Boolean,
    levels: List<Float>,
    onRequestPermission: () -> Unit,
) {
    // Every branch child sets align(Alignment.Center) itself, so the TopStart default applies only
    // to content added without its own alignment.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            !hasAudioRecordingPermission -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .size(64.dp)
                                .clip(CircleShape)
                                .background(
                                    MaterialTheme.colorScheme.surfaceContainerHighest,
                                ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.mic_off_24px),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = "Microphone access required",
                        color = MaterialTheme.colorScheme.onSurface,
                        style =
                            MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Medium,
                            ),
                    )

                    Spacer(modifier = Modifier.height(6.dp))

                    Text(
                        text = "Allow June to access your microphone to record audio",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color =
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                alpha = 0.75f,
                            ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )

                    Spacer(modifier = Modifier.height(18.dp))

                    // The button only forwards the tap. The panel leaves this branch only when the
                    // caller recomposes it with hasAudioRecordingPermission set to true.
                    Button(
                        onClick = onRequestPermission,
                        shape = CircleShape,
                    ) {
                        Text("Grant Access")
                    }
                }
            }

            isRecording -> {
                // levels is passed through as given. The waveform fills the width at a fixed 180dp
                // height, centered within the 24dp padded box.
                LiveWaveformCanvas(
                    levels = levels,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(180.dp)
                            .align(Alignment.Center),
                )
            }

            else -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The idle graphic has a fixed 180dp by 48dp size, so its look does not depend
                    // on the panel's width.
                    IdleWaveformGraphic(
                        modifier = Modifier.width(180.dp).height(48.dp),
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = "Tap record to start",
                        color =
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                alpha = 0.7f,
                            ),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Lays out one category as six Text cells that share the row width by weight: the title has 1.35
 * and each of the five numeric columns has 0.7. The total is 4.85, so the title gets about 28% of
 * the width after padding and each number column about 14%. Leaf categories are emphasised through
 * colour and font weight.
 */
@Composable
private fun SyncCategoryRow(
    category: SyncCategory,
    isLeafCategory: Boolean,
    stats: SyncCategoryStats,
    isSyncing: Boolean,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 9.dp, end = 12.dp, bottom = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(category.titleRes),
            modifier = Modifier.weight(1.35f),
            color =
                if (isLeafCategory) {
                    MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
            fontWeight = if (isLeafCategory) FontWeight.Bold else FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Only a null count falls back to the dash; a count of 0 renders as "0".
        Text(
            text = stats.localCount?.toString() ?: "—",
            modifier = Modifier.weight(0.7f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (isLeafCategory) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stats.remoteCount?.toString() ?: "—",
            modifier = Modifier.weight(0.7f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (isLeafCategory) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The number shows only while isSyncing and the count is above zero, but the colour and
        // weight depend only on the count. With pendingUploads=3 and isSyncing=false, the cell
        // draws a bold dash in the primary colour, not a faded one.
        Text(
            text =
                if (isSyncing && stats.pendingUploads > 0) {
                    stats.pendingUploads.toString()
                } else {
                    "—"
                },
            modifier = Modifier.weight(0.7f),
            color =
                if (stats.pendingUploads > 0) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f)
                },
            fontWeight = if (stats.pendingUploads > 0) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Uses the same rule as the uploads cell, with the tertiary colour marking pending
        // downloads.
        Text(
            text =
                if (isSyncing && stats.pendingDownloads > 0) {
                    stats.pendingDownloads.toString()
                } else {
                    "—"
                },
            modifier = Modifier.weight(0.7f),
            color =
                if (stats.pendingDownloads > 0) {
                    MaterialTheme.colorScheme.tertiary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f)
                },
            fontWeight = if (stats.pendingDownloads > 0) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Uses the same rule again, with the error colour marking pending deletions.
        Text(
            text =
                if (isSyncing && stats.pendingDeletions > 0) {
                    stats.pendingDeletions.toString()
                } else {
                    "—"
                },
            modifier = Modifier.weight(0.7f),
            color =
                if (stats.pendingDeletions > 0) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f)
                },
            fontWeight = if (stats.pendingDeletions > 0) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Emits two tiles with no container of their own, so they stack in whatever layout the caller
 * composes them in. Each tile takes its checked value from the caller and reports toggles through
 * the matching callback. Nothing here keeps the new value.
 */
@Composable
fun SyncSettingsTiles(
    autoSync: Boolean,
    onAutoSyncChange: (Boolean) -> Unit,
    wifiOnly: Boolean,
    onWifiOnlyChange: (Boolean) -> Unit,
) {
    JuneSwitchTile(
        checked = autoSync,
        label = stringResource(R.string.automatic_sync),
        onCheckedChange = onAutoSyncChange,
        iconRes = R.drawable.cloud_sync_24px,
    )
    JuneSwitchTile(
        checked = wifiOnly,
        label = stringResource(R.string.wifi_only_sync),
        onCheckedChange = onWifiOnlyChange,
        iconRes = R.drawable.wifi_24px,
    )
}
