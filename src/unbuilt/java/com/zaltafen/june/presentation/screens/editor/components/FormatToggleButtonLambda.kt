/*
 * Captures every argument of FormatToggleButton so it can be called again later with only a
 * Composer.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

class FormatToggleButtonLambda(
    private val selected: Boolean,
    private val onClick: Function0<*>,
    private val iconRes: Int,
    private val description: String,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int,
) :
    Function2<Any?, Any?, Any> {
    /**
     * p2 is ignored; bit 0 is set on the captured changed flags before updateChangedFlags, and
     * defaults passes through as is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        FormatToggleButton(
            selected,
            onClick,
            iconRes,
            description,
            enabled,
            composer,
            Updater.updateChangedFlags(changed or 1),
            defaults
        )
        return Unit
    }
}
