/*
 * Composable wrappers for the sync settings sections. Each forwards its parameters unchanged to a
 * content composable. Every one except the empty GoogleDriveConfigSection wraps that content in
 * AnimatedVisibility, which fades and expands in and fades and shrinks out. WebDavConfigSection
 * alone keeps local state: it remembers an expanded flag and derives a busy flag from the sync
 * status before passing both down.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.sections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.core.domain.sync.SyncStatus
import com.zaltafen.june.presentation.screens.settings.components.SettingSection

// Currently renders nothing.
@Composable
fun GoogleDriveConfigSection(
    enabled: Boolean,
    onClick: () -> Unit,
) {
}

/**
 * Shown or hidden by visible. The callbacks are not invoked here; they are only handed to
 * SyncAdvancedContent.
 */
@Composable
fun SyncAdvancedSection(
    visible: Boolean,
    isEnabled: Boolean,
    isActive: Boolean,
    status: SyncStatus,
    analysis: SyncAnalysis?,
    progress: Float,
    onSyncNow: () -> Unit,
    onResetSync: () -> Unit,
    onDisconnect: () -> Unit,
    onRemoveData: () -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // SettingSection groups the advanced content.
        SettingSection {
            SyncAdvancedContent(
                onSyncNow = onSyncNow,
                isEnabled = isEnabled,
                analysis = analysis,
                isActive = isActive,
                onToggle = onToggle,
                onResetSync = onResetSync,
                status = status,
                onDisconnect = onDisconnect,
                onRemoveData = onRemoveData,
                progress = progress,
            )
        }
    }
}

/**
 * Unlike SyncAdvancedSection, the content is not wrapped in SettingSection.
 */
@Composable
fun SyncGeneralSettings(
    visible: Boolean,
    isEnabled: Boolean,
    isActive: Boolean,
    onSettingChanged: (Boolean) -> Unit,
    onPreferenceChanged: (Boolean) -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        SyncGeneralSettingsContent(
            isEnabled = isEnabled,
            onSettingChanged = onSettingChanged,
            isActive = isActive,
            onPreferenceChanged = onPreferenceChanged,
        )
    }
}

@Composable
fun WebDavConfigSection(
    url: String?,
    username: String?,
    password: String?,
    isEnabled: Boolean,
    status: SyncStatus,
    remotePath: String?,
    customHeader: String?,
    alias: String?,
    onUrlChanged: (String) -> Unit,
    onUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onAction: () -> Unit,
) {
    // Kept with remember, so it survives recomposition but resets to false if this composable
    // leaves composition. The child changes it only through onExpandedChanged.
    var expanded by remember { mutableStateOf(false) }
    // Only Syncing or Preparing count as busy. For example, status Syncing gives true, and any
    // other SyncStatus gives false.
    val isBusy = status is SyncStatus.Syncing || status is SyncStatus.Preparing
    
    // visible is fixed at true, so the content is always shown and the enter and exit transitions
    // never play.
    AnimatedVisibility(
        visible = true,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        // onExpandedChanged writes the child's requested value straight into expanded, which
        // triggers recomposition.
        WebDavConfigSectionContent(
            isBusy = isBusy,
            isEnabled = isEnabled,
            url = url,
            onUrlChanged = onUrlChanged,
            remotePath = remotePath,
            username = username,
            onUsernameChanged = onUsernameChanged,
            customHeader = customHeader,
            password = password,
            onPasswordChanged = onPasswordChanged,
            alias = alias,
            onAction = onAction,
            expanded = expanded,
            onExpandedChanged = { expanded = it },
        )
    }
}
