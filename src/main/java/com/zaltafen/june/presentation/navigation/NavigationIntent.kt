package com.zaltafen.june.presentation.navigation

/**
 * A request to change the back stack, sent by the navigator and applied by the activity.
 */
sealed interface NavigationIntent {
    data object NavigateBack : NavigationIntent

    data class NavigateTo(
        val route: Route,
        val popUpTo: Route? = null,
        val inclusive: Boolean = false,
        val isSingleTop: Boolean = false,
    ) : NavigationIntent
}
