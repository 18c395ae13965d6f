/*
 * Resets the pattern at the start of a touch, but only while highlighted is true; otherwise
 * invoking it does nothing.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PatternLockResetLambda(
    private val highlighted: Boolean,
    private val onPatternChanged: ((List<Int>) -> Unit)?,
    private val cancelable: Boolean,
    private val onCancel: () -> Unit,
    private val selectedFlag: MutableState<Boolean>,
    private val selectedOffset: MutableState<Offset?>,
    private val patternList: MutableState<List<Int>>,
) : () -> Unit {
    override fun invoke() {
        if (highlighted) {
            if (selectedFlag.value) {
                selectedFlag.value = false
                selectedOffset.value = null
            }
            if (cancelable) onCancel()
            // The list is cleared before notifying, so onPatternChanged receives the empty list,
            // and onCancel runs before both when cancelable is set.
            patternList.value = emptyList()
            if (onPatternChanged != null) onPatternChanged.invoke(patternList.value)
        }
    }
}
