/*
 * Sets a dot's scale whenever its selection state is applied. Only the most recently selected dot
 * pops up to peakScale and then springs back, while every other dot snaps straight to normal size.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

internal suspend fun animateDotScale(
    scale: Animatable<Float, AnimationVector1D>,
    selected: Boolean,
    isLastSelected: Boolean,
    peakScale: Float,
) {
    if (!selected) {
        scale.snapTo(1f)
        return
    }
    if (!isLastSelected) {
        scale.snapTo(1f)
        return
    }
    // These are two sequential suspending animations: a 100 ms grow, then a bouncy spring back to
    // 1f that starts only after the grow finishes.
    scale.animateTo(peakScale, animationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing))
    scale.animateTo(1f, animationSpec = spring(
        dampingRatio = Spring.DampingRatioMediumBouncy))
}
