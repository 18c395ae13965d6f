package com.zaltafen.june.presentation.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.zaltafen.june.core.data.remote.stubsUrl
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resume

/**
 * Style URLs of the map providers and the test of a provider's API key. The style servers' base
 * addresses come from [baseUrl].
 */
object MapProviderUtils : KoinComponent {

    private val preferences: JournalPreferences by inject()
    private val client: OkHttpClient by inject()

    /**
     * Base address of each provider's style server, without a trailing slash: its public one, or
     * the stand-in server's (stubs/) when the system property june.stubs.url names it.
     */
    fun baseUrl(provider: MapStyleProvider): String = stubsUrl("map/${provider.name.lowercase()}") ?: when (provider) {
        MapStyleProvider.CARTO -> "https://basemaps.cartocdn.com"
        MapStyleProvider.OPENMAP -> "https://tiles.openfreemap.org"
        MapStyleProvider.MAPTILER -> "https://api.maptiler.com"
        MapStyleProvider.STADIA -> "https://tiles.stadiamaps.com"
    }

    /**
     * The style URL of [provider] in its light or dark look, with the stored API key for MapTiler
     * and Stadia. A keyed provider whose key is blank falls back to CARTO, which needs none.
     */
    suspend fun getStyleUrl(provider: MapStyleProvider, isDark: Boolean): String {
        val key = when (provider) {
            MapStyleProvider.MAPTILER -> preferences.getMaptilerKey().first()
            MapStyleProvider.STADIA -> preferences.getStadiaKey().first()
            MapStyleProvider.CARTO, MapStyleProvider.OPENMAP -> ""
        }
        if (needsKey(provider) && key.isBlank()) return styleUrl(MapStyleProvider.CARTO, isDark, "")
        return styleUrl(provider, isDark, key)
    }

    /**
     * Fetches [provider]'s light style with [key] and answers whether the server accepted it
     * (HTTP 2xx). A failed connection, or the Internet switch being off, answers false.
     */
    suspend fun testApiKey(provider: MapStyleProvider, key: String): Boolean = withContext(Dispatchers.IO) {
        if (needsKey(provider) && key.isBlank()) return@withContext false
        try {
            client.newCall(Request.Builder().url(styleUrl(provider, false, key)).build()).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Places and addresses matching [query] (at most five), from the platform's Geocoder that
     * [context] reaches; none when the device has no geocoder or the lookup fails.
     */
    suspend fun searchLocation(context: Context, query: String): List<MapSearchResult> {
        val geocoder = Geocoder(context)
        val addresses: List<Address> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            suspendCancellableCoroutine { cont ->
                geocoder.getFromLocationName(query, 5, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = cont.resume(addresses)
                    override fun onError(errorMessage: String?) = cont.resume(emptyList())
                })
            }
        } else {
            withContext(Dispatchers.IO) {
                try {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocationName(query, 5).orEmpty()
                } catch (e: IOException) {
                    emptyList()
                }
            }
        }
        return addresses.map { address ->
            val lines = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }.joinToString(", ")
            MapSearchResult(address.featureName ?: lines.ifBlank { query }, lines, address.latitude, address.longitude)
        }
    }

    private fun needsKey(provider: MapStyleProvider) =
        provider == MapStyleProvider.MAPTILER || provider == MapStyleProvider.STADIA

    private fun styleUrl(provider: MapStyleProvider, isDark: Boolean, rawKey: String): String {
        val key = URLEncoder.encode(rawKey, "UTF-8")
        val base = baseUrl(provider)
        return when (provider) {
            MapStyleProvider.CARTO ->
                "$base/gl/${if (isDark) "dark-matter-gl-style" else "positron-gl-style"}/style.json"
            MapStyleProvider.OPENMAP ->
                "$base/styles/${if (isDark) "dark" else "positron"}"
            MapStyleProvider.MAPTILER ->
                "$base/maps/${if (isDark) "streets-v2-dark" else "streets-v2"}/style.json?key=$key"
            MapStyleProvider.STADIA ->
                "$base/styles/${if (isDark) "alidade_smooth_dark" else "alidade_smooth"}.json?api_key=$key"
        }
    }

    /** Whether two points are the same place (within about a metre). */
    fun isSameCoordinates(latitude: Double, longitude: Double, otherLatitude: Double, otherLongitude: Double): Boolean =
        kotlin.math.abs(latitude - otherLatitude) < 1e-5 && kotlin.math.abs(longitude - otherLongitude) < 1e-5
}
