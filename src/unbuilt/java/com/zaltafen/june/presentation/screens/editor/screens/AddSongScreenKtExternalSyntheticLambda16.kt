/*
 * One-argument change callback that writes the new value into valueState and then adjusts
 * linkedState, with classId choosing how. Modes 0 and 1 pass linkedState with false to
 * AddSongScreen$lambda$44. Modes 4, 5 and any higher value set linkedState to false directly. Mode
 * 2 stores a Boolean, and mode 3 stores a font name.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.theme.FontPresets

class `AddSongScreenKt$$ExternalSyntheticLambda16`(
    val valueState: MutableState<Any?>,
    val linkedState: MutableState<Any?>,
    val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val text = p1 as String
                valueState.value = text
                AddSongScreenKt.`AddSongScreen$lambda$44`(linkedState, false)
                return Unit
            }
            1 -> {
                val text = p1 as String
                valueState.value = text
                AddSongScreenKt.`AddSongScreen$lambda$44`(linkedState, false)
                return Unit
            }
            2 -> {
                val flag = p1 as Boolean
                valueState.value = flag
                // Turning the flag on leaves linkedState untouched. Passing false sets both states
                // to false.
                if (!flag) {
                    linkedState.value = false
                }
                return Unit
            }
            3 -> {
                val text = p1 as String?
                if (text != null) {
                    valueState.value = text
                    linkedState.value = FontPresets.getDefaultVariation(text)
                }
                return Unit
            }
            4 -> {
                val text = p1 as String
                valueState.value = text
                linkedState.value = false
                return Unit
            }
            5 -> {
                val text = p1 as String
                valueState.value = text
                linkedState.value = false
                return Unit
            }
            else -> {
                val text = p1 as String
                valueState.value = text
                linkedState.value = false
                return Unit
            }
        }
    }
}
