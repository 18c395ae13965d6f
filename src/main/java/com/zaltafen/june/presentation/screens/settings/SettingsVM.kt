/*
 * Holds the settings screen's state and handles its actions. Twenty-two preference flows are
 * combined by position into a SettingsState, then merged with _uiState, which contributes only the
 * operation fields: the import and export states, the backup, restore and auto-backup statuses,
 * the pre-backup counts, the map-key flag and the exported file. The result is shared eagerly in
 * viewModelScope. onAction launches one coroutine per action. Plain setters write preferences,
 * auto-backup changes write and then reschedule, and longer jobs run either through runOp, which
 * moves their AsyncOp from Loading to Success or Error, or through the backup coordinator. A
 * finished export waits in exportedFile until saveExportedFile handles it.
 */
package com.zaltafen.june.presentation.screens.settings

import com.zaltafen.june.billing.BillingHandlerImpl
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.OnCreateCoroutine
import com.zaltafen.june.core.domain.backup.AutoBackupManager
import com.zaltafen.june.core.domain.backup.AutoBackupScheduler
import com.zaltafen.june.core.domain.backup.BackupCoordinator
import com.zaltafen.june.core.domain.backup.ExportRepo
import com.zaltafen.june.core.domain.backup.MarkdownImportRepo
import com.zaltafen.june.core.domain.backup.RestoreRepo
import com.zaltafen.june.core.domain.backup.SettingsBackupRepo
import com.zaltafen.june.core.domain.importers.AppImportRepo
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
import com.zaltafen.june.presentation.utils.AsyncOp
import java.time.DayOfWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads every setting the settings screens show into one [SettingsState] and writes the actions
 * back to the preferences.
 *
 * Backup, restore, the Markdown and app imports and the settings JSON run through their
 * repositories; the progress of each shows in [state]. A finished backup or Markdown archive waits
 * in [SettingsState.exportedFile] until the screen saves it ([saveExportedFile]).
 *
 * Not built yet (its back end is missing): the font reset is ignored until then.
 */
