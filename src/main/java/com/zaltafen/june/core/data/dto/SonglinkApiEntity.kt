package com.zaltafen.june.core.data.dto

import kotlinx.serialization.Serializable

/** One matched track of a Songlink response, keyed in entitiesByUniqueId. */
@Serializable
data class SonglinkApiEntity(
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val artistName: String? = null,
    val thumbnailUrl: String? = null,
    val apiProvider: String? = null,
)

/** The track's page on one platform, keyed by platform name in linksByPlatform. */
@Serializable
data class SonglinkApiPlatformLink(
    val url: String,
    val entityUniqueId: String? = null,
)
