/*
 * Keeps the journal, editor, media, map, reminder and weather settings in one Preferences
 * DataStore. Getters return Flows: some pick a shared mapper by an integer, and the rest map
 * dataStore.data with a fallback for an unset key. Each setter runs one dataStore.edit, which
 * applies its change atomically. Booleans and some strings go through shared updater objects,
 * enums are stored by name, and the reminder days are stored as one comma-joined string. Verified
 * flags exist only for the providers that verifiedKey maps to a key.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import java.time.DayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore-backed [JournalPreferences]. Editor, media and map-accent flows are mapped by
 * [coil.compose.SizeCollector] branches; map, reminder and calendar flows by
 * [PreferencesMapCollector] branches; string values are written through [DeviceIdPreferenceUpdate]
 * and booleans through [BooleanPreferenceSetter].
 */
class JournalPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : JournalPreferences {

    /** Reminder switch of a snapshot; false when unset. */
    val Preferences.componentReminder: Boolean
        get() = this[REMINDER_ENABLED] ?: false

    /** Reminder time of a snapshot; same default as the reminder time flow. */
    val Preferences.reminderTimeOfDay: String
        get() = this[REMINDER_TIME] ?: "21:14"

    /**
     * Reminder days of a snapshot, parsed as the reminder days flow does: every day when unset,
     * unknown names dropped.
     */
    val Preferences.reminderDaysOfWeek: Set<DayOfWeek>
        get() = (this[REMINDER_DAYS] ?: DayOfWeek.entries.joinToString(",", transform = DayOfWeekName))
            .split(",")
            .filter { it.isNotBlank() }
            .mapNotNull { runCatching { DayOfWeek.valueOf(it) }.getOrNull() }
            .toSet()

    /**
     * Each mapped getter is tied to its setting only by its integer argument, so a changed or
     * copied number silently returns another setting. The sized getters below follow the same
     * rule.
     */
    override fun mapTheme(): Flow<MapTheme> = dataStore.mapped(0)

    override fun getComponentReminder(): Flow<Boolean> = dataStore.mapped(1)

    override fun mapStyleProvider(): Flow<MapStyleProvider> = dataStore.mapped(2)

    override fun getMaptilerKey(): Flow<String> = dataStore.mapped(3)

    override fun getReminderDaysOfWeek(): Flow<Set<DayOfWeek>> = dataStore.mapped(4)

    /**
     * The reminder time is kept as a String, and this class never parses or validates it.
     */
    override fun getReminderTimeOfDay(): Flow<String> = dataStore.mapped(5)

    override fun getStadiaKey(): Flow<String> = dataStore.mapped(6)

    override fun startOfWeek(): Flow<DayOfWeek> = dataStore.mapped(7)

    override fun timeFormat(): Flow<TimeFormat> = dataStore.mapped(8)

    /**
     * verifiedKey returns null for any provider other than MAPTILER and STADIA. Those providers
     * always emit false, even after setMapProviderVerified(true), which stores nothing for them.
     */
    override fun isMapProviderVerified(provider: MapStyleProvider): Flow<Boolean> =
        dataStore.data.map { prefs -> verifiedKey(provider)?.let { prefs[it] } ?: false }

    override fun getOpenEditorOnLaunch(): Flow<Boolean> = dataStore.sized(16)

    /**
     * Unlike the sized getters, these read their keys directly. Each fallback applies only while
     * the key is unset, so a stored false is returned as false.
     */
    override fun getShowUpdateAppFonts(): Flow<Boolean> =
        dataStore.data.map { it[SHOW_UPDATE_APP_FONTS] ?: false }

    override fun isMapThemeAccentEnabled(): Flow<Boolean> = dataStore.sized(28)

    override fun isAutoTimeEnabled(): Flow<Boolean> = dataStore.sized(21)

    override fun getEditorLayoutDirection(): Flow<EditorLayoutDirection> = dataStore.sized(17)

    override fun isForceLtrAppLayout(): Flow<Boolean> = dataStore.sized(25)

    override fun isMarkdownEnabled(): Flow<Boolean> = dataStore.sized(29)

    override fun isKeyboardAutocorrectEnabled(): Flow<Boolean> = dataStore.sized(26)

    override fun isKeyboardCapitalizationEnabled(): Flow<Boolean> = dataStore.sized(27)

