package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The whole mediaPaths list is serialized into the route; initialIndex is not range-checked here.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.MediaViewerRoute")
data class MediaViewerRoute(val mediaPaths: List<String>, val initialIndex: Int, val dateTime: Long? = null) : Route
