package com.zaltafen.june.presentation.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name is pinned, so renaming this class keeps encoded routes decodable.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.RecordAudio")
data class RecordAudio(val initialAudioId: String? = null) : Route
