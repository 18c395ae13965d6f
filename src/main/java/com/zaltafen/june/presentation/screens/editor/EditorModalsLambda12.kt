/*
 * Closes the add-item sheet and then navigates: id 0 opens Route.RecordAudio with a null argument,
 * and any other id opens Route.AddSong.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route

class EditorModalsLambda12(
    val dialogState: EditorDialogState,
    val navigator: AppNavigator,
    val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                this.dialogState.showAddItemSheet = false
                this.navigator.navigateTo(Route.RecordAudio(null))
            }
            else -> {
                this.dialogState.showAddItemSheet = false
                this.navigator.navigateTo(Route.AddSong)
            }
        }
    }
}
