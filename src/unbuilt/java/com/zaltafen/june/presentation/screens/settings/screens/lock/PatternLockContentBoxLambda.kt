/*
 * Lays out the pattern-lock screen inside a BoxWithConstraints: a vertically scrolling centered
 * column with the header, plus a shakeable block holding the indicator and grid, an optional back
 * button and a bottom slot. It owns no state. The pattern, live touch point and selection flags
 * are MutableState objects passed in, and the remembered callbacks it gives PatternGrid write to
 * them. On each touch, a reset runs first, then haptics with store-and-notify for each update,
 * touch-point storage for each move, and finishing on release. Sizes and spacing adapt to the
 * available width and height.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneBackButton

class PatternLockContentBoxLambda(
    private val onBack: (() -> Unit)?,
    private val title: String,
    private val highlighted: Boolean,
    private val subtitle: String,
    private val shakeOffset: Animatable<Float, *>,
    private val patternState: MutableState<List<Int>>,
    private val cancelable: Boolean,
    private val onCancel: () -> Unit,
    private val onPatternChanged: ((List<Int>) -> Unit)?,
    private val view: View,
    private val haptic: HapticFeedback,
    private val bottomContent: (@Composable () -> Unit)?,
    private val onPatternDone: (List<Int>) -> Unit,
    private val currentTouch: MutableState<Offset?>,
    private val selectedFlag: MutableState<Boolean>,
    private val selectedOffset: MutableState<Offset?>,
    private val onBottomAction: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            // Heights under 640 dp switch all four spacings below to their smaller values; for
            // example, 600 dp gives 16, 12, 16 and 28 dp.
            val compact: Boolean = maxHeight < 640.dp
            // Under 360 dp wide gives a 260 dp grid, under 420 dp gives 300 dp (so 380 dp yields
            // 300), and anything wider gives 320 dp.
            val gridSize: Dp =
                if (maxWidth < 360.dp) {
                    260.dp
                } else if (maxWidth < 420.dp) {
                    300.dp
                } else {
                    320.dp
                }
            val contentSpacing: Dp = if (compact) 16.dp else 40.dp
            val sectionSpacing: Dp = if (compact) 12.dp else 24.dp
            val bottomSpacing: Dp = if (compact) 16.dp else 36.dp
            val edgeSpacing: Dp = if (compact) 28.dp else 56.dp
            // Shown only when an onBack handler exists, pinned top-start below the status bar.
            if (onBack != null) {
                JuneBackButton(
                    onBack,
                    Modifier
                        .statusBarsPadding()
                        .padding(start = 16.dp, top = 8.dp)
                        .align(Alignment.TopStart),
                    IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    ),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.height(contentSpacing))
                LockHeader(
                    title,
                    null,
                    highlighted,
                    subtitle,
                    sectionSpacing,
                )
                Spacer(Modifier.height(bottomSpacing))
                // Reading shakeOffset.value during composition recomposes this block on each
                // animation frame, moving the indicator and grid together horizontally by that
                // many dp.
                Column(
                    modifier = Modifier
                        .offset(x = shakeOffset.value.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    PatternIndicator(patternState.value, null, highlighted)
                    Spacer(Modifier.height(edgeSpacing))
                    Box(Modifier.size(gridSize)) {
                        val onStartTouch: () -> Unit =
                            remember(highlighted, cancelable, onCancel, onPatternChanged) {
                                // Rebuilt only when one of the remember keys changes; the captured
                                // MutableState objects are not keys, so a remembered reset keeps
                                // the instances it was created with.
                                PatternLockResetLambda(
                                    highlighted,
                                    onPatternChanged,
                                    cancelable,
                                    onCancel,
                                    selectedFlag,
                                    selectedOffset,
                                    patternState
                                )
                            }
                        // The size check compares against patternState before the assignment below
                        // overwrites it, so feedback fires only on growth. For example, stored
                        // [0,4] with incoming [0,4,8] triggers it, while a reset to [] does not.
                        val onPatternUpdated: (List<Int>) -> Unit = remember(onPatternChanged, view, haptic) {
                            { pattern: List<Int> ->
                                // Feedback for each newly added dot; falls back to Compose haptics
                                if (pattern.size > patternState.value.size &&
                                    !view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                ) {
                                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                }
                                patternState.value = pattern
                                onPatternChanged?.invoke(pattern)
                            }
                        }
                        // The stored point is passed back to PatternGrid as its current-touch
                        // argument on the next composition.
                        val onTouchMove: (Offset) -> Unit = remember {
                            { offset: Offset ->
                                currentTouch.value = offset
                            }
                        }
                        // When bottomContent is present, the release is ignored: the pattern,
                        // touch point and selection flags stay as they are, and onPatternDone is
                        // not called. Otherwise, onPatternDone gets the final list before the
                        // touch and selection are cleared.
                        val onTouchRelease: (List<Int>) -> Unit = remember(bottomContent, onPatternDone) {
                            { pattern: List<Int> ->
                                if (bottomContent == null) {
                                    onPatternDone(pattern)
                                    currentTouch.value = null
                                    selectedFlag.value = false
                                    selectedOffset.value = null
                                }
                            }
                        }
                        // Takes the stored pattern and touch point, so every callback write above
                        // leads to a redraw here.
                        PatternGrid(
                            gridSize,
                            patternState.value,
                            currentTouch.value,
                            highlighted,
                            onStartTouch,
                            onPatternUpdated,
                            onTouchMove,
                            onTouchRelease,
                        )
                    }
                }
                Spacer(Modifier.height(contentSpacing))
                Spacer(Modifier.weight(1f))
            }
            // Coming after the column in the Box, this button is drawn above it.
            if (onBack != null) {
                JuneBackButton(
                    onBack,
                    Modifier
                        .statusBarsPadding()
                        .padding(start = 16.dp, top = 8.dp)
                        .align(Alignment.TopStart),
                    IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    ),
                )
            }
            // bottomContent takes precedence over onBottomAction; with neither, the bottom-aligned
            // box stays empty.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            ) {
                if (bottomContent != null) {
                    bottomContent.invoke()
                } else if (onBottomAction != null) {
                    LockBottomBar(
                        onAction = onBottomAction,
                        iconRes = R.drawable.passkey_24px,
                        actionLabel = null,
                    )
                }
            }
        }
    }
}
