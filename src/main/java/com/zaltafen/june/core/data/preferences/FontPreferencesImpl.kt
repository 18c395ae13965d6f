package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.preferences.FontPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

/**
 * DataStore-backed [FontPreferences]. The flows are mapped by [coil.compose.SizeCollector] branches;
 * the variation config is stored as JSON, and malformed JSON reads as [FontVariationConfig.DEFAULT].
 */
class FontPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : FontPreferences {

    override fun getAppFont(): Flow<String> = dataStore.sized(14)

    override fun getAppFontVariation(): Flow<FontVariationConfig> = dataStore.sized(15)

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
