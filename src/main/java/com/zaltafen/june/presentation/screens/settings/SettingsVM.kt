package com.zaltafen.june.presentation.screens.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.model.getAppThemeFlow
import com.zaltafen.june.core.domain.preferences.AutoBackupPreferences
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.time.DayOfWeek
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Reads every setting the settings screens show into one [SettingsState] and writes the actions
 * back to the preferences.
 *
 * Not built yet (their back ends are missing): exportRepo, restoreRepo, markdownImportRepo,
 * appImportRepo, billingHandler, backupCoordinator, settingsRepo, autoBackupScheduler and
 * autoBackupManager; the actions that need them (export, restore, imports, auto backup runs and
 * schedule, fonts) are ignored until then.
 */
class SettingsVM(
    val repo: JournalRepository,
    private val themePrefs: ThemePreferences,
    private val privacyPrefs: PrivacyPreferences,
    private val journalPrefs: JournalPreferences,
    private val fontPrefs: FontPreferences,
    val autoBackupPrefs: AutoBackupPreferences,
    private val context: Context,
) : ViewModel() {

    val state: StateFlow<SettingsState> = combine(
        listOf(
            getAppThemeFlow(themePrefs, fontPrefs),
            journalPrefs.timeFormat(),
            journalPrefs.startOfWeek(),
            journalPrefs.isAutoTimeEnabled(),
            journalPrefs.openEditorOnLaunch,
            journalPrefs.editorLayoutDirection,
            journalPrefs.isForceLtrAppLayout(),
            journalPrefs.isMarkdownEnabled(),
            journalPrefs.isKeyboardAutocorrectEnabled(),
            journalPrefs.isKeyboardCapitalizationEnabled(),
            journalPrefs.photoCompression,
            journalPrefs.photoQuality,
            journalPrefs.videoCompression,
            journalPrefs.videoQuality,
            journalPrefs.audioCompression,
            journalPrefs.audioBitrate,
            journalPrefs.mapTheme(),
            privacyPrefs.screenPrivacyFlow,
            privacyPrefs.appLockFlow,
            privacyPrefs.lockType,
            autoBackupPrefs.isAutoBackupEnabled(),
            autoBackupPrefs.folderUri,
        )
    ) {
        // Indexed in the order listed above.
        SettingsState(
            appTheme = it[0] as AppTheme,
            timeFormat = it[1] as TimeFormat,
            startOfWeek = it[2] as DayOfWeek,
            isAutoTimeEnabled = it[3] as Boolean,
            isAlwaysOpenNewNote = it[4] as Boolean,
            editorLayoutDirection = it[5] as EditorLayoutDirection,
            isForceLtrUi = it[6] as Boolean,
            isMarkdownEnabled = it[7] as Boolean,
            isKeyboardAutocorrectEnabled = it[8] as Boolean,
            isKeyboardCapitalizationEnabled = it[9] as Boolean,
            isCompressPhotosEnabled = it[10] as Boolean,
            photoCompressionQuality = it[11] as Int,
            isCompressVideosEnabled = it[12] as Boolean,
            videoCompressionQuality = it[13] as Int,
            isCompressAudioEnabled = it[14] as Boolean,
            audioCompressionQuality = it[15] as Int,
            mapTheme = it[16] as MapTheme,
            isScreenPrivacyEnabled = it[17] as Boolean,
            isAppLockEnabled = it[18] as Boolean,
            lockType = it[19] as LockType,
            isAutoBackupEnabled = it[20] as Boolean,
            autoBackupFolderUri = it[21] as String?,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsState())

    fun onAction(action: SettingsAction) {
        viewModelScope.launch {
            when (action) {
                is SettingsAction.OnThemeSwitch -> themePrefs.setAppTheme(action.themeMode)
                is SettingsAction.OnAmoledSwitch -> themePrefs.setAmoled(action.amoled)
                is SettingsAction.OnMaterialThemeToggle -> themePrefs.setMaterialTheme(action.pref)
                is SettingsAction.OnSeedColorChange -> themePrefs.setSeedColor(action.color)
                is SettingsAction.OnPaletteChange -> themePrefs.setPaletteStyle(action.style)
                is SettingsAction.OnFontSelect -> fontPrefs.setAppFont(action.fontName)
                is SettingsAction.OnAppFontVariationChange -> fontPrefs.setAppFontVariation(action.variation)
                SettingsAction.OnResetAppFontVariation -> fontPrefs.setAppFontVariation(null)
                is SettingsAction.OnTimeFormatChange -> journalPrefs.setTimeFormat(action.timeFormat)
                is SettingsAction.OnStartOfWeekChange -> journalPrefs.setStartOfWeek(action.startOfWeek)
                is SettingsAction.OnAutoTimeToggle -> journalPrefs.setAutoTimeEnabled(action.enabled)
                is SettingsAction.OnAlwaysOpenNewNoteToggle -> journalPrefs.setOpenEditorOnLaunch(action.enabled)
                is SettingsAction.OnEditorLayoutDirectionChange -> journalPrefs.setEditorLayoutDirection(action.direction)
                is SettingsAction.OnForceLtrUiToggle -> journalPrefs.setForceLtrAppLayout(action.enabled)
                is SettingsAction.OnMarkdownToggle -> journalPrefs.setMarkdownEnabled(action.enabled)
                is SettingsAction.OnKeyboardAutocorrectToggle -> journalPrefs.setKeyboardAutocorrectEnabled(action.enabled)
                is SettingsAction.OnKeyboardCapitalizationToggle -> journalPrefs.setKeyboardCapitalizationEnabled(action.enabled)
                is SettingsAction.OnCompressPhotosToggle -> journalPrefs.setPhotoCompression(action.enabled)
                is SettingsAction.OnPhotoQualityChange -> journalPrefs.setPhotoQuality(action.quality)
                is SettingsAction.OnCompressVideosToggle -> journalPrefs.setVideoCompression(action.enabled)
                is SettingsAction.OnVideoQualityChange -> journalPrefs.setVideoQuality(action.quality)
                is SettingsAction.OnCompressAudioToggle -> journalPrefs.setAudioCompression(action.enabled)
                is SettingsAction.OnAudioQualityChange -> journalPrefs.setAudioBitrate(action.quality)
                is SettingsAction.OnMapThemeChange -> journalPrefs.setMapTheme(action.theme)
                is SettingsAction.OnScreenPrivacyToggle -> privacyPrefs.setScreenPrivacy(action.enabled)
                is SettingsAction.OnAppLockToggle -> privacyPrefs.setAppLock(action.enabled)
                is SettingsAction.UpdateLockType -> privacyPrefs.setLockType(action.lockType)
                is SettingsAction.UpdatePinHash -> privacyPrefs.setPinHash(action.hash)
                is SettingsAction.UpdatePasswordHash -> privacyPrefs.setPasswordHash(action.hash)
                is SettingsAction.UpdatePatternHash -> privacyPrefs.setPatternHash(action.hash)
                is SettingsAction.UpdateSecurityQuestionAndAnswer ->
                    privacyPrefs.setSecurityQuestionAndAnswer(action.question, action.answerHash)
                // Every journal not yet in the bin is moved there with one shared timestamp.
                SettingsAction.OnDeleteJournals, SettingsAction.MoveAllToBin ->
                    (repo as JournalRepositoryImpl).journalDao.softDeleteAllJournals(System.currentTimeMillis())
                is SettingsAction.OnAutoBackupToggle -> autoBackupPrefs.setAutoBackupEnabled(action.enabled)
                is SettingsAction.OnAutoBackupFolderSelected -> autoBackupPrefs.setFolderUri(action.uri.toString())
                SettingsAction.OnAutoBackupFolderCleared -> autoBackupPrefs.setFolderUri(null)
                is SettingsAction.OnAutoBackupRequireChargingToggle -> autoBackupPrefs.setRequireCharging(action.require)
                is SettingsAction.OnAutoBackupIntervalChange -> autoBackupPrefs.setInterval(action.interval)
                is SettingsAction.OnAutoBackupRetentionChange -> autoBackupPrefs.setRetentionCount(action.count)
                is SettingsAction.OnAutoBackupIncludeMediaToggle -> autoBackupPrefs.setIncludeMedia(action.include)
                is SettingsAction.OnAutoBackupIncludeSongsToggle -> autoBackupPrefs.setIncludeSongs(action.include)
                is SettingsAction.OnAutoBackupIncludeAudiosToggle -> autoBackupPrefs.setIncludeAudios(action.include)
                is SettingsAction.OnAutoBackupIncludeSettingsToggle -> autoBackupPrefs.setIncludeSettings(action.include)
                // Not built yet: export, restore, the imports, the auto-backup runs, backup counts and the font reset wait for their back ends.
                else -> Unit
            }
        }
    }
}
