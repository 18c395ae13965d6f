package com.zaltafen.june.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Per-journal colour theme. primaryColor is the seed colour (ARGB int); style is a
 * com.materialkolor.PaletteStyle name. The optional colours come from media colour extraction
 * (contrast variants); null means the palette derives them from the seed.
 */
@Serializable
data class JournalTheme(
    val primaryColor: Int,
    val style: String = "TonalSpot",
    val secondaryColor: Int? = null,
    val tertiaryColor: Int? = null,
    val neutralColor: Int? = null,
    val name: String? = null,
)
