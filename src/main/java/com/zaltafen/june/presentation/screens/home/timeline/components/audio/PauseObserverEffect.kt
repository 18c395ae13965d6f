package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM

/**
 * Reusable DisposableEffect body: pauses on ON_PAUSE, and pauses again when the effect is disposed
 * or its keys change.
 */
class PauseObserverEffect(private val vm: TimelineVM, private val lifecycleOwner: LifecycleOwner) :
    (DisposableEffectScope) -> (DisposableEffectResult) {
    /**
     * @param scope the scope of the DisposableEffect.
     * @return an effect to clean up after the keys of the effect change or the composable
     * calling this effect leaves the composition.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                vm.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed before pausing so a disposed effect stops receiving lifecycle
        // events.
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            vm.pause()
        }
    }
}