    override fun getPhotoCompression(): Flow<Boolean> = dataStore.sized(23)

    override fun getPhotoQuality(): Flow<Int> = dataStore.sized(19)

    override fun getVideoCompression(): Flow<Boolean> = dataStore.sized(24)

    override fun getVideoQuality(): Flow<Int> = dataStore.sized(20)

    override fun getAudioCompression(): Flow<Boolean> = dataStore.sized(22)

    override fun getAudioBitrate(): Flow<Int> = dataStore.sized(18)

    override fun getAiAutoTitleEnabled(): Flow<Boolean> =
        dataStore.data.map { it[AI_AUTO_TITLE_ENABLED] ?: false }

    /**
     * 80 here and 1080 for the size below apply only until the matching setter first writes a
     * value.
     */
    override fun getEditorBackgroundQuality(): Flow<Int> =
        dataStore.data.map { it[EDITOR_BACKGROUND_QUALITY] ?: 80 }

    override fun isEditorBackgroundLossless(): Flow<Boolean> =
        dataStore.data.map { it[EDITOR_BACKGROUND_LOSSLESS] ?: false }

    override fun getEditorBackgroundSize(): Flow<Int> =
        dataStore.data.map { it[EDITOR_BACKGROUND_SIZE] ?: 1080 }

    /**
     * There is no fallback, so both an unset and a removed path emit null.
     */
    override fun getVaultPath(): Flow<String?> =
        dataStore.data.map { it[VAULT_PATH] }

    /**
     * Defaults to true, unlike the coordinates flag below, so city weather counts as on until it
     * is first turned off.
     */
    override fun getWeatherCityEnabled(): Flow<Boolean> =
        dataStore.data.map { it[WEATHER_CITY_ENABLED] ?: true }

    override fun getWeatherCoordsEnabled(): Flow<Boolean> =
        dataStore.data.map { it[WEATHER_COORDS_ENABLED] ?: false }

    override fun getSongMetadataEnabled(): Flow<Boolean> =
        dataStore.data.map { it[SONG_METADATA_ENABLED] ?: true }

    override fun getDeviceHealthEnabled(): Flow<Boolean> =
        dataStore.data.map { it[DEVICE_HEALTH_ENABLED] ?: false }

