/*
 * Progress of a song fetch; fraction divides step by totalSteps, clamped to 0..1.
 */
package com.zaltafen.june.core.domain.model

data class SongFetchProgress(
    val step: Int,
    val totalSteps: Int,
    val label: String,
    val isError: Boolean = false,
    val errorMessage: String? = null
) {
    val fraction: Float get() = (step.toFloat() / totalSteps).coerceIn(0f, 1f)
}
