/*
 * Chooses the scene-change animation: a 220 ms crossfade for lightbox or audio studio scenes,
 * otherwise a horizontal slide whose direction comes from isForwardTransition.
 */
package com.zaltafen.june.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.navigation3.scene.Scene

fun juneNavigationTransition(
    slideDistance: Int,
    backStack: List<Route>,
): AnimatedContentTransitionScope<Scene<Route>>.() -> ContentTransform = {
    when {
        // Tested before direction, so these crossfades win even on forward navigation.
        isLightbox(targetState) || isLightbox(initialState) -> {
            fadeIn(animationSpec = tween(220)) togetherWith fadeOut(animationSpec = tween(220))
        }
        isAudioStudio(targetState) || isAudioStudio(initialState) -> {
            fadeIn(animationSpec = tween(220)) togetherWith fadeOut(animationSpec = tween(220))
        }
        isForwardTransition(initialState, targetState, backStack) -> {
            // The incoming scene enters from slideDistance to the right while the outgoing one
            // moves a quarter left and fades, e.g. 400 gives +400 in and -100 out.
            slideInHorizontally(
                initialOffsetX = { slideDistance }
            ) togetherWith slideOutHorizontally(
                targetOffsetX = { -slideDistance / 4 }
            ) + fadeOut()
        }
        else -> {
            // Back mirrors this: the incoming scene starts a quarter to the left and fades in,
            // while the outgoing one exits a full slideDistance to the right.
            slideInHorizontally(
                initialOffsetX = { -slideDistance / 4 }
            ) + fadeIn() togetherWith slideOutHorizontally(
                targetOffsetX = { slideDistance }
            )
        }
    }
}
