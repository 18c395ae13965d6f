package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A dynamic concurrency limiter that automatically adjusts its limit based on signals 
 * of rate limiting (HTTP 429, 503) and sustained success, implementing an additive-increase, 
 * multiplicative-decrease (AIMD) algorithm.
 *
 * @param minLimit The absolute lowest limit allowed.
 * @param maxLimit The absolute highest limit allowed.
 * @param initialLimit The starting limit.
 * @param successThreshold The number of consecutive successful requests required before 
 * propagating a '+1' increase to the limit.
 */
class AdaptiveConcurrencyLimiter(
    val minLimit: Int = 3,
    val maxLimit: Int = 10,
    initialLimit: Int = maxLimit,
    val successThreshold: Int = 8
) {
    /**
     * minLimit must not exceed maxLimit, or coerceIn throws. With the default bounds, an
     * initialLimit of 20 starts at 10.
     */
    var currentLimit = initialLimit.coerceIn(minLimit, maxLimit)
        private set
    var inFlight = 0
        private set
    private var consecutiveSuccesses = 0
    private val mutex = Mutex()
    private val waiters = ArrayDeque<CompletableDeferred<Unit>>()

    /**
     * Every acquire that returns must be paired with exactly one release. Callers that cannot get
     * a slot queue in FIFO order.
     */
    suspend fun acquire() {
        val deferred = mutex.withLock {
            if (inFlight < currentLimit) {
                inFlight++
                null
            } else {
                val deferred = CompletableDeferred<Unit>()
                waiters.addLast(deferred)
                deferred
            }
        }
        
        if (deferred != null) {
            try {
                deferred.await()
            } catch (e: CancellationException) {
                // If the waiter is still queued, removing it is enough. If it was already woken,
                // wakeUpWaitersLocked reserved a slot for it, and that slot would leak unless it
                // is returned.
                val wakers = withContext(NonCancellable) { mutex.withLock {
                    if (waiters.remove(deferred)) {
                        emptyList()
                    } else {
                        // This waiter was already woken. Release the slot we were granted,
                        // then wake up the next waiter in line.
                        inFlight--
                        wakeUpWaitersLocked()
                    }
                } }
                // Resume outside the mutex!
                wakers.forEach { it.complete(Unit) }
                // Rethrown so the caller's cancellation still propagates.
                throw e
            }
        }
    }

    /**
     * Releases a slot. If [success] or [throttled] is true, may update the internal concurrency limit.
     */
    suspend fun release(success: Boolean, throttled: Boolean = false) {
        // The deferreds are completed after the lock is released, so resumed waiters never contend
        // for a mutex this call holds.
        val wakeups = mutex.withLock {
            if (throttled) {
                consecutiveSuccesses = 0
                val oldLimit = currentLimit
                // Halving is floored at minLimit. With the defaults, 10 goes to 5, then to 3.
                currentLimit = (currentLimit / 2).coerceAtLeast(minLimit)
                AppLogger.w(
                    category = AppLogger.Category.SYNC,
                    tag = "AdaptiveLimiter",
                    message = "Throttled! Concurrency backed off from $oldLimit to $currentLimit"
                )
            } else if (success) {
                consecutiveSuccesses++
                if (consecutiveSuccesses >= successThreshold) {
                    if (currentLimit < maxLimit) {
                        // The counter resets only when the limit actually grows. At maxLimit it
                        // keeps counting.
                        consecutiveSuccesses = 0
                        currentLimit++
                        AppLogger.d(
                            category = AppLogger.Category.SYNC,
                            tag = "AdaptiveLimiter",
                            message = "Ramped up concurrency to $currentLimit (after $successThreshold successes)"
                        )
                    }
                }
            } else {
                consecutiveSuccesses = 0
            }

            // The slot is freed after the limit changes, so wakeups use the new limit. After a
            // cut, waiters stay queued until inFlight drops below it.
            inFlight--
            wakeUpWaitersLocked()
        }
        // Resume outside the mutex!
        wakeups.forEach { it.complete(Unit) }
    }

    private fun wakeUpWaitersLocked(): List<CompletableDeferred<Unit>> {
        val wakeups = mutableListOf<CompletableDeferred<Unit>>()
        while (waiters.isNotEmpty() && inFlight < currentLimit) {
            // The slot is reserved under the lock, so a woken waiter proceeds without rechecking
            // the limit.
            inFlight++ // Reserve slot for this waiter
            wakeups.add(waiters.removeFirst())
        }
        return wakeups
    }

    companion object {
        /**
         * Checks if a given exception represents a throttling/rate-limit error from a remote server.
         * Inspects both the exception class type and keywords/HTTP codes in the message and its cause's message.
         */
        fun isThrottleError(e: Throwable?): Boolean {
            if (e == null) return false
            // Only the top-level message and its direct cause are inspected. Matching is by
            // substring.
            val message = ((e.message ?: "") + " " + (e.cause?.message ?: "")).lowercase()
            return message.contains("429") ||
                   message.contains("503") ||
                   message.contains("504") ||
                   message.contains("too many requests") ||
                   message.contains("rate limit") ||
                   message.contains("ratelimit") ||
                   message.contains("quota exceeded") ||
                   message.contains("userratelimitexceeded") ||
                   message.contains("server busy") ||
                   message.contains("timeout") ||
                   message.contains("timed out") ||
                   e is SocketTimeoutException
        }
    }
}
