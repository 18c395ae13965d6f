package com.zaltafen.june.core.data.remote

import com.zaltafen.june.MainActivityFlowCollector
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The internet switch of the Privacy settings for the shared OkHttp client: while
 * isInternetAllowed is off every request fails with an IOException before it leaves the app.
 * The flag follows the preference (MainActivityFlowCollector case 7); it starts as allowed, the
 * preference's default.
 */
class InternetInterceptor(val privacyPreferences: PrivacyPreferences) : Interceptor {
    val isInternetAllowed = AtomicBoolean(true)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            privacyPreferences.isInternetAllowedFlow.collect(MainActivityFlowCollector(this@InternetInterceptor, 7))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAllowed.get()) {
            throw IOException("Internet access is turned off in the privacy settings: ${chain.request().url.host} refused")
        }
        return chain.proceed(chain.request())
    }
}
