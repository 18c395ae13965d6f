/*
 * Holds one optional value per variable-font axis as an immutable, kotlinx-serializable data
 * class, so a configuration can be stored, compared by value and adjusted with copy().
 */
package com.zaltafen.june.core.domain.model

import kotlinx.serialization.Serializable

/**
 * Configuration for variable font axis values. A null value leaves the axis unset.
 */
@Serializable
data class FontVariationConfig(
    val weight: Float? = null,
    val width: Float? = null,
    val opticalSize: Float? = null,
    val italic: Float? = null,
    val grade: Float? = null,
    val roundness: Float? = null,
    val slant: Float? = null,
    val monospace: Float? = null,
    val casual: Float? = null,
    val cursive: Float? = null,
    val counterWidth: Float? = null,
    val thickStroke: Float? = null,
    val thinStroke: Float? = null,
    val uppercaseHeight: Float? = null,
    val lowercaseHeight: Float? = null,
    val ascenderHeight: Float? = null,
    val descenderDepth: Float? = null,
    val figureHeight: Float? = null,
    val bounce: Float? = null,
    val informality: Float? = null,
    val spacing: Float? = null
) {
    companion object {
        /**
         * Only three axes get values here and the other eighteen stay null, so DEFAULT.copy(weight
         * = 700f) still carries these width, grade and roundness settings.
         */
        val DEFAULT = FontVariationConfig(width = 100f, grade = 0f, roundness = 100f)
    }
}
