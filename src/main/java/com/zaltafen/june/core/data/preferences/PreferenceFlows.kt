package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Flow of one preference value, mapped from each DataStore snapshot by the
 * [PreferencesMapCollector] branch [classId].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> DataStore<Preferences>.mapped(classId: Int): Flow<T> =
    flow<Any?> { data.collect(PreferencesMapCollector(this, classId)) } as Flow<T>

/**
 * Flow of one preference value, mapped from each DataStore snapshot by the
 * [coil.compose.SizeCollector] branch [classId] (the R8-merged collector that also holds the
 * journal, font and auto-backup mappings).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> DataStore<Preferences>.sized(classId: Int): Flow<T> =
    flow<Any?> { data.collect(coil.compose.SizeCollector(this, classId)) } as Flow<T>
