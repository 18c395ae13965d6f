package com.zaltafen.june.core.domain.model

import kotlinx.serialization.json.Json

/** Canonical formatter that always writes default values and explicit nulls. */
val canonicalJsonFormatter: Json = Json {
    // Every key appears in the output, even when its value equals the default.
    encodeDefaults = true
    explicitNulls = true
}
