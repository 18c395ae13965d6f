package com.zaltafen.hyphen.state

import androidx.compose.runtime.mutableStateListOf

/**
 * Undo and redo stacks of [EditorSnapshot]s. Both are snapshot lists, so a toolbar reading them
 * recomposes when they change.
 */
class HistoryManager(private val limit: Int = 100) {
    val undoStack = mutableStateListOf<EditorSnapshot>()
    val redoStack = mutableStateListOf<EditorSnapshot>()

    val canUndo: Boolean get() = undoStack.isNotEmpty()
    val canRedo: Boolean get() = redoStack.isNotEmpty()

    /** Records [snapshot] as the state to return to; a new edit clears the redo stack. */
    fun push(snapshot: EditorSnapshot) {
        if (undoStack.lastOrNull() != snapshot) {
            undoStack.add(snapshot)
            if (undoStack.size > limit) undoStack.removeAt(0)
        }
        redoStack.clear()
    }

    fun undo(current: EditorSnapshot): EditorSnapshot? {
        val previous = undoStack.removeLastOrNull() ?: return null
        redoStack.add(current)
        return previous
    }

    fun redo(current: EditorSnapshot): EditorSnapshot? {
        val next = redoStack.removeLastOrNull() ?: return null
        undoStack.add(current)
        return next
    }
}