class SettingsVM(
    val repo: JournalRepository,
    private val themePrefs: ThemePreferences,
    private val privacyPrefs: PrivacyPreferences,
    private val journalPrefs: JournalPreferences,
    private val fontPrefs: FontPreferences,
    val exportRepo: ExportRepo,
    val restoreRepo: RestoreRepo,
    val markdownImportRepo: MarkdownImportRepo,
    val appImportRepo: AppImportRepo,
    val billingHandler: BillingHandlerImpl,
    val backupCoordinator: BackupCoordinator,
    val settingsRepo: SettingsBackupRepo,
    val autoBackupPrefs: AutoBackupPreferences,
    val autoBackupScheduler: AutoBackupScheduler,
    val autoBackupManager: AutoBackupManager,
    private val context: Context,
) : ViewModel() {

    /** The backup and import side of [state]; the preference side is read below. */
    internal val _uiState = MutableStateFlow(SettingsState())

    /**
     * combine over a list waits until every flow has emitted once, then rebuilds the state on any
     * change. Adding or reordering a flow means shifting the indices below, or a cast fails at
     * runtime. Until the first value, subscribers see the default SettingsState given to stateIn.
     */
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
    }.combine(_uiState) { prefs, ops ->
        prefs.copy(
            exportMarkdownState = ops.exportMarkdownState,
            importMarkdownState = ops.importMarkdownState,
            appImportState = ops.appImportState,
            restoreSettingsState = ops.restoreSettingsState,
            preBackupCounts = ops.preBackupCounts,
            hasMapApiKeys = ops.hasMapApiKeys,
            backupStatus = ops.backupStatus,
            restoreStatus = ops.restoreStatus,
            autoBackupStatus = ops.autoBackupStatus,
            exportedFile = ops.exportedFile,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsState())

    init {
        // Reschedules the automatic backup with the stored interval and charging flag.
        viewModelScope.launch(block = OnCreateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // The reschedule and the four status collectors each get their own coroutine, so a
        // collector that never completes does not hold up the others.
        viewModelScope.launch { collectBackupStatus() }
        viewModelScope.launch { collectRestoreStatus() }
        viewModelScope.launch { collectAutoBackupStatus() }
        viewModelScope.launch { collectHasExportableMapKeys() }
    }

    /** Counts what a backup would hold, for the backup sheet. */
    suspend fun loadPreBackupCounts() {
        // Counting runs on the IO dispatcher, and the caller suspends until the counts are stored
        // in _uiState.
        val counts = withContext(Dispatchers.IO) { backupCoordinator.getPreBackupCounts() }
        _uiState.update { it.copy(preBackupCounts = counts) }
    }

    /** Copies the finished backup or archive to [uri] (null: the user cancelled) and drops it. */
    fun saveExportedFile(uri: Uri?) {
        // Without a waiting file the call does nothing.
        val file = _uiState.value.exportedFile ?: return
        // Cleared before the copy starts, so a second call finds no file and cannot save it twice.
        _uiState.update { it.copy(exportedFile = null) }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With a null uri the copy is skipped and the cached file is only deleted.
                if (uri != null) context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                file.delete()
            } catch (e: Exception) {
                // Keep the file so the screen can offer saving it again.
                _uiState.update { it.copy(exportedFile = file) }
            }
        }
    }

    private suspend fun rescheduleAutoBackup() {
        // Reads each setting's current value with first(), so every caller writes its changed
        // preference before calling this.
        if (autoBackupPrefs.isAutoBackupEnabled().first()) {
            autoBackupScheduler.schedule(autoBackupPrefs.interval.first(), autoBackupPrefs.isRequireCharging().first())
        } else {
            // When auto backup is off, any scheduled work is cancelled instead.
            autoBackupScheduler.cancel()
        }
    }

    /** Runs [block] on the IO dispatcher, showing Loading, then Success or Error, through [set]. */
    private suspend fun runOp(set: (SettingsState, AsyncOp) -> SettingsState, block: suspend () -> Result<Any?>) {
        // Loading is published before the work starts, so the screen can show progress at once.
        _uiState.update { set(it, AsyncOp.Loading) }
        // getOrThrow turns a failed Result into an exception that runCatching catches. A returned
        // failure and a thrown exception therefore both end as Error.
        val result = withContext(Dispatchers.IO) { runCatching { block().getOrThrow() } }
        // Success carries the block's value, and Error carries the exception's message and the
        // exception itself. set decides which AsyncOp field is written.
        _uiState.update { state ->
            set(state, result.fold({ AsyncOp.Success(it) }, { AsyncOp.Error(it.message, it) }))
        }
    }

    fun onAction(action: SettingsAction) {
        // Each action runs in its own coroutine in viewModelScope, which ends when the view model
        // is cleared.
        viewModelScope.launch {
            when (action) {
                is SettingsAction.OnThemeSwitch -> themePrefs.setAppTheme(action.themeMode)
                is SettingsAction.OnAmoledSwitch -> themePrefs.setAmoled(action.amoled)
                is SettingsAction.OnMaterialThemeToggle -> themePrefs.setMaterialTheme(action.pref)
                is SettingsAction.OnSeedColorChange -> themePrefs.setSeedColor(action.color)
                is SettingsAction.OnPaletteChange -> themePrefs.setPaletteStyle(action.style)
                is SettingsAction.OnFontSelect -> fontPrefs.setAppFont(action.fontName)
                is SettingsAction.OnAppFontVariationChange -> fontPrefs.setAppFontVariation(action.variation)
                // Storing null removes the chosen variation.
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
                    softDeleteAllJournalsBlock()
                is SettingsAction.OnAutoBackupToggle -> {
                    // Written before rescheduling, because rescheduleAutoBackup reads the stored
                    // flag back.
                    autoBackupPrefs.setAutoBackupEnabled(action.enabled)
                    rescheduleAutoBackup()
                }
                is SettingsAction.OnAutoBackupFolderSelected -> autoBackupPrefs.setFolderUri(action.uri.toString())
                // Stores null, which state then shows as autoBackupFolderUri = null.
                SettingsAction.OnAutoBackupFolderCleared -> autoBackupPrefs.setFolderUri(null)
                is SettingsAction.OnAutoBackupRequireChargingToggle -> {
                    // Written first for the same reason: the reschedule reads the charging flag
                    // back from preferences.
                    autoBackupPrefs.setRequireCharging(action.require)
                    rescheduleAutoBackup()
                }
                is SettingsAction.OnAutoBackupIntervalChange -> {
                    // The new interval must be stored before the reschedule reads it with first().
                    autoBackupPrefs.setInterval(action.interval)
                    rescheduleAutoBackup()
                }
                is SettingsAction.OnAutoBackupRetentionChange -> autoBackupPrefs.setRetentionCount(action.count)
                is SettingsAction.OnAutoBackupIncludeMediaToggle -> autoBackupPrefs.setIncludeMedia(action.include)
                is SettingsAction.OnAutoBackupIncludeSongsToggle -> autoBackupPrefs.setIncludeSongs(action.include)
                is SettingsAction.OnAutoBackupIncludeAudiosToggle -> autoBackupPrefs.setIncludeAudios(action.include)
                is SettingsAction.OnAutoBackupIncludeSettingsToggle -> autoBackupPrefs.setIncludeSettings(action.include)
                is SettingsAction.OnExportJournals -> backupCoordinator.startBackup(
                    includeMedia = action.includeMedia,
                    includeAudios = action.includeAudios,
                    includeSongFiles = action.includeSongFiles,
                    includeSettings = action.includeSettings,
                    includeMapKeys = action.includeMapKeys,
                ) { result -> result.onSuccess { file -> _uiState.update { it.copy(exportedFile = file) } } }
                is SettingsAction.OnRestoreJournals -> backupCoordinator.startRestore(action.path)
                SettingsAction.LoadPreBackupCounts -> loadPreBackupCountsBlock()
                is SettingsAction.OnExportMarkdown -> runOp({ s, op -> s.copy(exportMarkdownState = op) }) {
                    // On success the archive is parked in exportedFile, and the same Result then
                    // sets exportMarkdownState through runOp.
                    exportRepo.exportAsMarkdown(action.includeMedia, action.includeAudios, action.includeSongs)
                        .onSuccess { file -> _uiState.update { it.copy(exportedFile = file) } }
                }
                is SettingsAction.OnImportMarkdownFiles -> runOp({ s, op -> s.copy(importMarkdownState = op) }) {
                    // Both Markdown imports write importMarkdownState, so the field shows
                    // whichever import updated it last.
                    markdownImportRepo.importMarkdownFiles(action.uris)
                }
                is SettingsAction.OnImportMarkdownZip -> runOp({ s, op -> s.copy(importMarkdownState = op) }) {
                    markdownImportRepo.importMarkdownZip(action.uri)
                }
                is SettingsAction.OnAppImport -> runOp({ s, op -> s.copy(appImportState = op) }) {
                    // Goes through runOp like the Markdown imports, but reports in appImportState.
                    appImportRepo.importFromUri(action.uri)
                }
                is SettingsAction.OnRestoreSettings -> runOp({ s, op -> s.copy(restoreSettingsState = op) }) {
                    settingsRepo.restoreSettingsJson(action.json)
                }
                // Unlike the other backup actions, this call is awaited inside the action's
                // coroutine, and nothing in _uiState is updated here.
                SettingsAction.OnTriggerAutoBackupNow -> autoBackupManager.performAutoBackup(ignoreEnabledCheck = true)
                // Not built yet: the font reset waits for its back end.
                else -> Unit
            }
        }
    }
}
