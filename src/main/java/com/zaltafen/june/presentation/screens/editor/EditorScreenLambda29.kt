package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlin.jvm.functions.Function1

/**
 * Navigates from the editor unless blocked.
 * Variant 1 opens the song picker, the others open the audio recorder for the given path.
 */
class EditorScreenLambda29(
    @JvmField val shouldBlock: Boolean,
    @JvmField val navigator: AppNavigator,
    @JvmField val variant: Int
) : Function1<Any?, Any> {

    /**
     * Variant 1 ignores its argument. The other variants need a String path.
     */
    override fun invoke(value: Any?): Any {
        when (variant) {
            1 -> if (!shouldBlock) {
                navigator.navigateTo(Route.AddSong)
            }
            else -> {
                // The cast runs before the block check, so the argument must be a String even when
                // navigation is blocked.
                val path = value as String
                if (!shouldBlock) {
                    navigator.navigateTo(Route.RecordAudio(path))
                }
            }
        }
        return Unit
    }
}
