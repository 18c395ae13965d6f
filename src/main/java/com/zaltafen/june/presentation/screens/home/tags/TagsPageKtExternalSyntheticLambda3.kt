package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.Journal

class TagsPageKtExternalSyntheticLambda3(
    val journal: Journal,
    val targetState: MutableState<Any?>,
    val clearedState: MutableState<Any?>,
    val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                // The Journal is written first, then the second state is emptied, so the two
                // states never both hold a value once this returns.
                targetState.value = journal
                clearedState.value = null
            }
            1 -> {
                targetState.value = journal
                clearedState.value = null
            }
            2 -> {
                targetState.value = journal
                clearedState.value = null
            }
            3 -> {
                targetState.value = journal
                clearedState.value = null
            }
            else -> {
                targetState.value = journal
                clearedState.value = null
            }
        }
    }
}
