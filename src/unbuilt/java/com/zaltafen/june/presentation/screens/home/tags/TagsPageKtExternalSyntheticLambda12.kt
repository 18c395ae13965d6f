package com.zaltafen.june.presentation.screens.home.tags

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TagsPageKtExternalSyntheticLambda12(
    val vm: TagsVM,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // The cast runs before the branch, so both modes need a String argument.
        val s = o as String
        when (classId) {
            0 -> {
                // Toggles the tag in the selected filter set
                val selectedFilters = vm._selectedFilters
                val value = selectedFilters.value
                // Toggle example: with {"a","b"}, "a" gives {"b"} and "c" gives {"a","b","c"}.
                selectedFilters.value = if (value.contains(s)) value - s else value + s
            }
            else -> vm.viewModelScope.launch(
                block = `TagsVM$softDelete$1`(vm, s, null, 2) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