    /**
     * Persists under ALWAYS_OPEN_NEW_NOTE. The getter reaches its value through sized(16), not
     * through this key directly, so both must keep pointing at the same setting.
     */
    override suspend fun setOpenEditorOnLaunch(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(ALWAYS_OPEN_NEW_NOTE, enabled))
    }

    /**
     * Boolean setters pass their key to BooleanPreferenceSetter, so a getter reading that key
     * directly sees the new value on its next emission.
     */
    override suspend fun setShowUpdateAppFonts(show: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(SHOW_UPDATE_APP_FONTS, show))
    }

    /**
     * Stored as the constant's name, so renaming a MapTheme constant leaves earlier saved values
     * under the old name.
     */
    override suspend fun setMapTheme(theme: MapTheme) {
        dataStore.edit { it[MAP_THEME] = theme.name }
    }

    override suspend fun setMapStyleProvider(provider: MapStyleProvider) {
        dataStore.edit { it[MAP_STYLE_PROVIDER] = provider.name }
    }

    override suspend fun setMapThemeAccentEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(MAP_THEME_ACCENT_ENABLED, enabled))
    }

    /**
     * Written through DeviceIdPreferenceUpdate, chosen by number rather than by MAPTILER_KEY. The
     * Stadia key and the reminder time are written the same way.
     */
    override suspend fun setMaptilerKey(key: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(key, 3))
    }

    override suspend fun setStadiaKey(key: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(key, 5))
    }

    /** Providers without a key (CARTO, OPENMAP) store nothing. */
    override suspend fun setMapProviderVerified(provider: MapStyleProvider, verified: Boolean) {
        // The elvis return exits before edit, so no DataStore write happens at all for a provider
        // without a key.
        val key = verifiedKey(provider) ?: return
        dataStore.edit(BooleanPreferenceSetter(key, verified))
    }

    override suspend fun setTimeFormat(timeFormat: TimeFormat) {
        dataStore.edit { it[TIME_FORMAT] = timeFormat.name }
    }

    /**
     * Stored as the DayOfWeek constant name, the same form the reminder days are parsed from.
     */
    override suspend fun setStartOfWeek(day: DayOfWeek) {
        dataStore.edit { it[START_OF_WEEK] = day.name }
    }

    /**
     * The componentReminder extension reads this same key with a false fallback.
     */
    override suspend fun setComponentReminder(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(REMINDER_ENABLED, enabled))
    }

    /**
     * Stored as given; the reminderTimeOfDay extension returns "21:14" only while nothing is
     * stored.
     */
    override suspend fun setReminderTimeOfDay(time: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(time, 4))
    }

    /** Stored as comma-separated day names; an empty set stores "" (no day). */
    override suspend fun setReminderDaysOfWeek(days: Set<DayOfWeek>) {
        // The reminderDaysOfWeek extension splits this on commas and maps each piece with
        // DayOfWeek.valueOf, so DayOfWeekName must yield the enum names for a round trip. An
        // unrecognised piece such as "Funday" is dropped. Blank pieces are filtered, so "" reads
        // back as an empty set, unlike an unset key, which means all seven days.
        dataStore.edit { it[REMINDER_DAYS] = days.joinToString(",", transform = DayOfWeekName) }
    }

    override suspend fun setAutoTimeEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(AUTO_TIME_ENABLED, enabled))
    }

    override suspend fun setEditorLayoutDirection(direction: EditorLayoutDirection) {
        // Enum name again; the getter reads it back through sized(17).
        dataStore.edit { it[EDITOR_LAYOUT_DIRECTION] = direction.name }
    }

    override suspend fun setForceLtrAppLayout(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(FORCE_LTR_APP_LAYOUT, enabled))
    }

    override suspend fun setMarkdownEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(MARKDOWN_ENABLED, enabled))
    }

    override suspend fun setKeyboardAutocorrectEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(KEYBOARD_AUTOCORRECT_ENABLED, enabled))
    }

    override suspend fun setKeyboardCapitalizationEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(KEYBOARD_CAPITALIZATION_ENABLED, enabled))
    }

    override suspend fun setPhotoCompression(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(COMPRESS_PHOTOS_ENABLED, enabled))
    }

    /**
     * Any Int is stored as given, with no range check here.
     */
    override suspend fun setPhotoQuality(quality: Int) {
        dataStore.edit { it[PHOTO_COMPRESSION_QUALITY] = quality }
    }

    override suspend fun setVideoCompression(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(COMPRESS_VIDEOS_ENABLED, enabled))
    }

    override suspend fun setVideoQuality(quality: Int) {
        dataStore.edit { it[VIDEO_COMPRESSION_QUALITY] = quality }
    }

    override suspend fun setAudioCompression(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(COMPRESS_AUDIO_ENABLED, enabled))
    }

    override suspend fun setAudioBitrate(bitrate: Int) {
        dataStore.edit { it[AUDIO_COMPRESSION_QUALITY] = bitrate }
    }

    override suspend fun setAiAutoTitleEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(AI_AUTO_TITLE_ENABLED, enabled))
    }

    override suspend fun setEditorBackgroundQuality(quality: Int) {
        dataStore.edit { it[EDITOR_BACKGROUND_QUALITY] = quality }
    }

    override suspend fun setEditorBackgroundLossless(lossless: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(EDITOR_BACKGROUND_LOSSLESS, lossless))
    }

    override suspend fun setEditorBackgroundSize(size: Int) {
        dataStore.edit { it[EDITOR_BACKGROUND_SIZE] = size }
    }

    /** A null path removes the key. */
    override suspend fun setVaultPath(path: String?) {
        // After removal getVaultPath emits null, the same as when the path was never set.
        dataStore.edit { if (path == null) it.remove(VAULT_PATH) else it[VAULT_PATH] = path }
    }

    override suspend fun setWeatherCityEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(WEATHER_CITY_ENABLED, enabled))
    }

    override suspend fun setWeatherCoordsEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(WEATHER_COORDS_ENABLED, enabled))
    }

    override suspend fun setSongMetadataEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(SONG_METADATA_ENABLED, enabled))
    }

    override suspend fun setDeviceHealthEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(DEVICE_HEALTH_ENABLED, enabled))
    }

    /**
     * Every provider except MAPTILER and STADIA gets null, which both the verified getter and
     * setter treat as having no flag.
     */
    private fun verifiedKey(provider: MapStyleProvider): Preferences.Key<Boolean>? =
        when (provider) {
            MapStyleProvider.MAPTILER -> MAPTILER_KEY_VERIFIED
            MapStyleProvider.STADIA -> STADIA_KEY_VERIFIED
            else -> null
        }

    /**
     * The key names are the stored identity; renaming one loses the saved value.
     */
    companion object {
        /**
         * Some names differ from the methods that use them: ALWAYS_OPEN_NEW_NOTE backs the
         * open-editor-on-launch setting, and AUDIO_COMPRESSION_QUALITY holds the audio bitrate.
         */
        val SHOW_UPDATE_APP_FONTS = booleanPreferencesKey("show_update_app_fonts")
        val ALWAYS_OPEN_NEW_NOTE = booleanPreferencesKey("always_open_new_note")
        val MAP_THEME = stringPreferencesKey("map_theme")
        val MAP_STYLE_PROVIDER = stringPreferencesKey("map_style_provider")
        val MAP_THEME_ACCENT_ENABLED = booleanPreferencesKey("map_theme_accent_enabled")
        val MAPTILER_KEY = stringPreferencesKey("maptiler_key")
        val MAPTILER_KEY_VERIFIED = booleanPreferencesKey("maptiler_key_verified")
        val STADIA_KEY = stringPreferencesKey("stadia_key")
        val STADIA_KEY_VERIFIED = booleanPreferencesKey("stadia_key_verified")
        val TIME_FORMAT = stringPreferencesKey("time_format")
        val START_OF_WEEK = stringPreferencesKey("start_of_week")
        val REMINDER_ENABLED = booleanPreferencesKey("reminder_enabled")
        val REMINDER_TIME = stringPreferencesKey("reminder_time")
        val REMINDER_DAYS = stringPreferencesKey("reminder_days")
        val AUTO_TIME_ENABLED = booleanPreferencesKey("auto_time_enabled")
        val EDITOR_LAYOUT_DIRECTION = stringPreferencesKey("editor_layout_direction")
        val FORCE_LTR_APP_LAYOUT = booleanPreferencesKey("force_ltr_app_layout")
        val MARKDOWN_ENABLED = booleanPreferencesKey("markdown_enabled")
        val KEYBOARD_AUTOCORRECT_ENABLED = booleanPreferencesKey("keyboard_autocorrect_enabled")
        val KEYBOARD_CAPITALIZATION_ENABLED = booleanPreferencesKey("keyboard_capitalization_enabled")
        val COMPRESS_PHOTOS_ENABLED = booleanPreferencesKey("compress_photos_enabled")
        val PHOTO_COMPRESSION_QUALITY = intPreferencesKey("photo_compression_quality")
        val COMPRESS_VIDEOS_ENABLED = booleanPreferencesKey("compress_videos_enabled")
        val VIDEO_COMPRESSION_QUALITY = intPreferencesKey("video_compression_quality")
        val COMPRESS_AUDIO_ENABLED = booleanPreferencesKey("compress_audio_enabled")
        val AUDIO_COMPRESSION_QUALITY = intPreferencesKey("audio_compression_quality")
        val AI_AUTO_TITLE_ENABLED = booleanPreferencesKey("ai_auto_title_enabled")
        val EDITOR_BACKGROUND_QUALITY = intPreferencesKey("editor_background_quality")
        val EDITOR_BACKGROUND_LOSSLESS = booleanPreferencesKey("editor_background_lossless")
        val EDITOR_BACKGROUND_SIZE = intPreferencesKey("editor_background_size")
        /**
         * The only key in this class that is ever removed rather than overwritten.
         */
        val VAULT_PATH = stringPreferencesKey("vault_path")
        val WEATHER_CITY_ENABLED = booleanPreferencesKey("weather_city_enabled")
        val WEATHER_COORDS_ENABLED = booleanPreferencesKey("weather_coords_enabled")
        val SONG_METADATA_ENABLED = booleanPreferencesKey("song_metadata_enabled")
        val DEVICE_HEALTH_ENABLED = booleanPreferencesKey("device_health_enabled")
    }
}
