/*
 * Pairs a JournalTheme with its source label, variant label and media reference.
 */
package com.zaltafen.june.core.media.color

import com.zaltafen.june.core.domain.model.JournalTheme

data class ExtractedMediaTheme(
    val theme: JournalTheme,
    val sourceLabel: String,
    val variantLabel: String,
    val mediaUri: Any?
)
