/*
 * Plays a press effect on one number-pad button: after a delay that grows with index, the chosen
 * scale shrinks to 0.80 in a 100 ms tween and then springs back to 1.00.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

internal suspend fun animateNumberButton(index: Int,  buttonScales: List<Animatable<Float, AnimationVector1D>>, num: Int) {
    // Each index step adds 30 ms, so index 4 waits 120 ms before its button moves.
    delay((index * 30L).toDuration(DurationUnit.MILLISECONDS))
    // The scale is picked by num, not index, and animateTo suspends until it ends, so the bounce
    // starts only after the shrink finishes.
    buttonScales[num].animateTo(
        targetValue = 0.80f,
        animationSpec = tween(
            durationMillis = 100,
            easing = FastOutSlowInEasing
        )
    )
    // bounce back
    buttonScales[num].animateTo(
        targetValue = 1.00f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy
        )
    )
}
