/*
 * Queues navigation intents on a buffered channel that a collector reads as a flow; navigateBack
 * posts the back intent.
 */
package com.zaltafen.june.presentation.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Class responsible for navigation throughout the app.
 */
class JuneNavigator : AppNavigator {

    internal val _navigationActions = Channel<NavigationIntent>(Channel.BUFFERED)
    val navigationActions = _navigationActions.receiveAsFlow()

    override fun navigateBack() {
        // trySend does not suspend; if the buffer is full, the intent is not queued.
        _navigationActions.trySend(NavigationIntent.NavigateBack)
    }

}
