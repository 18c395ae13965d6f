/*
 * Composable content lambda that takes a scope, the composer and the changed-flags Int, with
 * classId choosing between two bodies. Mode 0 fills a RowScope with two floating action buttons,
 * Cancel and Done. Mode 1 fills a ColumnScopeInstance with one dropdown menu item. Each body
 * stores its click handlers in the composer's remembered slots so later recompositions reuse them,
 * and it skips its whole group when shouldExecute reports there is no work to do.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.room.Room
import com.zaltafen.hyphen.ui.link.`InlineLinkKt$$ExternalSyntheticLambda10`
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.components.JuneMenuKt
import com.zaltafen.june.presentation.screens.editor.components.emoji.`ComposableSingletons$EmojiTileKt`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda4`
import okhttp3.`Handshake$$ExternalSyntheticLambda0`

/**
 * The action and state fields are captured once. Mode 0 hands action to the Cancel handler and
 * state to the Done handler, while mode 1 hands both to the menu item's handler.
 */
class `AddSongScreenKt$$ExternalSyntheticLambda12`(
    val action: Function0<*>,
    val state: MutableState<*>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = `Composer$Companion`.Empty
        when (classId) {
            0 -> {
                p1 as RowScope
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                // shouldExecute gets bit 0 of the flags and a check of the bits under mask 0x11.
                // For flags 16 the masked value is 16, so the second argument is false. For flags
                // 17 the masked value is 17, so it is true.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    // Cancel button
                    val actionChanged = composer.changed(action)
                    var cancelClick = composer.rememberedValue()
                    // The Cancel handler is rebuilt when action differs from the value the
                    // composer last recorded, or on first composition when the slot still holds
                    // Empty. Otherwise the remembered instance is reused.
                    if (actionChanged || cancelClick === empty) {
                        cancelClick = `Handshake$$ExternalSyntheticLambda0`(15, action)
                        composer.updateRememberedValue(cancelClick)
                    }
                    val cancelLabel = Room.stringResource(R.string.action_cancel, composer)
                    val cancelIcon = AddSongScreenKt.`_lambda$_21231232`
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    // The Cancel colours come from the current MaterialTheme composition local.
                    // The button uses the surfaceContainerHighest container with onSurfaceVariant
                    // content.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        cancelClick as Function0<*>, cancelLabel, null, cancelIcon, null, false,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.surfaceContainerHighest,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, 0L, 0L,
                        composer, 3072, 820
                    )
                    // Done button
                    var doneClick = composer.rememberedValue()
                    // Unlike Cancel, the Done handler is checked only against Empty and state is
                    // never compared. The handler is therefore built once per slot and kept for
                    // later passes.
                    if (doneClick === empty) {
                        doneClick = `TagsPageKt$$ExternalSyntheticLambda4`(4, state)
                        composer.updateRememberedValue(doneClick)
                    }
                    // Done takes the theme's primary and onPrimary pair, while Cancel takes the
                    // surface pair. Its changed flags also differ, 3078 here against 3072 for
                    // Cancel.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        doneClick as Function0<*>,
                        Room.stringResource(R.string.action_done, composer), null,
                        AddSongScreenKt.`lambda$1303670071`, null, false,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.primary,
                        (composer.consume(localTheme) as `MaterialTheme$Values`).colorScheme.onPrimary, 0L, 0L,
                        composer, 3078, 820
                    )
                } else {
                    // When execution is not needed, the previous output of this group is kept as
                    // it is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val changedFlags = p3 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val invocation = ComposerKt.invocation
                    val text = `ComposableSingletons$EmojiTileKt`.`lambda$2069945912`
                    val actionChanged = composer.changed(action)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === empty) {
                        // The menu handler captures both action and state but is rebuilt only when
                        // action changes or the slot is Empty.
                        onClick = `InlineLinkKt$$ExternalSyntheticLambda10`(action, state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        text, onClick as Function0<*>, null, null,
                        `ComposableSingletons$EmojiTileKt`.`lambda$2122237500`, null, false, null, null, composer,
                        24582, 1004
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
