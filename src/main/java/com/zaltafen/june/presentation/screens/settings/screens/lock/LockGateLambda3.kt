/*
 * Checks an entered secret against expectedHash, calling onMatch on a match or setting the shared
 * state to true on a mismatch. With classId 0 or 1 the input is a PIN string; with any other value
 * it is a list of ints hashed by FileUtils.hashPattern.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.utils.FileUtils
import java.security.MessageDigest

 internal class LockGateLambda3 (
    private val state: MutableState<Any?>,
    private val expectedHash: String?,
    private val onMatch: () -> Unit,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (classId) {
            0, 1 -> {
                val pin = p1 as String
                val digest = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
                // Lowercase hex with two characters per byte, so a SHA-256 digest gives 64
                // characters; expectedHash must use the same form to compare equal.
                val hash = digest.joinToString("") { "%02x".format(it) }
                // A null expectedHash never matches, so it always ends with the state set to true.
                if (expectedHash != null && hash == expectedHash) onMatch() else state.value = true
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val seq = p1 as List<Int>
                val hash = FileUtils.hashPattern(seq)
                if (expectedHash != null && hash == expectedHash) onMatch() else state.value = true
            }
        }
    }
}
