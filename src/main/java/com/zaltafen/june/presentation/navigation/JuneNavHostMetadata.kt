/*
 * Wraps one fixed metadata map as a function returning it for every route.
 */
package com.zaltafen.june.presentation.navigation

fun juneNavigationMetadata(metadata: Map<String, Any>): (Route) -> Map<String, Any> = { metadata }
