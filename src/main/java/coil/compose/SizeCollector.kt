/*
 * Adapts each upstream value into a downstream emission, with the mapping fixed by classId at
 * construction. Ids 0 and 3 turn layout constraints or a geometry size into an image-request Size
 * and drop values that give no usable size. Id 2 forwards only false booleans. Every remaining id
 * reads one key from a preferences snapshot and emits it, with a default when the key is absent.
 * Each branch casts the value to the type it expects, so a mismatched upstream throws
 * ClassCastException inside emit.
 */
package coil.compose

import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.MutablePreferences
import coil.size.Dimension
import coil.size.Size
import com.zaltafen.june.core.data.preferences.AutoBackupPreferencesImpl
import com.zaltafen.june.core.data.preferences.FontPreferencesImpl
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

// Shared collector; classId selects which upstream mapping is applied.
class SizeCollector(
    private val downstream: FlowCollector<Any?>,
    private val classId: Int,
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any id not listed, including 1 and negative values, falls to the last branch and is
        // treated as a preferences snapshot.
        when (classId) {
            0 -> {
                val constraints = value as Constraints
                // Zero constraints give no size, so nothing reaches downstream until non-zero
                // constraints arrive.
                val size = if (constraints.isZero) {
                    null
                } else {
                    // Each axis uses its max bound when bounded and Undefined otherwise; for
                    // example, maxWidth 300 with an unbounded height gives Size(Pixels(300),
                    // Undefined).
                    Size(
                        if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
                        if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined,
                    )
                }
                if (size != null) {
                    downstream.emit(size)
                }
            }
            2 -> {
                // True values are dropped, so downstream only ever receives false.
                if (!(value as Boolean)) {
                    downstream.emit(value)
                }
            }
            3 -> {
                val composeSize = value as androidx.compose.ui.geometry.Size
                // Unspecified maps to ORIGINAL, which asks for the source's own dimensions instead
                // of a target size.
                val size = if (composeSize == androidx.compose.ui.geometry.Size.Unspecified) {
                    Size.ORIGINAL
                } else if (composeSize.width >= 0.5f && composeSize.height >= 0.5f) {
                    Size(
                        if (composeSize.width.isFinite()) Dimension.Pixels(composeSize.width.roundToInt()) else Dimension.Undefined,
                        if (composeSize.height.isFinite()) Dimension.Pixels(composeSize.height.roundToInt()) else Dimension.Undefined,
                    )
                } else {
                    null
                }
                if (size != null) {
                    downstream.emit(size)
                }
            }
            4 -> {
                // There is no default here, so a missing folder URI is emitted as null.
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.folderUri])
            }
            5 -> {
                // Missing include flags default to true, so each category is included until it is
                // switched off.
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.includeAudios] ?: true)
            }
            6 -> {
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.includeMedia] ?: true)
            }
            7 -> {
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.includeSettings] ?: true)
            }
            8 -> {
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.includeSongs] ?: true)
            }
            9 -> {
                // The stored name, which may be null, is handed to fromName to choose the
                // interval.
                downstream.emit(
                    AutoBackupInterval.fromName((value as MutablePreferences)[AutoBackupPreferencesImpl.interval])
                )
            }
            10 -> {
                // A missing timestamp becomes 0L, and a missing retention count below becomes 3.
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.lastAutoBackupTime] ?: 0L)
            }
            11 -> {
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.retentionCount] ?: 3)
            }
            12 -> {
                // Comparing with true maps a missing key to false, so auto backup and the charging
                // requirement are off by default.
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.autoBackupEnabled] == true)
            }
            13 -> {
                downstream.emit((value as MutablePreferences)[AutoBackupPreferencesImpl.requireCharging] == true)
            }
            14 -> {
                // A fixed font family name is emitted when no font has been stored.
                downstream.emit(
                    (value as MutablePreferences)[FontPreferencesImpl.appFont] ?: "Google Sans Flex"
                )
            }
            15 -> {
                downstream.emit(
                    (value as MutablePreferences)[FontPreferencesImpl.appFontVariation]
                        ?.let {
                            // A malformed stored JSON string falls back to DEFAULT, as a missing
                            // key does, so a bad value does not end the flow with an exception.
                            try {
                                Json.decodeFromString<FontVariationConfig>(it)
                            } catch (e: Exception) {
                                FontVariationConfig.DEFAULT
                            }
                        }
                        ?: FontVariationConfig.DEFAULT
                )
            }
            16 -> {
                // The == true check makes an absent key read as off.
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.ALWAYS_OPEN_NEW_NOTE] == true
                )
            }
            17 -> {
                // A missing key becomes AUTO's name; an unknown stored name makes valueOf throw
                // IllegalArgumentException, which is caught and turned into AUTO.
                downstream.emit(
                    ((value as MutablePreferences)[JournalPreferencesImpl.EDITOR_LAYOUT_DIRECTION] ?: EditorLayoutDirection.AUTO.name)
                        .let {
                            try {
                                EditorLayoutDirection.valueOf(it)
                            } catch (e: Exception) {
                                EditorLayoutDirection.AUTO
                            }
                        }
                )
            }
            18 -> {
                // Quality defaults of 128 for audio, 80 for photos and 1080 for video apply only
                // when the key is absent.
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.AUDIO_COMPRESSION_QUALITY] ?: 128
                )
            }
            19 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.PHOTO_COMPRESSION_QUALITY] ?: 80
                )
            }
            20 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.VIDEO_COMPRESSION_QUALITY] ?: 1080
                )
            }
            21 -> {
                // These toggles use == true, so an absent key means off.
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.AUTO_TIME_ENABLED] == true
                )
            }
            22 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.COMPRESS_AUDIO_ENABLED] == true
                )
            }
            23 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.COMPRESS_PHOTOS_ENABLED] == true
                )
            }
            24 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.COMPRESS_VIDEOS_ENABLED] == true
                )
            }
            25 -> {
                // Both ?: true and the != false checks below make an absent key read as on; only a
                // stored false turns the setting off.
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.FORCE_LTR_APP_LAYOUT] ?: true
                )
            }
            26 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.KEYBOARD_AUTOCORRECT_ENABLED] != false
                )
            }
            27 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.KEYBOARD_CAPITALIZATION_ENABLED] != false
                )
            }
            28 -> {
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.MAP_THEME_ACCENT_ENABLED] != false
                )
            }
            else -> {
                // Markdown is also on unless false has been stored.
                downstream.emit(
                    (value as MutablePreferences)[JournalPreferencesImpl.MARKDOWN_ENABLED] != false
                )
            }
        }
    }
}
