/*
 * Compression tiles for photos, videos and audio, all built the same way. Each has a SwitchRow for
 * on/off and, only while that setting is on, a ValueSliderRow over a fixed list of values. The
 * switch calls MediaCompressionToggleAction with the state rather than the new checked value. A
 * released slider sends the chosen value to AmoledTileActionLambda as a Float paired with the same
 * Int.
 */
package com.zaltafen.june.presentation.screens.settings.tiles

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R

/**
 * Compression of added photos: on/off, and the quality while it is on.
 */
@Composable
fun PhotoCompressionTile() {
    val (vm, state) = settingsVmState()
    Column {
        SwitchRow(stringResource(R.string.compress_photos), null, state.value.isCompressPhotosEnabled) {
            MediaCompressionToggleAction(2, state, vm)()
        }
        if (state.value.isCompressPhotosEnabled) {
            // Six stops from 50 to 100. A stored quality not in the list shows as 50, because
            // ValueSliderRow falls back to the first entry.
            ValueSliderRow(stringResource(R.string.photo_quality), listOf(50, 60, 70, 80, 90, 100), state.value.photoCompressionQuality, { "$it%" }) {
                AmoledTileActionLambda(vm, 18)(it.toFloat() to it)
            }
        }
    }
}

/**
 * Compression of added videos: on/off, and the resolution while it is on.
 */
@Composable
fun VideoCompressionTile() {
    val (vm, state) = settingsVmState()
    Column {
        SwitchRow(stringResource(R.string.compress_videos), null, state.value.isCompressVideosEnabled) {
            MediaCompressionToggleAction(0, state, vm)()
        }
        if (state.value.isCompressVideosEnabled) {
            // The resolutions are not evenly spaced, but the slider moves by index, so 480, 720
            // and 1080 sit at equal distances.
            ValueSliderRow(stringResource(R.string.video_quality), listOf(480, 720, 1080), state.value.videoCompressionQuality, { "${it}p" }) {
                AmoledTileActionLambda(vm, 17)(it.toFloat() to it)
            }
        }
    }
}

/**
 * Compression of recorded audio: on/off, and the bitrate while it is on.
 */
@Composable
fun AudioCompressionTile() {
    val (vm, state) = settingsVmState()
    Column {
        SwitchRow(stringResource(R.string.compress_audio), null, state.value.isCompressAudioEnabled) {
            MediaCompressionToggleAction(1, state, vm)()
        }
        if (state.value.isCompressAudioEnabled) {
            ValueSliderRow(stringResource(R.string.audio_quality), listOf(64, 96, 128, 192, 256), state.value.audioCompressionQuality, { "$it kbps" }) {
                AmoledTileActionLambda(vm, 19)(it.toFloat() to it)
            }
        }
    }
}
