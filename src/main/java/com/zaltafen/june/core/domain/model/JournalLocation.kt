package com.zaltafen.june.core.domain.model

import kotlinx.serialization.Serializable

/**
 * A place attached to a journal. Stored as JSON in the location column; the search query matches
 * the "name", "address" and "locality" keys of that JSON.
 */
@Serializable
data class JournalLocation(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
    val address: String? = null,
    val locality: String? = null,
)
