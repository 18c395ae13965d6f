/*
 * Lays out a PIN entry screen inside a constrained box. It sizes spacing and keys from the
 * available height and width, then stacks a header, indicator dots and a number pad in a centered,
 * scrollable column. An optional back button sits at top start and an optional bottom bar at
 * bottom center. The digit, backspace and clear handlers change the caller-owned pin state, report
 * each new value through onPinChange, and call onNextClick after each change when hasNextStep is
 * true. The caller owns shake and attemptCount, which are only read here.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import com.zaltafen.june.presentation.components.JuneBackButton

/**
 * Declared on BoxWithConstraintsScope so maxWidth, maxHeight and align are available for the size
 * tiers and the overlaid controls.
 */
@Composable
internal fun BoxWithConstraintsScope.PinLockBoxContent(
    title: String,
    maxPinLength: Int,
    shake: Animatable<Float, AnimationVector1D>,
    attemptCount: MutableIntState,
    pin: MutableState<String>,
    hasLeftKey: Boolean,
    hasRightKey: Boolean,
    leftKeyAction: () -> Unit,
    rightKeyAction: () -> Unit,
    onPinChange: ((String) -> Unit)?,
    onNextClick: () -> Unit,
    onBack: (() -> Unit)?,
    hasNextStep: Boolean,
    errorMessage: String,
    bottomBar: (@Composable () -> Unit)?,
    feedback: HapticFeedback,
) {
    // Short screens get tighter spacing
    val isCompact = maxHeight < 640.dp
    // For example, a 600dp-tall box is compact, giving a 12dp header bottom and 16dp spacers
    // instead of 24dp and 40dp.
    val headerBottom = if (isCompact) 12.dp else 24.dp
    val topSpacerH = if (isCompact) 16.dp else 40.dp
    val afterHeader = if (isCompact) 16.dp else 36.dp
    val afterDots = if (isCompact) 16.dp else 36.dp

    // Width chooses the key size, for example 380dp gives 68dp keys with 8dp horizontal padding;
    // vertical padding depends only on compactness.
    val (btnSize, hPad, vPad) = when {
        maxWidth < 360.dp -> Triple(60.dp, 6.dp, if (isCompact) 4.dp else 8.dp)
        maxWidth < 400.dp -> Triple(68.dp, 8.dp, if (isCompact) 4.dp else 8.dp)
        else -> Triple(74.dp, 12.dp, if (isCompact) 4.dp else 8.dp)
    }

    // Appends a digit while the PIN is shorter than the maximum length
    val onDigitClick = remember(maxPinLength, feedback, onPinChange, hasNextStep, onNextClick) {
        { digit: String ->
            if (pin.value.length < maxPinLength) {
                // The check above ignores extra taps once the PIN is full, with no haptic or
                // callback: with maxPinLength 4, "123" becomes "1234" and the next tap does
                // nothing.
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                pin.value += digit
                onPinChange?.invoke(pin.value)
                // Runs after every digit, not only when the PIN is full.
                if (hasNextStep) onNextClick()
            }
        }
    }

    // Removes the last digit
    val onBackspaceClick = remember(feedback, onPinChange, hasNextStep, onNextClick) {
        {
            // On an empty PIN nothing happens, so no haptic or callback fires.
            if (pin.value.isNotEmpty()) {
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                pin.value = pin.value.dropLast(1)
                onPinChange?.invoke(pin.value)
                if (hasNextStep) onNextClick()
            }
        }
    }

    // Clears the whole PIN
    val onClearClick = remember(feedback, onPinChange, hasNextStep, onNextClick) {
        {
            if (pin.value.isNotEmpty()) {
                // A different haptic type from the single-digit keys marks the whole-PIN clear.
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                pin.value = ""
                onPinChange?.invoke("")
                if (hasNextStep) onNextClick()
            }
        }
    }

    // Vertical scrolling keeps the pad reachable when the content is taller than the box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f, fill = false))
        // This spacer reuses topSpacerH, and the bottom one does too, so the top and bottom gaps
        // match.
        Spacer(modifier = Modifier.height(topSpacerH))

        // Only the header receives errorMessage, and it stays outside the shaken column.
        LockHeader(
            title = title,
            subtitle = null,
            hasNextStep = hasNextStep,
            errorMessage = errorMessage,
            contentBottom = headerBottom
        )

        Spacer(modifier = Modifier.height(afterHeader))

        // The dots and pad move together by the shake value in dp, so a shake value of -10 shifts
        // them 10dp left.
        Column(
            modifier = Modifier
                .offset(x = shake.value.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null error is passed so the dots themselves never show the error state.
            PinIndicatorRow(
                pinLength = pin.value.length,
                maxLength = maxPinLength,
                errorMessage = null,
                hasNextStep = hasNextStep
            )

            Spacer(modifier = Modifier.height(afterDots))

            // The left and right keys are wired to backspace and clear, while leftKeyAction and
            // rightKeyAction are passed through separately.
            NumberPad(
                pinLength = pin.value.length,
                attemptCount = attemptCount.intValue,
                letterTextStyle = null,
                buttonSize = btnSize,
                horizontalPadding = hPad,
                verticalPadding = vPad,
                onClick = onDigitClick,
                leftKeyAction = leftKeyAction,
                rightKeyAction = rightKeyAction,
                hasLeftKey = hasLeftKey,
                hasRightKey = hasRightKey,
                onLeftKeyClick = onBackspaceClick,
                onRightKeyClick = onClearClick
            )
        }

        Spacer(modifier = Modifier.height(topSpacerH))
        Spacer(modifier = Modifier.weight(1f, fill = false))
    }

    // Drawn after the column, so in the box it sits above the content, below the status bar.
    if (onBack != null) {
        JuneBackButton(
            onBack = onBack,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 8.dp)
                .align(Alignment.TopStart)
        )
    }

    // Drawn last and aligned to the bottom, so it overlays the lower part of the column.
    if (bottomBar != null) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) { bottomBar() }
    }
}
