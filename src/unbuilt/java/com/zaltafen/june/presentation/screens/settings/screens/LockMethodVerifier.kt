/*
 * Checks an entered lock code against a stored expected hash and reports the outcome through a
 * callback and two Compose states. The lockType picks the hashing route: PATTERN goes through
 * FileUtils.hashPattern, and every other type uses the local SHA-256 hex. On a match onVerified
 * runs first, then resultState is set inside a launched coroutine; on a mismatch errorState is set
 * at once.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.utils.FileUtils
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LockMethodVerifier(
    private val expected: String,
    private val onVerified: (LockType) -> Unit,
    private val scope: CoroutineScope,
    private val resultState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    // Which lock is being checked: PATTERN takes a list, PIN and anything else take a string
    private val lockType: LockType,
) : (Any?) -> Unit {
    override fun invoke(code: Any?) {
        when (lockType) {
            LockType.PATTERN -> {
                // For PATTERN the code must be a List; any other value, null included, makes this
                // cast throw.
                val hash = FileUtils.hashPattern(code as List<*>)
                if (hash == expected) {
                    onVerified(LockType.PATTERN)
                    // The state change is launched in scope, so it lands after onVerified returns
                    // rather than inline.
                    scope.launch { resultState.value = true }
                } else {
                    errorState.value = true
                }
            }

            LockType.PIN -> {
                val candidate = sha256Hex(code as String)
                if (candidate == expected) {
                    onVerified(LockType.PIN)
                    scope.launch { resultState.value = true }
                } else {
                    errorState.value = true
                }
            }

            else -> {
                // Every type other than PATTERN and PIN is checked like a PIN but reported to
                // onVerified as PASSWORD.
                val candidate = sha256Hex(code as String)
                if (candidate == expected) {
                    onVerified(LockType.PASSWORD)
                    scope.launch { resultState.value = true }
                } else {
                    errorState.value = true
                }
            }
        }
    }

    // Lowercase hex of the SHA-256 digest of the UTF-8 bytes
    private fun sha256Hex(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        // Each byte formats as exactly two digits, with negatives unsigned (byte -1 gives ff), so
        // the result is always 64 characters.
        return bytes.fold("") { acc, byte -> acc + "%02x".format(byte) }
    }
}
