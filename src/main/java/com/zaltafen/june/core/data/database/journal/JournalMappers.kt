/*
 * Converts a journals row to the domain Journal and back, field for field with no defaults or
 * checks, plus a list form. asDomain names each argument, but asEntity passes all 22 values by
 * position, so their order must follow the JournalEntity constructor: swapping same-typed
 * neighbours such as isArchived and isDraft would still compile and store each flag in the other's
 * column.
 */
package com.zaltafen.june.core.data.database.journal

import com.zaltafen.june.core.domain.model.Journal

/** Row to domain model; every column maps to the field of the same name. */
fun JournalEntity.asDomain(): Journal = Journal(
    id = id,
    title = title,
    content = content,
    emoji = emoji,
    images = images,
    location = location,
    songDetails = songDetails,
    audios = audios,
    tags = tags,
    createdAt = createdAt,
    updatedAt = updatedAt,
    dateTime = dateTime,
    isBookmarked = isBookmarked,
    isArchived = isArchived,
    isDraft = isDraft,
    isLocked = isLocked,
    theme = theme,
    font = font,
    fontVariation = fontVariation,
    deletedAt = deletedAt,
    syncedAt = syncedAt,
    cloudId = cloudId,
)

/**
 * Keeps order and size, and an empty list gives an empty list.
 */
fun List<JournalEntity>.asDomain(): List<Journal> = map { it.asDomain() }

/** Domain model to row. */
fun Journal.asEntity(): JournalEntity = JournalEntity(
    id,
    title,
    content,
    emoji,
    images,
    location,
    songDetails,
    audios,
    tags,
    createdAt,
    updatedAt,
    dateTime,
    isBookmarked,
    isArchived,
    isDraft,
    isLocked,
    theme,
    font,
    fontVariation,
    deletedAt,
    syncedAt,
    cloudId,
)
