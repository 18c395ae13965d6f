package com.zaltafen.june.presentation.screens.home.tags

import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.model.Journal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TagsPageKtExternalSyntheticLambda1(
    val journal: Journal?,
    val vm: TagsVM,
    val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            // With a null journal nothing is launched, so a click with no selection is a no-op.
            0 -> if (journal != null) {
                if (journal.isDeleted) {
                    // Deleted journals get mode 1 and others mode 0, so the same click acts
                    // differently depending on isDeleted.
                    vm.viewModelScope.launch(
                        block = `TagsVM$softDelete$1`(vm, journal.id, null, 1) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    vm.viewModelScope.launch(
                        block = `TagsVM$softDelete$1`(vm, journal.id, null, 0) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            // The safe calls skip the launch when the journal or its id is null.
            1 -> journal?.id?.let { id ->
                vm.viewModelScope.launch(
                    block = `TagsVM$softDelete$1`(vm, id, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> journal?.id?.let { id ->
                vm.viewModelScope.launch(
                    block = `TagsVM$softDelete$1`(vm, id, null, 3) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
