/*
 * Top-level serialized export document, named "Export" on the wire; schemaVersion is 3 unless a
 * caller sets another.
 */
package com.zaltafen.june.core.domain.backup

import com.zaltafen.june.core.domain.model.Journal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Export")
data class ExportSchema(
    val schemaVersion: Int = 3,
    val journals: List<Journal>
)
