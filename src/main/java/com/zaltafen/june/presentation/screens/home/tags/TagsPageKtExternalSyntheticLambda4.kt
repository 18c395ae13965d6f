package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.runtime.MutableState

class TagsPageKtExternalSyntheticLambda4(
    val classId: Int,
    val state: MutableState<Any?>
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            // Runs the stored function if one is present and leaves it in place; a null state does
            // nothing.
            4 -> (state.value as Function0<*>?)?.invoke()
            // Negation needs a non-null Boolean already in the state, or the cast throws.
            5 -> state.value = !(state.value as Boolean)
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = !(state.value as Boolean)
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = false
            13 -> state.value = null
            14 -> state.value = null
            15 -> state.value = true
            16 -> state.value = false
            // Resets to an empty string rather than null, so readers of this state can expect a
            // String.
            17 -> state.value = ""
            18 -> state.value = null
            19 -> state.value = null
            20 -> state.value = null
            21 -> state.value = null
            22 -> state.value = !(state.value as Boolean)
            23 -> state.value = null
            24 -> state.value = null
            25 -> state.value = null
            26 -> state.value = false
            27 -> state.value = null
            28 -> state.value = ""
            else -> state.value = false
        }
    }
}
