/*
 * Provides composable content for a text button whose click handler is an EditorModalsLambda36
 * built from the dialog state, context, launcher and state. Id 0 builds that handler with id 1 and
 * shows _lambda$_1121201151 as content, while any other id uses handler id 0 and
 * _lambda$_71331936. The handler is remembered in the composer and rebuilt only when dialogState,
 * context or launcher differs from the last pass, or when nothing has been remembered yet.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState

class EditorModalsLambda29(
    val dialogState: EditorDialogState,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val state: MutableState<*>,
    val classId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // The body runs only if shouldExecute accepts the bits taken from p2; otherwise
                // skipToGroupEnd keeps the group's previous output.
                if (composer.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // Uses or rather than || so that all three change checks run on every pass and
                    // each records its value; state is not checked, so a new state alone keeps the
                    // old handler.
                    val invalid = composer.changed(dialogState) or
                        composer.changedInstance(context) or
                        composer.changedInstance(launcher)
                    var onClick = composer.rememberedValue()
                    // rebuild the click handler only when its inputs changed
                    if (invalid || onClick === Composer.Empty) {
                        onClick = EditorModalsLambda36(dialogState, context, launcher, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as Function0<Unit>, null, false, null, null, null, `_lambda$_1121201151`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    val invalid = composer.changed(dialogState) or
                        composer.changedInstance(context) or
                        composer.changedInstance(launcher)
                    var onClick = composer.rememberedValue()
                    // rebuild the click handler only when its inputs changed
                    if (invalid || onClick === Composer.Empty) {
                        // Same pattern as id 0, except that the handler gets id 0.
                        onClick = EditorModalsLambda36(dialogState, context, launcher, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as Function0<Unit>, null, false, null, null, null, `_lambda$_71331936`, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
