package com.zaltafen.june.core.domain.model

import java.security.MessageDigest
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Canonical formatter that always writes default values and explicit nulls. */
val canonicalJsonFormatter: Json = Json {
    // Every key appears in the output, even when its value equals the default.
    encodeDefaults = true
    explicitNulls = true
}

/**
 * One journal entry as the app uses it. The fields match the columns of the journals table
 * (see JournalEntity); a null deletedAt means the entry is not in the bin.
 */
@Serializable
data class Journal(
    val id: String,
    val title: String = "",
    val content: String = "",
    val emoji: String? = null,
    val images: List<String> = emptyList(),
    val location: JournalLocation? = null,
    val songDetails: SongDetails? = null,
    val audios: List<JournalAudio> = emptyList(),
    val tags: List<String> = emptyList(),
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long? = null,
    val dateTime: Long = createdAt,
    val isBookmarked: Boolean = false,
    val isArchived: Boolean = false,
    val isDraft: Boolean = false,
    val isLocked: Boolean = false,
    val theme: JournalTheme? = null,
    val font: String? = null,
    val fontVariation: FontVariationConfig? = null,
    val deletedAt: Long? = null,
    val syncedAt: Long? = null,
    val cloudId: String? = null,
    /** What the cards show of a locked entry; locking clears them (EditorVMToggleLock). Not stored. */
    @kotlinx.serialization.Transient val previewText: String? = null,
    @kotlinx.serialization.Transient val previewImage: String? = null,
) {
    /** True while the entry sits in the bin (soft deleted). */
    val isDeleted: Boolean
        get() = deletedAt != null

    /**
     * Compares what the user wrote and attached, ignoring the id and the bookkeeping timestamps
     * (createdAt, updatedAt, deletedAt) and the sync fields.
     */
    fun isContentEqualTo(other: Journal): Boolean =
        title == other.title &&
            content == other.content &&
            emoji == other.emoji &&
            images == other.images &&
            location == other.location &&
            songDetails == other.songDetails &&
            audios == other.audios &&
            tags == other.tags &&
            dateTime == other.dateTime &&
            isBookmarked == other.isBookmarked &&
            isArchived == other.isArchived &&
            isDraft == other.isDraft &&
            isLocked == other.isLocked &&
            theme == other.theme &&
            font == other.font &&
            fontVariation == other.fontVariation

    /**
     * SHA-256 (lower-case hex) of the entry written with [canonicalJsonFormatter], leaving out the
     * sync fields so that marking an entry synced does not change its hash.
     */
    fun computeContentHash(): String {
        val json = canonicalJsonFormatter.encodeToString(serializer(), copy(syncedAt = null, cloudId = null))
        val digest = MessageDigest.getInstance("SHA-256").digest(json.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
