package com.zaltafen.june.presentation.screens.editor

// classId 0 removes an audio file, any other value moves an image to the front; ignored while keep is set.
class MediaPathHandler(private val keep: Boolean, private val vm: EditorVM, private val classId: Int) : (String) -> Unit {
    /**
     * keep is fixed when the handler is built; when it is set, every path is ignored.
     */
    override fun invoke(path: String) {
        when (classId) {
            0 -> 
                run {
                    if (!keep) vm.onAction(EditorAction.RemoveAudio(path)) else Unit
                }
            else -> 
                run {
                    if (!keep) vm.onAction(EditorAction.MoveImageToFront(path)) else Unit
                }
        }
    }
}
