/*
 * Holds two suspend helpers. testMapProviderKey tests the trimmed key from the input state against
 * its provider and records the outcome both as a UI status and as the stored verified flag. It
 * makes the provider the active map style provider only on success. shakeLockInput, when asked to,
 * plays reject haptics, runs the shake animation, clears the text field and then calls onShake, in
 * that order.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.presentation.screens.settings.screens.lock.animateLockShake
import com.zaltafen.june.presentation.utils.MapProviderUtils

internal suspend fun testMapProviderKey(
    impl: JournalPreferencesImpl,
    provider: MapStyleProvider,
    keyInput: MutableState<String>,
    keyTestStatus: MutableState<Boolean?>,
    isTestingKey: MutableState<Boolean>
) {
    val key = keyInput.value.trim()
    val success = MapProviderUtils.testApiKey(
        provider, key
    )
    keyTestStatus.value = success

    impl.setMapProviderVerified(provider, success)
    if (success) {
        impl.setMapStyleProvider(provider)
    }
    // Reset only on normal completion: if testApiKey or a preference write throws, isTestingKey
    // stays true.
    isTestingKey.value = false
}

internal suspend fun shakeLockInput(
    shouldShake: Boolean,
    haptic: HapticFeedback,
    shakeAnim: Animatable<Float, AnimationVector1D>,
    keyInput: TextFieldState,
    onShake: () -> Unit
) {
    if (shouldShake) {
        haptic.performHapticFeedback(HapticFeedbackType.Companion.Reject)
        shakeAnim.animateLockShake()
        keyInput.clearText()
        onShake()
    }
}
