package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.preferences.FontPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * DataStore-backed [FontPreferences]. The variation config is stored as JSON; malformed JSON reads
 * as [FontVariationConfig.DEFAULT].
 */
class FontPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : FontPreferences {

    override fun getAppFont(): Flow<String> = dataStore.data.map { it[Companion.appFont] ?: "Google Sans Flex" }

    override fun getAppFontVariation(): Flow<FontVariationConfig> =
        dataStore.data.map { prefs ->
            prefs[Companion.appFontVariation]
                ?.let {
                    try {
                        Json.decodeFromString<FontVariationConfig>(it)
                    } catch (e: Exception) {
                        FontVariationConfig.DEFAULT
                    }
                }
                ?: FontVariationConfig.DEFAULT
        }

    override suspend fun setAppFont(fontName: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(fontName, 2))
    }

    override suspend fun setAppFontVariation(config: FontVariationConfig?) {
        dataStore.edit {
            if (config == null) {
                it.remove(Companion.appFontVariation)
            } else {
                it[Companion.appFontVariation] = Json.encodeToString(FontVariationConfig.serializer(), config)
            }
        }
    }

    /**
     * The key names are the stored identity; renaming one loses the saved value.
     */
    companion object {
        val appFont = stringPreferencesKey("appFont")
        val appFontVariation = stringPreferencesKey("appFontVariation")
    }
}
