package com.zaltafen.june.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Response from the Songlink API.
 */
@Serializable
data class SonglinkApiResponse(
    /** Key into [entitiesByUniqueId] for the primary matched entity. */
    val entityUniqueId: String,
    /** Country of the user the results were requested for. */
    val userCountry: String,
    val pageUrl: String,
    val entitiesByUniqueId: Map<String, SonglinkApiEntity>,
    val linksByPlatform: Map<String, SonglinkApiPlatformLink>,
)
