package com.zaltafen.june.presentation.screens.settings.screens.sync

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.data.sync.WebDAVProvider
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.core.domain.sync.SyncManager
import com.zaltafen.june.core.domain.sync.SyncStatus
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State of the sync settings screen. */
data class SyncSettingsState(
    val isEnabled: Boolean = false,
    val isAutoSyncOn: Boolean = false,
    val syncOnlyOnWifi: Boolean = true,
    val url: String = "",
    val username: String = "",
    val password: String = "",
    val lastSyncTime: Long = 0L,
    val status: SyncStatus = SyncStatus.Idle,
    val timeFormat: TimeFormat = TimeFormat.TWENTY_FOUR_HOUR,
    val isTestingConnection: Boolean = false,
    val isConfigLocked: Boolean = false,
    val showAdvancedOptions: Boolean = false,
    val analysis: SyncAnalysis? = null,
    val isAnalyzing: Boolean = false,
    val showAnalysisDetails: Boolean = false,
    val availableProviders: List<String> = listOf(WEBDAV, "GoogleDrive"),
    val selectedProvider: String = WEBDAV,
    val showProviderSwitchDialog: Boolean = false,
    val pendingProvider: String? = null,
    val showRebuildManifestConfirmationDialog: Boolean = false,
    val showRepairConfirmationDialog: Boolean = false,
    val isShowingConfigAlert: Boolean = false,
    val isShowingAdvancedAlert: Boolean = false,
) {
    /** Progress of the running sync, 0..1. */
    val progress: Float get() = (status as? SyncStatus.Syncing)?.progress ?: 0f

    companion object {
        const val WEBDAV = "WebDAV"
    }
}

/**
 * Sync settings: the WebDAV server (saved as typed), sync on/off, Wi-Fi only, automatic sync,
 * connection test, sync now, overview and repair through [syncManager].
 */
