/*
 * A composable function object that chooses one timeline tab by an integer kind and renders it
 * with the same list, f and vm. Kinds 0 and 2 both render TimelineMapTab, kind 1 renders
 * TimelineAudioTab, kind 3 renders TimelineMediaTab, and any other value renders TimelineMusicTab.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.TimelineAudioTab
import com.zaltafen.june.presentation.screens.home.timeline.components.media.TimelineMediaTab
import com.zaltafen.june.presentation.utils.LocationGroup

internal class TimelineMapTabLambda(
    private val kind: Int,
    private val list: List<LocationGroup>,
    private val f: Dp,
    private val vm: TimelineVM,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> TimelineMapTab(
                list,
                f,
                vm,
            )
            1 -> TimelineAudioTab(
                list,
                f,
                vm,
            )
            2 -> TimelineMapTab(
                list,
                f,
                vm,
            )
            3 -> TimelineMediaTab(
                list,
                f,
                vm,
            )
            else -> TimelineMusicTab(
                list,
                f,
                vm,
            )
        }
    }
}
