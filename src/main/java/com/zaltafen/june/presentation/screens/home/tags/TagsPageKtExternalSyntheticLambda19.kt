/*
 * Turns a click or selection callback into one navigation call on the shared AppNavigator, with
 * classId choosing the destination. Branches 0, 3 and 4 open the editor for the given Journal's
 * id, 1 ignores its argument, 2 passes an optional String, and any other id opens recovery setup
 * for a LockType.
 */
package com.zaltafen.june.presentation.screens.home.tags

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route

class TagsPageKtExternalSyntheticLambda19(
    val navigator: AppNavigator,
    val classId: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (classId) {
            0 -> {
                // The cast throws if o is not a Journal, so callers using ids 0, 3 or 4 must pass
                // one.
                val journal = o as Journal
                navigator.navigateTo(Route.Editor(journal.id))
            }
            1 -> navigator.navigateTo(Route.AddSong)
            // A null String is accepted here, unlike the Journal casts.
            2 -> navigator.navigateTo(Route.RecordAudio(o as String?))
            3 -> {
                val journal = o as Journal
                navigator.navigateTo(Route.Editor(journal.id))
            }
            4 -> {
                val journal = o as Journal
                navigator.navigateTo(Route.Editor(journal.id))
            }
            else -> navigator.navigateTo(Route.RecoverySetup(o as LockType, false))
        }
    }
}
