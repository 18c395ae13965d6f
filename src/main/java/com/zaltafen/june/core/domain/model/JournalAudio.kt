/*
 * Describes one audio clip attached to a journal entry, serialized inside that entry's JSON and
 * content hash.
 */
package com.zaltafen.june.core.domain.model

import kotlinx.serialization.Serializable

/**
 * The canonical formatter writes every default, including createdAt's clock time, so defaults
 * count toward the entry's hash.
 */
@Serializable
data class JournalAudio(
    val id: String,
    val path: String,
    val durationMs: Long,
    val title: String? = null,
    val format: String = "m4a",
    val size: Long = 0,
    val waveform: List<Float> = emptyList(),
    val createdAt: Long = System.currentTimeMillis(),
)
