package com.zaltafen.june.presentation.navigation

import coil.util._Collections

/**
 * The whole route is passed to _Collections.defaultContentKey.
 */
val juneNavigationContentKey: (Route) -> Any = { route ->
    _Collections.defaultContentKey(route)
}
