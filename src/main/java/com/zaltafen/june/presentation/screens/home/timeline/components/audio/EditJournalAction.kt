/*
 * Turns a journal and the navigator into a no-argument callback that opens the editor route for
 * that journal's id.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route

class EditJournalAction(
    private val navigator: AppNavigator,
    private val journal: Journal
) : () -> Unit {
    override fun invoke() {
        navigator.navigateTo(Route.Editor(journalId = journal.id))
    }
}
