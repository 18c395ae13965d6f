package com.zaltafen.june.core.data.remote

/**
 * The address of [path] on the stand-in server (stubs/, which answers for the song lookups, the
 * map styles, the announcements and the release check) when the system property
 * `june.stubs.url` names it; null otherwise, so the public addresses stay.
 */
fun stubsUrl(path: String): String? = System.getProperty("june.stubs.url")?.let { "${it.trimEnd('/')}/$path" }
