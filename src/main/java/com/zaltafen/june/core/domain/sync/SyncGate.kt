package com.zaltafen.june.core.domain.sync

import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A gate that is held while [holdWhile] runs its block.
 *
 * Holds may overlap, so the gate keeps a count rather than a boolean and
 * only reopens when the last hold is released.
 *
 * [holdWhile] releases in `finally`, so an exception or cancellation never
 * leaves the gate held. [awaitReleased] waits on [isHeld] without taking the mutex.
 */
class SyncGate {
    private val mutex = Mutex()
    private var holdCount = 0
    private val _isHeld = MutableStateFlow(false)
    val isHeld: StateFlow<Boolean> = _isHeld.asStateFlow()

    /** Runs [block] with the gate HELD; releases it (decrements) in `finally`, cancellation included. */
    suspend fun <T> holdWhile(block: suspend () -> T): T {
        mutex.withLock { holdCount++; _isHeld.value = true }
        try {
            return block()
        } finally {
            // Count and flag change together under the lock, so the flag stays true until the last
            // overlapping hold ends; the clamp keeps the count from going below zero.
            mutex.withLock { holdCount = max(0, holdCount - 1); _isHeld.value = holdCount > 0 }
        }
    }

    /** Suspends until no hold is active, then returns. */
    suspend fun awaitReleased() {
        // Returns at once when nothing holds the gate; otherwise suspends until the flow emits
        // false.
        if (isHeld.value) isHeld.first { !it }
    }
}
