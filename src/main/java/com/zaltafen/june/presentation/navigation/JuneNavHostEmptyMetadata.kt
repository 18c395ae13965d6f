/*
 * Supplies a metadata function that gives every route an empty map.
 */
package com.zaltafen.june.presentation.navigation

val juneNavigationEmptyMetadata: (Route) -> Map<String, Any> = { emptyMap() }
