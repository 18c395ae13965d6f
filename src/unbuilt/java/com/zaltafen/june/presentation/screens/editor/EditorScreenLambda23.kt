/*
 * Draws a hint text in the given textStyle, with the variant choosing which hint. Variants 0 and 1
 * draw R.string.add_title tinted with the theme's onSurfaceVariant at half alpha, and the others
 * draw R.string.whats_on_your_mind without a tint.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.room.Room
import com.zaltafen.june.R
import kotlin.jvm.functions.Function2

/**
 * Placeholder text for the editor fields.
 * Variants 0 and 1 show the dimmed title hint, the others the body hint.
 */
class EditorScreenLambda23(
    @JvmField val textStyle: TextStyle,
    @JvmField val variant: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, changed: Any?): Any {
        val dirty = changed as Int
        // Drawing is skipped only when the low two bits equal 2; dirty 2 skips, while 0 or 3 runs.
        val shouldRun = (dirty and 3) != 2
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(dirty and 1, shouldRun)) {
            when (variant) {
                // The 0.5f alpha is applied to the colour read from the current MaterialTheme, so
                // the hint follows theme changes.
                0, 1 -> TextKt.Text_Nvy7gAk(
                    Room.stringResource(R.string.add_title, gapComposer), null,
                    Color.`copy_wmQWz5c$default`(
                        0.5f,
                        (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                            .colorScheme.onSurfaceVariant
                    ),
                    0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, gapComposer, 0, 0, 131066
                )
                else -> TextKt.Text_Nvy7gAk(
                    Room.stringResource(R.string.whats_on_your_mind, gapComposer), null, 0L, 0L,
                    null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, gapComposer, 0, 0, 131070
                )
            }
        } else {
            gapComposer.skipToGroupEnd()
        }
        return Unit
    }
}
