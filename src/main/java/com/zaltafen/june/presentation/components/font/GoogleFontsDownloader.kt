package com.zaltafen.june.presentation.components.font

import com.zaltafen.june.presentation.theme.googleFontsMetadata

/**
 * Tells the Google fonts of the font list apart from the bundled ones. The download itself would
 * go through a fonts provider, which neither the code nor this build has (see README): a chosen
 * Google font is stored with the entry and shown in the theme's font.
 */
object GoogleFontsDownloader {
    fun isGoogleFont(fontName: String): Boolean = googleFontsMetadata.any { it.name == fontName }
}
