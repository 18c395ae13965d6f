package com.zaltafen.june.core.data.remote

import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.logging.AppLogger.Category
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that automatically retries requests on HTTP 429 (Too Many Requests)
 * and HTTP 503 (Service Unavailable), honoring the `Retry-After` header when present.
 *
 * Retry strategy:
 *  - Respects the `Retry-After` response header (value in seconds) if it is a valid integer.
 *  - Falls back to exponential backoff: 500ms * 2^attempt (max 2 000ms).
 *  - Gives up after [MAX_RETRIES] attempts and returns the last response.
 *  - Applies to all requests.
 */
class RateLimitRetryInterceptor : Interceptor {

    companion object {
        private const val TAG = "RateLimitRetryInterceptor"
        private const val MAX_RETRIES = 3
        private const val BASE_DELAY_MS = 500L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var attempt = 0

        // Ends on any other status or after MAX_RETRIES retries, so at most four requests go out.
        // The last response is returned even if it is still 429/503.
        while (response.code == 429 || response.code == 503) {
            if (attempt >= MAX_RETRIES) break
            attempt++

            val retryAfterHeader = response.header("Retry-After")
            // Only whole seconds parse. An HTTP-date, zero or negative value falls back to
            // backoff.
            val retryAfterSecs = retryAfterHeader?.toLongOrNull()
            val delayMs = if (retryAfterSecs != null && retryAfterSecs > 0) {
                retryAfterSecs * 1_000L
            } else {
                // attempt is already incremented: 1→500ms, 2→1000ms, 3→2000ms.
                BASE_DELAY_MS * (1L shl (attempt - 1)) // exponential backoff
            }

            AppLogger.w(
                Category.SYNC,
                TAG,
                "HTTP ${response.code} on ${request.url}. Retrying in ${delayMs}ms (attempt $attempt/$MAX_RETRIES)..."
            )

            // OkHttp rejects another proceed while the previous response is still open.
            response.close()

            try {
                Thread.sleep(delayMs)
            } catch (e: InterruptedException) {
                // Restore the interrupt flag so callers still see it.
                Thread.currentThread().interrupt()
                throw IOException("Interrupted while waiting for rate-limit retry", e)
            }

            response = chain.proceed(request)
        }

        return response
    }
}
