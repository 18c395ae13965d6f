package com.zaltafen.june.presentation.screens.editor.components

import com.zaltafen.june.presentation.screens.settings.SettingsAction
import kotlin.reflect.KFunction1

/**
 * Forwards the five export options as [SettingsAction.OnExportJournals] to [onAction].
 */
internal fun exportJournalsHandler(
    onAction: KFunction1<SettingsAction, Unit>
): (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit = { first, second, third, fourth, fifth ->
    onAction(SettingsAction.OnExportJournals(first, second, third, fourth, fifth))
}
