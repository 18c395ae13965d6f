/*
 * Handles a finished lock entry for one of three lock types, chosen by classId: 0 hashes a PIN, 1
 * hashes a password, and any other value hashes a pattern. Each branch produces a hash. When
 * isSetup is true, the hash goes to savePinHash on the given scope together with the branch
 * number. Otherwise it is handed to onUpdate as the matching SettingsAction. In both cases the
 * navigator then moves to the recovery setup route for that lock type, passing isSetup along and
 * the matching setup route as the second argument.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PinSetupScreenLambda0(
    val isSetup: Boolean,
    val scope: CoroutineScope,
    val navigator: AppNavigator,
    val onUpdate: (SettingsAction) -> Unit,
    val preferences: PrivacyPreferences,
    val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                // The text's UTF-8 bytes go through SHA-256, and each of the 32 digest bytes
                // becomes two lowercase hex digits. A byte of 10 gives "0a", and a negative byte
                // such as -1 gives "ff", so the result is always 64 characters.
                val hash =
                    MessageDigest.getInstance("SHA-256").digest((p1 as String).toByteArray())
                        .fold("") { str, it -> str + "%02x".format(it) }

                if (isSetup) {
                    // The save runs as a coroutine that is not awaited, so the navigation below
                    // starts before the hash has been stored.
                    scope.launch {
                        savePinHash(preferences, hash, 0)
                    }
                    navigator.navigateTo(
                        Route.RecoverySetup(LockType.PIN, true),
                        Route.PinSetup(true)
                    )
                } else {
                    onUpdate(SettingsAction.UpdatePinHash(hash))
                    navigator.navigateTo(
                        Route.RecoverySetup(LockType.PIN, false),
                        Route.PinSetup(false)
                    )
                }
            }

            1 -> {
                val hash =
                    MessageDigest.getInstance("SHA-256").digest((p1 as String).toByteArray())
                        .fold("") { str, it -> str + "%02x".format(it) }

                if (isSetup) {
                    scope.launch {
                        savePinHash(preferences, hash, 1)
                    }
                    navigator.navigateTo(
                        Route.RecoverySetup(LockType.PASSWORD, true),
                        Route.PasswordSetup(true)
                    )
                } else {
                    onUpdate(SettingsAction.UpdatePasswordHash(hash))
                    navigator.navigateTo(
                        Route.RecoverySetup(LockType.PASSWORD, false),
                        Route.PasswordSetup(false)
                    )
                }
            }

            else -> {
                // Any classId other than 0 or 1 lands here. The cast fails on input that is not a
                // list, but the element type is not checked at this point.
                val hash = FileUtils.hashPattern(p1 as List<Int>)

                if (isSetup) {
                    scope.launch {
                        savePinHash(preferences, hash, 2)
                    }
                    navigator.navigateTo(
                        Route.RecoverySetup(LockType.PATTERN, true),
                        Route.PatternSetup(true)
                    )
                } else {
                    onUpdate(SettingsAction.UpdatePatternHash(hash))
                    navigator.navigateTo(
                        Route.RecoverySetup(LockType.PATTERN, false),
                        Route.PatternSetup(false)
                    )
                }
            }
        }
        return Unit
    }
}
