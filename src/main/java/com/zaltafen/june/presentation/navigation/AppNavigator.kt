/*
 * Declares the navigation contract: navigateTo and openJournal build NavigateTo intents and queue
 * them on JuneNavigator's action channel, while implementers supply navigateBack themselves.
 */
package com.zaltafen.june.presentation.navigation

interface AppNavigator {
    fun navigateTo(route: Route, popUpTo: Route? = null, inclusive: Boolean = false) {
        (this as JuneNavigator)._navigationActions.trySend(
            NavigationIntent.NavigateTo(
                route = route,
                popUpTo = popUpTo,
                inclusive = inclusive,
                true,
            ),
        )
    }

    /** Opens the editor on the journal with this id. */
    fun openJournal(id: String) {
        navigateTo(Route.Editor(journalId = id))
    }

    fun navigateBack()
}
