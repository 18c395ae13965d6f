package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.materialkolor.PaletteStyle
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore-backed [ThemePreferences]. Defaults follow the theme branches of [FlowMapCollector]:
 * an unknown stored enum name makes valueOf throw rather than fall back.
 *
 * FlowMapCollector cannot be compiled yet (its other branches need journal/song database types),
 * so the getters marked with a FlowMapCollector branch repeat that branch's mapping; once it
 * compiles, each can become `flow { dataStore.data.collect(FlowMapCollector(this, N)) }`.
 */
class ThemePreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : ThemePreferences {

    // FlowMapCollector branch 14
    override fun getAmoled(): Flow<Boolean> = dataStore.data.map { it[amoledPref] == true }

    // FlowMapCollector branch 15
    override fun getMaterialTheme(): Flow<Boolean> = dataStore.data.map { it[Companion.materialTheme] == true }

    // FlowMapCollector branch 16
    override fun getPaletteStyle(): Flow<PaletteStyle> =
        dataStore.data.map { PaletteStyle.valueOf(it[Companion.paletteStyle] ?: "TonalSpot") }

    // FlowMapCollector branch 17
    override fun getSeedColor(): Flow<Int> = dataStore.data.map { it[Companion.seedColor] ?: -1 }

    // FlowMapCollector branch 18
    override fun getAppTheme(): Flow<ThemeMode> = dataStore.data.map { ThemeMode.valueOf(it[Companion.appTheme] ?: "SYSTEM") }

    override suspend fun setAmoled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(amoledPref, enabled))
    }

    override suspend fun setMaterialTheme(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.materialTheme, enabled))
    }

    override suspend fun setPaletteStyle(style: PaletteStyle) {
        dataStore.edit { it[Companion.paletteStyle] = style.name }
    }

    override suspend fun setSeedColor(color: Int) {
        dataStore.edit { it[Companion.seedColor] = color }
    }

    override suspend fun setAppTheme(themeMode: ThemeMode) {
        dataStore.edit { it[Companion.appTheme] = themeMode.name }
    }

    /**
     * The key names are the stored identity; renaming one loses the saved value.
     */
    companion object {
        val appTheme = stringPreferencesKey("appTheme")
        val seedColor = intPreferencesKey("seedColor")
        val amoledPref = booleanPreferencesKey("amoled")
        val paletteStyle = stringPreferencesKey("paletteStyle")
        val materialTheme = booleanPreferencesKey("materialTheme")
    }
}
