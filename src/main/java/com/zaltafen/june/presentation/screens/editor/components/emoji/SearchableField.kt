/*
 * Pairs searchable text with its weight and a prefix-match flag.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji

data class SearchableField(
    val text: String,
    val weight: Float,
    val prefixMatchEnabled: Boolean
)
