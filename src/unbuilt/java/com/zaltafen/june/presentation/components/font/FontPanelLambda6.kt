/*
 * Runs one of several click handlers chosen by switching_field. Each handler casts the two stored
 * objects to the types it needs and reads the boolean as a gate. Handlers 0, 2, 5 and the default
 * act only when the flag is true, while handlers 3 and 4 navigate only when it is false. Handlers
 * 1, 6 and 7 do one step unconditionally and a second step only under the flag. Every call returns
 * Unit, and all fields are fixed at construction.
 */
package com.zaltafen.june.presentation.components.font

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import coil.util.DrawableUtils

import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM

/**
 * Click handlers of the font panel and nearby screens, kept in one class.
 * [switching_field] selects the handler; the two captured objects and the flag
 * are read differently by each handler.
 */
@Suppress("UNCHECKED_CAST")
class FontPanelLambda6 : () -> Any? {
    /**
     * Set once at construction. The first constructor takes it as given, and the second fixes it
     * at 1.
     */
    val switching_field: Int
    val usedFontsDelegate: Any?
    val thisAnimatedVisibility: Boolean
    /**
     * The second captured object; its type depends on switching_field. It is cast only inside
     * invoke, so a type mismatch throws ClassCastException when the handler runs, not when it is
     * built.
     */
    val onCurrent: Any?

    constructor(thisAnimatedVisibility: Boolean, usedFontsDelegate: Any?, onCurrent: Any?, switchingField: Int) {
        this.switching_field = switchingField
        this.thisAnimatedVisibility = thisAnimatedVisibility
        this.usedFontsDelegate = usedFontsDelegate
        this.onCurrent = onCurrent
    }

    /**
     * Builds handler 1. closePanel is stored in usedFontsDelegate, and onCurrent is the callback
     * that may run after it.
     */
    constructor(closePanel: Function0<*>, thisAnimatedVisibility: Boolean, onCurrent: Function0<*>) {
        this.switching_field = 1
        this.usedFontsDelegate = closePanel
        this.thisAnimatedVisibility = thisAnimatedVisibility
        this.onCurrent = onCurrent
    }

    override fun invoke(): Any? {
        val unit = Unit
        val second = onCurrent
        val first = usedFontsDelegate
        val flag = thisAnimatedVisibility
        when (switching_field) {
            // Writes tab into the state only when the flag is set; otherwise the state keeps its
            // current value.
            0 -> {
                val tab = first as FontTab
                val state = second as MutableState<Any?>
                if (flag) {
                    state.value = tab
                }
                return unit
            }
            1 -> {
                val closePanel = first as Function0<*>
                val onClosed = second as Function0<*>
                // closePanel always runs first, whatever the flag. onClosed follows only when the
                // flag is true.
                closePanel.invoke()
                if (flag) {
                    onClosed.invoke()
                }
                return unit
            }
            2 -> {
                val onColorChange = first as Function1<Any?, Any?>
                val tab = second as ColorTab
                if (flag) {
                    onColorChange.invoke(tab)
                }
                return unit
            }
            // Navigates to the journal's media route. A null journalId in the current EditorState
            // falls back to an empty string instead of skipping navigation.
            3 -> {
                val appNavigator = first as AppNavigator
                val state: State<*> = second as MutableState<*>
                if (!flag) {
                    val journalId = (state.value as EditorState).journalId ?: ""
                    appNavigator.navigateTo(Route.JournalMedia(journalId))
                }
                return unit
            }
            4 -> {
                val editorVM = first as EditorVM
                val appNavigator = second as AppNavigator
                if (!flag) {
                    // The view model receives OpenJournalSongEdit before navigation to AddSong
                    // starts.
                    editorVM.onAction(EditorAction.OpenJournalSongEdit)
                    appNavigator.navigateTo(Route.AddSong)
                }
                return unit
            }
            // Replaces the state's value with the captured list when the flag is set.
            5 -> {
                val list = first as List<*>
                val state = second as MutableState<Any?>
                if (flag) {
                    state.value = list
                }
                return unit
            }
            6 -> {
                val launcher = first as ManagedActivityResultLauncher<Any?, Any?>
                (second as MutableState<Any?>).value = false
                // The state was already set to false just above, even when the flag is clear. Only
                // the image-only media picker launch depends on the flag.
                if (flag) {
                    launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                return unit
            }
            7 -> {
                val onOpenEditor = first as Function0<*>
                (second as MutableState<Any?>).value = false
                // Follows the same pattern as handler 6: the state is cleared first, then
                // onOpenEditor runs only under the flag.
                if (flag) {
                    onOpenEditor.invoke()
                }
                return unit
            }
            else -> {
                // Default handler for any other switching_field value: passes the font string to
                // onRemoveCustom when the flag is set.
                val onRemoveCustom = first as Function1<Any?, Any?>
                val font = second as String
                if (flag) {
                    onRemoveCustom.invoke(font)
                }
                return unit
            }
        }
    }
}
