package com.zaltafen.june.presentation.screens.settings.tiles

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.SettingsAction

/**
 * Compression of added photos: on/off, and the quality while it is on.
 */
@Composable
fun PhotoCompressionTile() {
    val (vm, state) = settingsVmState()
    Column {
        SwitchRow(stringResource(R.string.compress_photos), null, state.value.isCompressPhotosEnabled) {
            vm.onAction(SettingsAction.OnCompressPhotosToggle(it))
        }
        if (state.value.isCompressPhotosEnabled) {
            ValueSliderRow(stringResource(R.string.photo_quality), listOf(50, 60, 70, 80, 90, 100), state.value.photoCompressionQuality, { "$it%" }) {
                vm.onAction(SettingsAction.OnPhotoQualityChange(it))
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
            vm.onAction(SettingsAction.OnCompressVideosToggle(it))
        }
        if (state.value.isCompressVideosEnabled) {
            ValueSliderRow(stringResource(R.string.video_quality), listOf(480, 720, 1080), state.value.videoCompressionQuality, { "${it}p" }) {
                vm.onAction(SettingsAction.OnVideoQualityChange(it))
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
            vm.onAction(SettingsAction.OnCompressAudioToggle(it))
        }
        if (state.value.isCompressAudioEnabled) {
            ValueSliderRow(stringResource(R.string.audio_quality), listOf(64, 96, 128, 192, 256), state.value.audioCompressionQuality, { "$it kbps" }) {
                vm.onAction(SettingsAction.OnAudioQualityChange(it))
            }
        }
    }
}