@OptIn(FlowPreview::class)
class SyncVM(
    val syncPrefs: SyncPreferences,
    val privacyPrefs: PrivacyPreferences,
    val syncManager: SyncManager,
    val journalPrefs: JournalPreferences,
) : ViewModel() {
    val _state = MutableStateFlow(SyncSettingsState())
    val state: StateFlow<SyncSettingsState> = _state.asStateFlow()

    private val _effects = Channel<`SyncEffect$ShowToast`>(Channel.BUFFERED)
    val effects: Flow<`SyncEffect$ShowToast`> = _effects.receiveAsFlow()

    val urlUpdates = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val userUpdates = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val passUpdates = MutableSharedFlow<String>(extraBufferCapacity = 16)

    init {
        viewModelScope.launch {
            val url = syncPrefs.webDavUrl.first().orEmpty()
            val user = syncPrefs.webDavUsername.first().orEmpty()
            val pass = syncPrefs.webDavPassword.first().orEmpty()
            _state.update { it.copy(url = url, username = user, password = pass, isConfigLocked = url.isNotBlank()) }
        }
        viewModelScope.launch {
            combine(
                syncPrefs.syncEnabled, syncPrefs.automaticSyncEnabled, syncPrefs.syncOnlyOnWifi,
                syncPrefs.lastSyncTime, syncPrefs.selectedProvider,
            ) { enabled, auto, wifi, last, provider -> arrayOf(enabled, auto, wifi, last, provider) }
                .collect { v ->
                    _state.update {
                        it.copy(
                            isEnabled = v[0] as Boolean, isAutoSyncOn = v[1] as Boolean, syncOnlyOnWifi = v[2] as Boolean,
                            lastSyncTime = v[3] as Long, selectedProvider = (v[4] as String?) ?: SyncSettingsState.WEBDAV,
                        )
                    }
                }
        }
        viewModelScope.launch { syncManager.status.collect { s -> _state.update { it.copy(status = s) } } }
        viewModelScope.launch { journalPrefs.timeFormat().collect { f -> _state.update { it.copy(timeFormat = f) } } }
        // Typed server fields are stored once typing pauses.
        viewModelScope.launch {
            merge(urlUpdates, userUpdates, passUpdates).debounce(500).collect {
                val s = _state.value
                syncPrefs.setWebDavCredentials(s.url.trim(), s.username, s.password)
            }
        }
    }

    fun onUrlChanged(url: String) {
        _state.update { it.copy(url = url) }
        urlUpdates.tryEmit(url)
    }

    fun onUsernameChanged(user: String) {
        _state.update { it.copy(username = user) }
        userUpdates.tryEmit(user)
    }

    fun onPasswordChanged(pass: String) {
        _state.update { it.copy(password = pass) }
        passUpdates.tryEmit(pass)
    }

    /** A server URL is needed, with an http or https scheme. */
    fun validateInputs(): Boolean {
        val url = _state.value.url.trim()
        return url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
    }

    suspend fun showValidationError() {
        _effects.send(`SyncEffect$ShowToast`("Enter the WebDAV server URL (http:// or https://)"))
    }

    suspend fun saveSettings(value: SyncSettingsState) {
        syncPrefs.setWebDavCredentials(value.url.trim(), value.username, value.password)
    }

    /** Turning sync on saves the server and starts a first sync; turning it off stops syncing. */
    fun toggleSync(enabled: Boolean) {
        viewModelScope.launch {
            if (enabled) {
                if (!validateInputs()) return@launch showValidationError()
                saveSettings(_state.value)
                syncPrefs.setSyncEnabled(true)
                _state.update { it.copy(isConfigLocked = true) }
                syncManager.launchSync()
            } else {
                syncPrefs.setSyncEnabled(false)
                syncManager.cancelSync()
            }
        }
    }

    fun setEnabled(enabled: Boolean) = toggleSync(enabled)

    fun toggleWifiOnly(enabled: Boolean) {
        viewModelScope.launch { syncPrefs.setSyncOnlyOnWifi(enabled) }
    }

    fun toggleBackup(enabled: Boolean) {
        viewModelScope.launch { syncPrefs.setAutomaticSyncEnabled(enabled) }
    }

    fun syncNow(withMedia: Boolean = true) {
        syncManager.launchSync()
    }

    fun toggleAdvancedOptions() = SyncStateActions(this).toggleAdvancedOptions()

    /** PROPFIND against the typed server with the typed credentials. */
    suspend fun runConnectionTest() {
        val s = _state.value
        _state.update { it.copy(isTestingConnection = true) }
        val provider = syncManager.provider as WebDAVProvider
        val result = provider.testConnection(s.url, s.username, s.password)
        _state.update { it.copy(isTestingConnection = false) }
        _effects.send(
            `SyncEffect$ShowToast`(
                if (result.isSuccess) "Connection successful" else "Connection failed: ${result.exceptionOrNull()?.message}"
            )
        )
    }

    fun analyzeSync() {
        if (_state.value.isAnalyzing) return
        _state.update { it.copy(isAnalyzing = true) }
        viewModelScope.launch {
            val result = runCatching { syncManager.analyzeSync() }
            _state.update { it.copy(isAnalyzing = false, analysis = result.getOrNull() ?: it.analysis) }
            result.exceptionOrNull()?.let { _effects.send(`SyncEffect$ShowToast`("Analysis failed: ${it.message}")) }
        }
    }

    fun selectProvider(provider: String) {
        if (provider != _state.value.selectedProvider) {
            _state.update { it.copy(showProviderSwitchDialog = true, pendingProvider = provider) }
        }
    }

    /** Stores the provider and stops the running sync; the next sync uploads to the new target. */
    suspend fun switchProvider(provider: String) {
        syncManager.cancelSync()
        syncPrefs.setSelectedProvider(provider)
        _state.update { it.copy(selectedProvider = provider, showProviderSwitchDialog = false, pendingProvider = null, analysis = null) }
    }

    /** The server settings changed while sync is on: save them and revalidate against the new server. */
    suspend fun applyConfigChange(context: Context) {
        saveSettings(_state.value)
        _state.update { it.copy(isConfigLocked = true) }
        syncManager.repairSync(context)
    }

    fun showAnalysisDetails(show: Boolean) {
        _state.update { it.copy(showAnalysisDetails = show) }
    }

    fun showRepairConfirmation(show: Boolean) {
        _state.update { it.copy(showRepairConfirmationDialog = show) }
    }

    fun showRebuildManifestConfirmation(show: Boolean) {
        _state.update { it.copy(showRebuildManifestConfirmationDialog = show) }
    }
}
