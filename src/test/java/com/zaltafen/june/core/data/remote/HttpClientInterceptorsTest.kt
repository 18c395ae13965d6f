/*
 * Sends requests through the app's shared OkHttp client from Koin to a local MockWebServer. This
 * covers the interceptor chain rather than any single API. One test queues failing responses and
 * counts how many requests reach the server. The other switches the internet preference off and
 * expects the request to fail locally without ever reaching the server.
 */
package com.zaltafen.june.core.data.remote

import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's shared OkHttp client (from Koin) against a local MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class HttpClientInterceptorsTest {
    /**
     * A new server for each test instance; server.url starts it on first use.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    private val client get() = GlobalContext.get().get<OkHttpClient>()

    /**
     * Synchronous call to the fixed path /x; the caller must close the response.
     */
    private fun get() = client.newCall(Request.Builder().url(server.url("/x")).build()).execute()

    @Test
    fun tooManyRequestsIsRetriedUntilOk() {
        // 429 with Retry-After, then 503, then 200: a single call must end on the third response,
        // so the client retries both status codes.
        server.enqueue(MockResponse().setResponseCode(429).setHeader("Retry-After", "1"))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("ok"))
        get().use {
            assertEquals(200, it.code)
            assertEquals("ok", it.body!!.string())
        }
        // Three requests reached the server: the original and exactly two retries.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun internetOffRefusesEveryRequest() {
        // The preference write completes here, but the interceptor reads its own atomic flag,
        // which changes asynchronously.
        runBlocking { GlobalContext.get().get<PrivacyPreferences>().setInternetAllowed(false) }
        val interceptor = client.interceptors.filterIsInstance<InternetInterceptor>().single()
        // Polls up to 50 times at 100 ms, about five seconds, and does not fail on timeout; the
        // request below then shows whether the flag flipped.
        repeat(50) { if (interceptor.isInternetAllowed.get()) Thread.sleep(100) }
        try {
            get().close()
            fail("request went out with the internet off")
        } catch (e: IOException) {
            assertTrue(e.message!!.contains("turned off"))
        }
        // Zero requests at the server shows the refusal happens inside the client, before any
        // connection.
        assertEquals(0, server.requestCount)
    }
}
