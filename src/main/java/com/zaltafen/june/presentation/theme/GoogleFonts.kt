package com.zaltafen.june.presentation.theme

import com.zaltafen.june.core.domain.model.enums.FontCategory

/** The Google fonts the font panel offers after the bundled ones, with their categories. */
val googleFontsMetadata: List<GoogleFontMetadata> = listOf(
    GoogleFontMetadata("Inter", FontCategory.SANS_SERIF),
    GoogleFontMetadata("Lato", FontCategory.SANS_SERIF),
    GoogleFontMetadata("Nunito", FontCategory.SANS_SERIF),
    GoogleFontMetadata("Lora", FontCategory.SERIF),
    GoogleFontMetadata("Merriweather", FontCategory.SERIF),
    GoogleFontMetadata("Playfair Display", FontCategory.DISPLAY),
    GoogleFontMetadata("Abril Fatface", FontCategory.DISPLAY),
    GoogleFontMetadata("Caveat", FontCategory.HANDWRITING),
    GoogleFontMetadata("Dancing Script", FontCategory.HANDWRITING),
    GoogleFontMetadata("JetBrains Mono", FontCategory.MONOSPACE),
    GoogleFontMetadata("Roboto Mono", FontCategory.MONOSPACE),
)
