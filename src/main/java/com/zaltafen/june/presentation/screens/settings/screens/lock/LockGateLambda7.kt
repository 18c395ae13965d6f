/*
 * Holds fixed LockGate arguments so they can be passed on later by calling this from composable
 * code.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.Composable

 internal class LockGateLambda7 (
    private val target: LockTarget,
    private val allowed: Boolean,
    private val onUnlocked: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        LockGate(target, allowed, onUnlocked, onDismiss)
    }
}
