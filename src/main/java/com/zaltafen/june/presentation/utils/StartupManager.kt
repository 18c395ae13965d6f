package com.zaltafen.june.presentation.utils

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.R
import com.zaltafen.june.core.data.remote.stubsUrl
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.screens.settings.components.sheets.VersionEntry
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the app shows at start. [announcement]: the newest announcement for this version and
 * flavor, read as JSON in AnnouncementEntry's shape from `{june.stubs.url}/announcements.json`
 * (no address, no announcements) once Internet access is allowed, until its id is dismissed.
 * [whatsChanged]: the newest entry of the changelog shipped in res/raw/whats_changed.json, once
 * after the app was updated to it (a first start only records its version).
 */
class StartupManager(private val context: Context, private val privacyPreferences: PrivacyPreferences) : ViewModel() {
    /** The shipped changelog, newest version first. */
    val versionEntries: List<VersionEntry> = context.resources.openRawResource(R.raw.whats_changed).use { stream ->
        val array = JSONArray(stream.reader().readText())
        List(array.length()) { i ->
            val entry = array.getJSONObject(i)
            val changes = entry.getJSONArray("changes")
            VersionEntry(entry.getString("version"), ArrayList(List(changes.length()) { changes.getString(it) }))
        }
    }

    private val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    private val fetched = MutableStateFlow<List<AnnouncementEntry>>(emptyList())

    val announcement: StateFlow<AnnouncementEntry?> =
        combine(fetched, privacyPreferences.getLastAnnouncementDismissedId(), privacyPreferences.isInternetAllowedFlow()) { list, dismissed, allowed ->
            list.firstOrNull { it.isFor(versionName) }?.takeIf { allowed && it.id != dismissed }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val whatsChanged: StateFlow<VersionEntry?> = privacyPreferences.getLastChangelogShown().map { shown ->
        versionEntries.firstOrNull()?.takeIf { shown != null && it.version != shown }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val newest = versionEntries.firstOrNull()?.version
            if (newest != null && privacyPreferences.getLastChangelogShown().first() == null) {
                privacyPreferences.setLastChangelogShown(newest)
            }
            val address = stubsUrl("announcements.json") ?: return@launch
            // Nothing is fetched while Internet access is off; the fetch waits until it is allowed.
            privacyPreferences.isInternetAllowedFlow().first { it }
            fetched.value = runCatching { parseAnnouncements(URL(address).readText()) }.getOrDefault(emptyList())
        }
    }

    suspend fun dismissAnnouncement(id: String) {
        privacyPreferences.setLastAnnouncementDismissedId(id)
    }

    suspend fun dismissWhatsChanged(version: String) {
        privacyPreferences.setLastChangelogShown(version)
    }
}

private fun JSONObject.stringOrNull(key: String) = if (isNull(key)) null else getString(key)

private fun parseAnnouncements(json: String): List<AnnouncementEntry> {
    val array = JSONArray(json)
    return List(array.length()) { i ->
        val o = array.getJSONObject(i)
        val action = o.optJSONObject("action")?.let {
            AnnouncementAction(it.getString("text"), AnnouncementActionType.valueOf(it.getString("type")), it.getString("target"))
        }
        val flavors = o.optJSONArray("flavors")?.let { f -> List(f.length()) { f.getString(it) } }
        AnnouncementEntry(
            o.getString("id"), o.getString("title"), o.getString("message"), o.stringOrNull("icon"),
            o.stringOrNull("minVersion"), o.stringOrNull("maxVersion"), flavors, action,
        )
    }
}

/** Within the version bounds (each may be absent) and meant for this flavor ("foss") or all. */
private fun AnnouncementEntry.isFor(version: String) =
    (minVersion == null || compareVersions(version, minVersion) >= 0) &&
        (maxVersion == null || compareVersions(version, maxVersion) <= 0) &&
        (flavors == null || "foss" in flavors)
