package com.zaltafen.june.presentation.navigation

/**
 * The whole route is passed to the entry's default content key (navigation3's internal
 * defaultContentKey, which is the key's toString).
 */
val juneNavigationContentKey: (Route) -> Any = { route ->
    route.toString()
}
