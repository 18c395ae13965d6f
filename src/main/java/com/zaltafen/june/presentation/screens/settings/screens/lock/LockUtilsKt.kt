/*
 * Provides a horizontal shake animation. rememberShakeOffset keeps one Animatable across
 * recompositions, and animateLockShake swings it through ±12, ±10 and ±6 over 360 ms, then returns
 * it to 0.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

 val LockShakeKeyframes: KeyframesSpec<Float> = keyframes {
    durationMillis = 360
    0f at 0
    (-12f) at 50
    12f at 100
    (-10f) at 150
    10f at 200
    (-6f) at 250
    6f at 300
    0f at 360
}
 suspend fun Animatable<Float, AnimationVector1D>.animateLockShake() {
    // Every shake starts from 0, even if an earlier one stopped mid-swing. The target is also 0,
    // so only the keyframes move the value.
    snapTo(0f)
    animateTo(0f, animationSpec = LockShakeKeyframes)
}
 @Composable
fun rememberShakeOffset() = remember { Animatable(0f) }
