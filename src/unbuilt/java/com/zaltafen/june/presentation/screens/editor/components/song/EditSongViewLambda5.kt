/*
 * Holds every argument of one EditSongView call, so the same composable can be invoked again later
 * with identical values through invoke().
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.SongDetails

internal class EditSongViewLambda5(
    private val modifier: Modifier,
    private val details: SongDetails,
    private val scope: EditSongScope,
    private val firstText: String,
    private val onFirstTextChange: Function1<String, Unit>,
    private val secondText: String,
    private val onSecondTextChange: Function1<String, Unit>,
    private val thirdText: String,
    private val onThirdTextChange: Function1<String, Unit>,
    private val fourthText: String,
    private val onFourthTextChange: Function1<String, Unit>,
    private val fifthText: String,
    private val checked: Boolean,
    private val onCheckedChange: Function1<Boolean, Unit>,
    private val onAction: Function0<Unit>,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must match EditSongView's parameter
        // order. Reordering them would silently swap values of the same type, such as the text
        // strings or their change callbacks.
        EditSongView(
            modifier,
            details,
            scope,
            firstText,
            onFirstTextChange,
            secondText,
            onSecondTextChange,
            thirdText,
            onThirdTextChange,
            fourthText,
            onFourthTextChange,
            fifthText,
            checked,
            onCheckedChange,
            onAction,
            enabled
        )
    }
}
