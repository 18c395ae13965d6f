package com.zaltafen.june.presentation.screens.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function1

/**
 * Stores a measured height.
 * Variant 0 takes an Int, 1 takes an IntSize and ignores empty heights, other takes any IntSize height.
 */
class EditorScreenLambda28(
    @JvmField val heightState: MutableIntState,
    @JvmField val variant: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (variant) {
            0 -> heightState.intValue = value as Int
            1 -> {
                val height = (value as IntSize).height
                // Heights of zero are ignored. This keeps the last stored height when a layout
                // reports an empty size.
                if (height > 0) {
                    heightState.intValue = height
                }
            }
            else -> heightState.intValue = (value as IntSize).height
        }
        return Unit
    }
}
