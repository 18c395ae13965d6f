/*
 * Reads one field from each incoming value and forwards the result to the wrapped downstream
 * collector, with classId choosing how. Preferences snapshots are read by key, and a default is
 * filled in where the branch gives one. Lists of database rows are turned into domain objects.
 * Image tile maps are reduced to their loaded painters. Null values and unusable sizes are
 * dropped. classId never changes after construction, so one instance always runs the same branch,
 * and each upstream value must have the type that branch casts to.
 */
package com.zaltafen.june.core.data.preferences

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.MutablePreferences

import com.zaltafen.june.core.data.database.journal.TagCount
import com.zaltafen.june.core.data.database.song.SongLibraryEntity
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongSourceType
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.presentation.screens.home.journals.JournalsFeedUiState
import com.materialkolor.PaletteStyle

import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.FlowCollector

import me.saket.telephoto.subsamplingimage.internal.ImageCache
import me.saket.telephoto.subsamplingimage.internal.ImageRegionTile

// Shared collector for several mapped/filtered flows; classId selects the transformation applied before forwarding.
class FlowMapCollector(val collector: FlowCollector<Any?>, val classId: Int) : FlowCollector<Any?> {
    /**
     * Each call runs exactly one branch and suspends until the downstream emit returns. A branch
     * that skips its emit drops the value for good.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // No default is given here, so a missing key is forwarded as null. The branches
                // for selectedProvider and the three webDav keys behave the same way.
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.deviceId]
                collector.emit(mapped)
            }
            1 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.completedDataRepairVersion]
                // A missing key becomes 0, so downstream always receives a non-null Int.
                val finalVal = mapped ?: 0
                collector.emit(finalVal)
            }
            2 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.lastPurgeTime]
                val finalVal = mapped ?: 0L
                collector.emit(finalVal)
            }
            3 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.lastSyncTime]
                val finalVal = mapped ?: 0L
                collector.emit(finalVal)
            }
            4 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.maxSyncConcurrency]
                // An unset value is replaced by 12.
                val finalVal = mapped ?: 12
                collector.emit(finalVal)
            }
            5 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.selectedProvider]
                collector.emit(mapped)
            }
            6 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.syncEnabled]
                val finalVal = mapped ?: false
                collector.emit(finalVal)
            }
            7 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.syncLoggingEnabled]
                val finalVal = mapped ?: false
                collector.emit(finalVal)
            }
            8 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.syncOnlyOnWifi]
                // This flag defaults to true when unset, while the other sync flags in this
                // collector default to false.
                val finalVal = mapped ?: true
                collector.emit(finalVal)
            }
            9 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.webDavPassword]
                collector.emit(mapped)
            }
            10 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.webDavUrl]
                collector.emit(mapped)
            }
            11 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.webDavUsername]
                collector.emit(mapped)
            }
            12 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.automaticSyncEnabled]
                val finalVal = mapped ?: false
                collector.emit(finalVal)
            }
            13 -> {
                val mapped = (value as MutablePreferences)[SyncPreferencesImpl.developerModeEnabled]
                val finalVal = mapped ?: false
                collector.emit(finalVal)
            }
            14 -> {
                val mapped = (value as MutablePreferences)[ThemePreferencesImpl.amoledPref]
                // Comparing with true turns both a missing key and a stored false into false.
                val finalVal = mapped == true
                collector.emit(finalVal)
            }
            15 -> {
                val mapped = (value as MutablePreferences)[ThemePreferencesImpl.materialTheme]
                val finalVal = mapped == true
                collector.emit(finalVal)
            }
            16 -> {
                val mapped = (value as MutablePreferences)[ThemePreferencesImpl.paletteStyle]
                // Only a missing key falls back to TonalSpot. A stored string that does not
                // exactly match a PaletteStyle constant name makes valueOf throw
                // IllegalArgumentException inside emit.
                val finalVal = PaletteStyle.valueOf(mapped ?: "TonalSpot")
                collector.emit(finalVal)
            }
            17 -> {
                val mapped = (value as MutablePreferences)[ThemePreferencesImpl.seedColor]
                // An unset seed is emitted as -1.
                val finalVal = mapped ?: -1
                collector.emit(finalVal)
            }
            18 -> {
                val mapped = (value as MutablePreferences)[ThemePreferencesImpl.appTheme]
                // This follows the same rule as the palette branch: a missing key gives SYSTEM,
                // and an unknown stored name throws.
                val finalVal = ThemeMode.valueOf(mapped ?: "SYSTEM")
                collector.emit(finalVal)
            }
            19 -> {
                // Branches 19 through 23 all perform the same asDomain conversion on a list of
                // journal entities.
                val finalVal = (value as List<com.zaltafen.june.core.data.database.journal.JournalEntity>).asDomain()
                collector.emit(finalVal)
            }
            20 -> {
                val finalVal = (value as List<com.zaltafen.june.core.data.database.journal.JournalEntity>).asDomain()
                collector.emit(finalVal)
            }
            21 -> {
                val finalVal = (value as List<com.zaltafen.june.core.data.database.journal.JournalEntity>).asDomain()
                collector.emit(finalVal)
            }
            22 -> {
                val finalVal = (value as List<com.zaltafen.june.core.data.database.journal.JournalEntity>).asDomain()
                collector.emit(finalVal)
            }
            23 -> {
                val finalVal = (value as List<com.zaltafen.june.core.data.database.journal.JournalEntity>).asDomain()
                collector.emit(finalVal)
            }
            24 -> {
                // When several tags share a name, associate keeps the last one. For example,
                // [("a",1), ("a",3)] gives {a=3}. An empty list gives an empty map.
                val mapped = (value as List<TagCount>).associate { it.name to it.count }
                collector.emit(mapped)
            }
            25 -> {
                val mapped = (value as List<SongLibraryEntity>).map {
                    // The arguments are positional, so their order must match the SongDetails
                    // constructor. The eighth argument is always null.
                    SongDetails(
                        it.title,
                        it.artistName,
                        it.albumName,
                        it.genre,
                        it.thumbnailUrl,
                        it.localArtPath,
                        it.sourceUrl,
                        null,
                        it.localPath,
                        finalSourceType = try { SongSourceType.valueOf(it.sourceType) } catch (e: Exception) { SongSourceType.LINK }
                    )
                }
                collector.emit(mapped)
            }
            26 -> {
                // The journal list is wrapped with false as the second constructor argument.
                val mapped = JournalsFeedUiState(
                    value as List<com.zaltafen.june.core.domain.model.JournalItem>,
                    false
                )
                collector.emit(mapped)
            }
            27 -> {
                // A null value is skipped, so downstream only ever sees non-null values.
                if (value != null) {
                    collector.emit(value)
                }
            }
            28 -> {
                // Only tiles whose state is Loaded survive, each mapped to its painter. For
                // example, three tiles with two Loaded and one in another state give a two-entry
                // persistent map.
                val mapped = (value as Map<ImageRegionTile, ImageCache.LoadingState>).mapNotNull { (key, state) ->
                    when (state) {
                        is ImageCache.LoadingState.Loaded -> key to state.painter
                        else -> null
                    }
                }.toMap().toPersistentMap()
                collector.emit(mapped)
            }
            else -> {
                // Sizes that are unspecified or empty are dropped; isEmpty is true when either
                // side is zero or less. For example, Size(100f, 0f) is filtered out. When a size
                // passes, the original value is forwarded.
                val mapped = (value as Size).takeIf { it.isSpecified && !it.isEmpty() }
                if (mapped != null) {
                    collector.emit(value)
                }
            }
        }
    }
}
