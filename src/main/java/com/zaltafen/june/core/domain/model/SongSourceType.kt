/*
 * Serializable kind of song source: a link or a local file.
 */
package com.zaltafen.june.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class SongSourceType {
    LINK, LOCAL_FILE
}
