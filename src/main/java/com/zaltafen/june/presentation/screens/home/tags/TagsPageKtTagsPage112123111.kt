package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.runtime.MutableState

class TagsPageKtTagsPage112123111(
    val classId: Int,
    val showMenu: MutableState<Boolean>
) : () -> Unit {

    /**
     * classId 0 and 1 open the menu, and any other value closes it.
     */
    override fun invoke() {
        when (classId) {
            0 -> showMenu.value = true
            1 -> showMenu.value = true
            2 -> showMenu.value = false
            else -> showMenu.value = false
        }
    }
}
