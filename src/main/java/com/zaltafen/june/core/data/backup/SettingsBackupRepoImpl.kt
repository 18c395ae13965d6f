/*
 * Builds a SettingsBackup snapshot by reading each preference flow once with first() and encodes
 * it as pretty-printed JSON. Restore decodes that JSON and writes each section that is not null
 * back through the matching setters. Export and restore mirror each other field by field, so a
 * field added to one side needs the matching change on the other. An enum name that matches no
 * constant leaves that one preference unchanged. Both calls wrap any thrown error in a failed
 * Result.
 */
package com.zaltafen.june.core.data.backup

import com.materialkolor.PaletteStyle
import com.zaltafen.june.core.domain.backup.AppearanceSettingsBackup
import com.zaltafen.june.core.domain.backup.EditorSettingsBackup
import com.zaltafen.june.core.domain.backup.FontSettingsBackup
import com.zaltafen.june.core.domain.backup.GeneralSettingsBackup
import com.zaltafen.june.core.domain.backup.MapSettingsBackup
import com.zaltafen.june.core.domain.backup.PrivacySettingsBackup
import com.zaltafen.june.core.domain.backup.SettingsBackup
import com.zaltafen.june.core.domain.backup.SettingsBackupRepo
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import java.time.DayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Settings as one JSON document (SettingsBackup): appearance, font, editor, general, map (with the
 * API keys) and privacy. Restoring writes every section present back into the preferences; lock
 * codes are never part of it.
 */
