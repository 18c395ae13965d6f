/*
 * Composable row content that shows Cancel and Save floating action buttons, in one of two
 * variants chosen by classId. In both variants the Cancel handler is built from the two toggle
 * states and remembered once. The Save handler is an AddSongScreenKt$$ExternalSyntheticLambda47
 * that receives all six field states, both toggles and the view model, and takes the variant
 * number as its own mode. Save is rebuilt whenever the composer sees any field state or the view
 * model change. The two variants differ only in the mode numbers handed to their handlers and in
 * the icon lambdas they pass.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.room.Room
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.screens.editor.EditorVM

/**
 * toggleState1 and toggleState2 go to both the Cancel and Save handlers. The six field states and
 * vm go only to Save.
 */
class `AddSongScreenKt$$ExternalSyntheticLambda13`(
    val classId: Int,
    val fieldState1: MutableState<*>,
    val fieldState2: MutableState<*>,
    val fieldState3: MutableState<*>,
    val fieldState4: MutableState<*>,
    val fieldState5: MutableState<*>,
    val fieldState6: MutableState<*>,
    val toggleState1: MutableState<*>,
    val toggleState2: MutableState<*>,
    val vm: EditorVM,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = `Composer$Companion`.Empty
        when (classId) {
            0 -> {
                p1 as RowScope
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                // This is the same flag test used elsewhere: flags 16 make the second argument
                // false, and flags 17 make it true.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    // Cancel button
                    var cancelClick = composer.rememberedValue()
                    // The Cancel handler is created only while the slot is Empty, so it stays
                    // fixed after the first composition. It is given mode 5 here and mode 6 in the
                    // other branch.
                    if (cancelClick === empty) {
                        cancelClick = `TooltipKt$$ExternalSyntheticLambda2`(toggleState1, toggleState2, 5)
                        composer.updateRememberedValue(cancelClick)
                    }
                    val cancelLabel = Room.stringResource(R.string.action_cancel, composer)
                    val cancelIcon = AddSongScreenKt.`lambda$2111172457`
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        cancelClick as Function0<*>, cancelLabel, null, cancelIcon, null, false,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.surfaceContainerHighest,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L, 0L,
                        composer, 3078, 820
                    )
                    // Save button, recreated when any captured state or the view model changes
                    val invalid = composer.changed(fieldState1) or
                        // The non-short-circuit or makes all seven comparisons run on every pass,
                        // so each one reads and updates its own composer slot. With || a true
                        // result would skip the later slots.
                        composer.changed(fieldState2) or
                        composer.changed(fieldState3) or
                        composer.changed(fieldState4) or
                        composer.changed(fieldState5) or
                        composer.changed(fieldState6) or
                        // changedInstance compares the view model by identity, while changed
                        // compares the state holders by equality.
                        composer.changedInstance(vm)
                    var saveClick = composer.rememberedValue()
                    // The handler is rebuilt when any input changed or on first composition.
                    // Otherwise the remembered Save handler is reused, and it still refers to the
                    // current state holders because none of them changed.
                    if (invalid || saveClick === empty) {
                        val lambda = `AddSongScreenKt$$ExternalSyntheticLambda47`(
                            0, toggleState1, fieldState1, fieldState2, fieldState3, fieldState4, fieldState5,
                            fieldState6, toggleState2, vm
                        )
                        // Storing the handler in the slot lets the next recomposition find this
                        // same instance when nothing has changed.
                        composer.updateRememberedValue(lambda)
                        saveClick = lambda
                    }
                    // Save passes 0L for all four colour arguments where Cancel passes theme
                    // colours. It also passes 1012 as the last flag instead of 820.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        saveClick as Function0<*>,
                        Room.stringResource(R.string.action_save, composer), null,
                        AddSongScreenKt.`_lambda$_263962272`, null, false, 0L, 0L, 0L, 0L, composer, 3072, 1012
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                p1 as RowScope
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                // This branch mirrors branch 0 step for step, and only the modes and icons differ.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    // Cancel button
                    var cancelClick = composer.rememberedValue()
                    if (cancelClick === empty) {
                        // Mode 6 is the only difference from branch 0's Cancel handler, which uses
                        // mode 5.
                        cancelClick = `TooltipKt$$ExternalSyntheticLambda2`(toggleState1, toggleState2, 6)
                        composer.updateRememberedValue(cancelClick)
                    }
                    val cancelLabel = Room.stringResource(R.string.action_cancel, composer)
                    val cancelIcon = AddSongScreenKt.`lambda$1766256712`
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        cancelClick as Function0<*>, cancelLabel, null, cancelIcon, null, false,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.surfaceContainerHighest,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L, 0L,
                        composer, 3078, 820
                    )
                    // Save button, recreated when any captured state or the view model changes
                    val invalid = composer.changed(fieldState1) or
                        // These comparisons must run in the same order and number as in branch 0,
                        // so that each call lines up with its own slot.
                        composer.changed(fieldState2) or
                        composer.changed(fieldState3) or
                        composer.changed(fieldState4) or
                        composer.changed(fieldState5) or
                        composer.changed(fieldState6) or
                        composer.changedInstance(vm)
                    var saveClick = composer.rememberedValue()
                    if (invalid || saveClick === empty) {
                        // The Save handler takes mode 1 here. It is assigned first and stored
                        // afterwards, which has the same effect as branch 0's order.
                        saveClick = `AddSongScreenKt$$ExternalSyntheticLambda47`(
                            1, toggleState1, fieldState1, fieldState2, fieldState3, fieldState4, fieldState5,
                            fieldState6, toggleState2, vm
                        )
                        composer.updateRememberedValue(saveClick)
                    }
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        saveClick as Function0<*>,
                        Room.stringResource(R.string.action_save, composer), null,
                        AddSongScreenKt.`_lambda$_608878017`, null, false, 0L, 0L, 0L, 0L, composer, 3072, 1012
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
