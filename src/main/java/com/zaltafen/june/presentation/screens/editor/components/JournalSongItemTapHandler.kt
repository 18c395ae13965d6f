/*
 * Turns pointer input into tap gestures. Every press is reported to interactionSource as a Press
 * and then a matching Release, and a tap calls onOpenLibrary. A long press, only when
 * isMenuEnabled is true, stores the press position in dp and sets a flag to true. classId chooses
 * which of the two Any?-typed states gets the offset and which gets the flag.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpOffset

class JournalSongItemTapHandler(
    private val isMenuEnabled: Boolean,
    private val pressOffset: MutableState<Any?>,
    private val showMenu: MutableState<Any?>,
    private val interactionSource: MutableInteractionSource,
    private val onOpenLibrary: () -> Unit,
    private val classId: Int
) : PointerInputEventHandler {
    /**
     * detectTapGestures suspends and handles gesture after gesture, so whichever branch classId
     * selects stays active for the whole pointer input.
     */
    override suspend fun PointerInputScope.invoke() {
        // With classId 0 the offset goes into pressOffset and true into showMenu; any other value
        // writes them the other way round.
        when (classId) {
            0 -> {
                // tryAwaitRelease returns whether the pointer lifts or the gesture is cancelled,
                // so the Release is always emitted and the press indication cannot stay stuck.
                detectTapGestures(
                    onPress = { offset: Offset ->
                        val press = PressInteraction.Press(offset)
                        interactionSource.emit(press)
                        tryAwaitRelease()
                        interactionSource.emit(PressInteraction.Release(press))
                    },
                    onLongPress = { offset: Offset ->
                        if (isMenuEnabled) {
                            // toDp uses the scope's density, so a long press at x = 300 px on a
                            // density of 2.0 stores 150.dp.
                            pressOffset.value = DpOffset(offset.x.toDp(), offset.y.toDp())
                            // Only a long press raises the flag; a short tap goes to onTap
                            // instead.
                            showMenu.value = true
                        }
                    },
                    onTap = { onOpenLibrary() }
                )
            }

            else -> {
                // The press and tap handling is the same as in branch 0; only the long-press
                // writes differ.
                detectTapGestures(
                    onPress = { offset: Offset ->
                        val press = PressInteraction.Press(offset)
                        interactionSource.emit(press)
                        tryAwaitRelease()
                        interactionSource.emit(PressInteraction.Release(press))
                    },
                    onLongPress = { offset: Offset ->
                        if (isMenuEnabled) {
                            // In this variant the first state is the menu flag and the second the offset.
                            pressOffset.value = true
                            showMenu.value = DpOffset(offset.x.toDp(), offset.y.toDp())
                        }
                    },
                    onTap = { onOpenLibrary() }
                )
            }
        }
    }
}
