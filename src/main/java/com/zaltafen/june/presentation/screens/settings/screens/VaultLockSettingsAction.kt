package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Context
import android.widget.Toast

import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VaultLockSettingsAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val message: String,
    private val impl: PrivacyPreferencesImpl,
    private val kind: Int,
) : () -> Unit {
    /**
     * The save runs asynchronously. The toast is shown at once, before
     * the edit finishes and whether or not it succeeds.
     */
    override fun invoke() {
        scope.launch {
            saveVaultLock(impl, kind)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
