/*
 * Routes a single input into state according to classId, casting it to the type that branch
 * expects, and returns Unit from every setter branch.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.presentation.components.color.ColorTab

class PinSetupScreenLambda6(
    val classId: Int,
    val state: MutableState<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> state.value = p1 as String
            1, 2, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 23, 24, 25, 26, 27 -> state.value =
                p1 as Boolean

            // Branches 3 and 19 are predicates rather than setters: they return whether the stored
            // value equals the input, as a Boolean.
            3 -> return state.value == p1 as AutoBackupInterval
            4 -> state.value = p1 as AutoBackupInterval
            18 -> state.value = p1 as ColorTab
            19 -> return state.value == (p1 as Pair<*, *>).first as String?
            20 -> state.value = (p1 as Pair<*, *>).first as String?
            21 -> (p1 as Uri?)?.let {
                state.value = it.toString()
            }

            22 -> state.value = p1 as FontVariationConfig?
            28 -> state.value = p1 as String
            else -> state.value = p1 as List<*>
        }
        return Unit
    }
}
