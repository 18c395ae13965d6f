/*
 * Stores every number-pad setting and callback and, when invoked during composition, hands them
 * unchanged to NumberPad, so one instance can be kept and called like a composable lambda.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Each field maps one to one onto the NumberPad parameter of the same name; onDigit takes an Int,
 * and the other callbacks take no arguments.
 */
internal class NumberPadLambda7(
    private val columns: Int,
    private val rows: Int,
    private val buttonSize: Dp,
    private val buttonSpacing: Dp,
    private val padding: Dp,
    private val modifier: Modifier,
    private val onBackspace: Function0<Unit>,
    private val onForgot: Function0<Unit>,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val onDigit: Function1<Int, Unit>,
    private val onSubmit: Function0<Unit>,
    private val onCancel: Function0<Unit>
) {
    /**
     * The values are fixed when the instance is built, so changing what NumberPad receives means
     * building a new instance.
     */
    @Composable
    operator fun invoke() {
        NumberPad(
            columns = columns,
            rows = rows,
            buttonSize = buttonSize,
            buttonSpacing = buttonSpacing,
            padding = padding,
            modifier = modifier,
            onBackspace = onBackspace,
            onForgot = onForgot,
            isEnabled = isEnabled,
            isVisible = isVisible,
            onDigit = onDigit,
            onSubmit = onSubmit,
            onCancel = onCancel
        )
    }
}
