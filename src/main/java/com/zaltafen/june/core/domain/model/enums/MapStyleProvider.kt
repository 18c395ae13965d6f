package com.zaltafen.june.core.domain.model.enums

/**
 * Map tile style source. Stored in preferences by name; MAPTILER and STADIA need a user API key.
 */
enum class MapStyleProvider {
    CARTO,
    OPENMAP,
    MAPTILER,
    STADIA,
}
