package com.zaltafen.june.presentation.utils

import android.content.Context
import com.zaltafen.june.core.data.remote.stubsUrl
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.checkFossUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The update check of this build: asks the release server for its latest release
 * (checkFossUpdate) and compares its tag with the installed version name. The address is
 * [releaseUrl]: the system property `june.update.url`, else the stand-in server that
 * `june.stubs.url` names, else the address the code gives.
 */
class FossUpdateChecker(val client: OkHttpClient, val privacyPreferences: PrivacyPreferences) {
    val releaseUrl: String = System.getProperty("june.update.url")
        ?: stubsUrl("repos/example-dev/example-repo/releases/latest")
        ?: "https://api.github.com/repos/example-dev/example-repo/releases/latest"

    /** The installed version name, read when a check starts. */
    private var currentVersion = ""

    /** Whether [tagName] ("v1.2.0" or "1.2.0") names a later version than the installed one. */
    fun isNewerVersion(tagName: String): Boolean = compareVersions(tagName, currentVersion) > 0

    /**
     * Runs the check in the background; exactly one callback answers, on the main thread: the
     * release as (tag, changelog, page address), up to date, or the error's message.
     */
    fun checkForUpdates(
        context: Context,
        onUpdateAvailable: (Triple<String, String, String>) -> Unit,
        onUpToDate: () -> Unit,
        onError: (String) -> Unit,
    ) {
        currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        CoroutineScope(Dispatchers.IO).launch {
            checkFossUpdate(this@FossUpdateChecker, context, onError, { tag, body, url -> onUpdateAvailable(Triple(tag, body, url)) }, onUpToDate)
        }
    }
}

/** Compares dotted version names by their numbers ("v1.10" > "1.9"); a missing part counts as 0. */
fun compareVersions(a: String, b: String): Int {
    fun parts(v: String) = v.trim().removePrefix("v").split('.', '-').map { it.toIntOrNull() ?: 0 }
    val x = parts(a)
    val y = parts(b)
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d
    }
    return 0
}
