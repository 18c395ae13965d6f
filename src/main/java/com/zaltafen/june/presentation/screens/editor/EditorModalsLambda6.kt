/*
 * Sends a fixed value to onAction, chosen by kind. Kinds 0–2 send the remove location, toggle
 * bookmark and toggle lock actions, kinds 4–8 send false, and the remaining kinds send fixed
 * strings.
 */
package com.zaltafen.june.presentation.screens.editor

internal class EditorModalsLambda6(
    private val kind: Int,
    private val onAction: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onAction(EditorAction.RemoveLocation)
            1 -> onAction(EditorAction.ToggleBookmark)
            2 -> onAction(EditorAction.ToggleLock)
            3 -> onAction("")
            4 -> onAction(false)
            5 -> onAction(false)
            6 -> onAction(false)
            7 -> onAction(false)
            8 -> onAction(false)
            else -> onAction("0")
        }
    }
}
