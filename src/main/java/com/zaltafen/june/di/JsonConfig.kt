package com.zaltafen.june.di

import kotlinx.serialization.json.JsonBuilder

/** The Json settings for reading other apps' exports: unknown keys skipped, lenient syntax. */
val jsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}