class SettingsBackupRepoImpl(
    private val prefsRepo: JournalPreferences,
    private val themePrefs: ThemePreferences,
    private val fontPrefs: FontPreferences,
    private val privacyPrefs: PrivacyPreferences,
) : SettingsBackupRepo {

    /**
     * Ignoring unknown keys lets JSON with extra fields still decode. The same reader decodes the
     * nested font variation.
     */
    private val reader = Json { ignoreUnknownKeys = true }

    /**
     * Recomputed whenever either key changes. It is true while at least one key is non-blank.
     */
    override fun hasExportableMapKeys(): Flow<Boolean> =
        combine(prefsRepo.maptilerKey, prefsRepo.stadiaKey) { maptiler, stadia ->
            !maptiler.isNullOrBlank() || !stadia.isNullOrBlank()
        }

    /**
     * Each preference is read once at call time. Reminder days are sorted by name so the output
     * order is stable. Blank map keys are exported as null, so restoring such a backup leaves the
     * target device's keys alone.
     */
    override suspend fun exportSettingsJson(includeDefaults: Boolean): Result<String> = runCatching {
        val backup = SettingsBackup(
            appearance = AppearanceSettingsBackup(
                themeMode = themePrefs.appTheme.first().name,
                seedColor = themePrefs.seedColor.first(),
                amoled = themePrefs.amoled.first(),
                paletteStyle = themePrefs.paletteStyle.first().name,
                materialTheme = themePrefs.materialTheme.first(),
            ),
            font = FontSettingsBackup(
                fontName = fontPrefs.appFont.first(),
                fontVariationConfigJson = fontPrefs.appFontVariation.first()?.let {
                    // The variation is stored as a JSON string nested inside the backup, not as an
                    // object, and restore decodes it separately.
                    Json.encodeToString(FontVariationConfig.serializer(), it)
                },
            ),
            editor = EditorSettingsBackup(
                isMarkdownEnabled = prefsRepo.isMarkdownEnabled().first(),
                alwaysOpenNewNote = prefsRepo.openEditorOnLaunch.first(),
                keyboardAutocorrect = prefsRepo.isKeyboardAutocorrectEnabled().first(),
                keyboardCapitalization = prefsRepo.isKeyboardCapitalizationEnabled().first(),
                layoutDirection = prefsRepo.editorLayoutDirection.first().name,
                forceLtrUi = prefsRepo.isForceLtrAppLayout().first(),
            ),
            general = GeneralSettingsBackup(
                autoTimeEnabled = prefsRepo.isAutoTimeEnabled().first(),
                startOfWeek = prefsRepo.startOfWeek().first().name,
                timeFormat = prefsRepo.timeFormat().first().name,
                reminderEnabled = prefsRepo.componentReminder.first(),
                reminderTime = prefsRepo.reminderTimeOfDay.first(),
                reminderDays = prefsRepo.reminderDaysOfWeek.first().map { it.name }.sorted(),
                compressPhotosEnabled = prefsRepo.photoCompression.first(),
                photoCompressionQuality = prefsRepo.photoQuality.first(),
                compressVideosEnabled = prefsRepo.videoCompression.first(),
                videoCompressionQuality = prefsRepo.videoQuality.first(),
                compressAudioEnabled = prefsRepo.audioCompression.first(),
                audioCompressionQuality = prefsRepo.audioBitrate.first(),
            ),
            map = MapSettingsBackup(
                mapTheme = prefsRepo.mapTheme().first().name,
                mapStyleProvider = prefsRepo.mapStyleProvider().first().name,
                mapThemeAccentEnabled = prefsRepo.isMapThemeAccentEnabled().first(),
                maptilerKey = prefsRepo.maptilerKey.first()?.takeIf { it.isNotBlank() },
                stadiaKey = prefsRepo.stadiaKey.first()?.takeIf { it.isNotBlank() },
            ),
            privacy = PrivacySettingsBackup(
                screenPrivacy = privacyPrefs.screenPrivacyFlow.first(),
                isInternetAllowed = privacyPrefs.isInternetAllowedFlow().first(),
            ),
        )
        // With includeDefaults false, fields equal to their declared defaults are left out. On
        // decode, kotlinx.serialization fills missing fields with those defaults. Pretty printing
        // keeps the file readable by hand.
        Json { encodeDefaults = includeDefaults; prettyPrint = true }
            .encodeToString(SettingsBackup.serializer(), backup)
    }

    /**
     * Sections are applied in the order appearance, font, editor, general, map, privacy. A setter
     * that throws stops the rest, while earlier sections stay written, and the error becomes the
     * failed Result.
     */
    override suspend fun restoreSettingsJson(json: String): Result<Unit> = runCatching {
        val backup = reader.decodeFromString(SettingsBackup.serializer(), json)
        // Enum values go through enumOrNull, so an unknown name skips only that setting. The plain
        // values beside it are still written.
        backup.appearance?.let { a ->
            enumOrNull<ThemeMode>(a.themeMode)?.let { themePrefs.setAppTheme(it) }
            themePrefs.setSeedColor(a.seedColor)
            themePrefs.setAmoled(a.amoled)
            enumOrNull<PaletteStyle>(a.paletteStyle)?.let { themePrefs.setPaletteStyle(it) }
            themePrefs.setMaterialTheme(a.materialTheme)
        }
        backup.font?.let { f ->
            fontPrefs.setAppFont(f.fontName)
            // A variation string that fails to parse becomes null, and that null is still passed
            // to setAppFontVariation.
            val variation = f.fontVariationConfigJson?.let {
                runCatching { reader.decodeFromString(FontVariationConfig.serializer(), it) }.getOrNull()
            }
            fontPrefs.setAppFontVariation(variation)
        }
        backup.editor?.let { e ->
            prefsRepo.setMarkdownEnabled(e.isMarkdownEnabled)
            prefsRepo.setOpenEditorOnLaunch(e.alwaysOpenNewNote)
            prefsRepo.setKeyboardAutocorrectEnabled(e.keyboardAutocorrect)
            prefsRepo.setKeyboardCapitalizationEnabled(e.keyboardCapitalization)
            enumOrNull<EditorLayoutDirection>(e.layoutDirection)?.let { prefsRepo.setEditorLayoutDirection(it) }
            prefsRepo.setForceLtrAppLayout(e.forceLtrUi)
        }
        backup.general?.let { g ->
            prefsRepo.setAutoTimeEnabled(g.autoTimeEnabled)
            enumOrNull<DayOfWeek>(g.startOfWeek)?.let { prefsRepo.setStartOfWeek(it) }
            enumOrNull<TimeFormat>(g.timeFormat)?.let { prefsRepo.setTimeFormat(it) }
            prefsRepo.setComponentReminder(g.reminderEnabled)
            prefsRepo.setReminderTimeOfDay(g.reminderTime)
            // Unknown day names are dropped, so the saved set holds only the names that parse and
            // is empty if none do.
            prefsRepo.setReminderDaysOfWeek(g.reminderDays.mapNotNull { enumOrNull<DayOfWeek>(it) }.toSet())
            prefsRepo.setPhotoCompression(g.compressPhotosEnabled)
            prefsRepo.setPhotoQuality(g.photoCompressionQuality)
            prefsRepo.setVideoCompression(g.compressVideosEnabled)
            prefsRepo.setVideoQuality(g.videoCompressionQuality)
            prefsRepo.setAudioCompression(g.compressAudioEnabled)
            prefsRepo.setAudioBitrate(g.audioCompressionQuality)
        }
        backup.map?.let { m ->
            enumOrNull<MapTheme>(m.mapTheme)?.let { prefsRepo.setMapTheme(it) }
            enumOrNull<MapStyleProvider>(m.mapStyleProvider)?.let { prefsRepo.setMapStyleProvider(it) }
            prefsRepo.setMapThemeAccentEnabled(m.mapThemeAccentEnabled)
            // A backup made without the keys leaves the keys on this device alone.
            m.maptilerKey?.let { prefsRepo.setMaptilerKey(it) }
            m.stadiaKey?.let { prefsRepo.setStadiaKey(it) }
        }
        backup.privacy?.let { p ->
            privacyPrefs.setScreenPrivacy(p.screenPrivacy)
            privacyPrefs.setInternetAllowed(p.isInternetAllowed)
        }
    }

    /**
     * Matches constant names exactly, including case. "MONDAY" gives DayOfWeek.MONDAY, while
     * "monday" gives null instead of the exception valueOf would throw.
     */
    private inline fun <reified E : Enum<E>> enumOrNull(name: String): E? =
        enumValues<E>().firstOrNull { it.name == name }
}
