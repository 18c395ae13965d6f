package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.biometric.BiometricPrompt

 internal class BiometricPromptCallback (
    private val onUnlocked: () -> Unit,
    private val onDismiss: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    /**
     * Success is the only path that calls onUnlocked.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) { onUnlocked() }
    /**
     * Other error codes call neither callback, so the gate stays up.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Treat cancellation like backing out.
        // ERROR_USER_CANCELED (10) = user cancelled the prompt
        // ERROR_NEGATIVE_BUTTON (13) = the prompt's negative button was pressed
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
            errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
        ) {
            onDismiss()
        }
    }
}
