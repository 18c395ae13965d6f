/*
 * Reads one chosen setting out of each DataStore Preferences snapshot and passes it on as a typed
 * value. It receives snapshots as a FlowCollector and forwards the converted value to a wrapped
 * downstream collector. The downstream collector is typed Any?, because each setting arrives as a
 * different type: Boolean, String, an enum, a Set of DayOfWeek, or a nullable value. The consumer
 * must cast to whatever type its classId produces. Settings stored as strings are turned back into
 * enums, with a fixed fallback when a name is missing or no longer valid.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.preferences.core.Preferences

import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.TimeFormat

import java.time.DayOfWeek

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps one downstream collector for one setting. classId is fixed at construction, so each
 * snapshot sends exactly one value downstream.
 */
class PreferencesMapCollector(
    private val collector: FlowCollector<Any?>,
    private val classId: Int
): FlowCollector<Preferences> {
    // classId selects which preference is read and mapped before being emitted
    override suspend fun emit(value: Preferences) {
        // Each branch emits once and then returns. Any classId not matched, including 29, negative
        // or larger numbers, falls to the else branch.
        when (classId) {
            0 -> {
                collector.emit(
                    try {
                        // A missing key is replaced by APP's own name. A stored name that matches
                        // no constant makes valueOf throw, and the catch turns that into APP too.
                        MapTheme.valueOf(
                            value[JournalPreferencesImpl.MAP_THEME] ?: MapTheme.APP.name
                        )
                    } catch (e: Exception) {
                        MapTheme.APP
                    }
                )
                return
            }
            1 -> {
                // A missing flag counts as false.
                collector.emit(value[JournalPreferencesImpl.REMINDER_ENABLED] ?: false)
                return
            }
            2 -> {
                collector.emit(value[JournalPreferencesImpl.MAP_STYLE_PROVIDER].let { providerName ->
                    try {
                        // A stored "MAPBOX" value is read as OPENMAP
                        if (providerName == "MAPBOX") {
                            MapStyleProvider.OPENMAP
                        } else {
                            // A null name falls back to CARTO's name. An unknown name throws and
                            // is caught, which also yields CARTO.
                            MapStyleProvider.valueOf(providerName ?: MapStyleProvider.CARTO.name)
                        }
                    } catch (e: Exception) {
                        MapStyleProvider.CARTO
                    }
                })
                return
            }
            3 -> {
                // A missing key gives an empty String rather than null, so this setting always
                // arrives as a String.
                collector.emit(value[JournalPreferencesImpl.MAPTILER_KEY] ?: "")
                return
            }
            4 -> {
                // Example: "MONDAY,,FOO,FRIDAY,MONDAY" splits into five items. The blank item is
                // filtered out, FOO fails valueOf and is dropped as null, and the Set removes the
                // repeated MONDAY, giving {MONDAY, FRIDAY}. Items are not trimmed, so " MONDAY" is
                // also dropped. A missing key gives all seven days.
                collector.emit(
                    (value[JournalPreferencesImpl.REMINDER_DAYS]
                        ?: DayOfWeek.entries.joinToString(",") { day -> day.name })
                        .split(",")
                        .filter { item -> item.isNotBlank() }
                        .mapNotNull { dayName ->
                            try {
                                DayOfWeek.valueOf(dayName)
                            } catch (e: Exception) {
                                null
                            }
                        }.toSet()
                )
                return
            }
            5 -> {
                // The stored time string is emitted as-is, without parsing or validation, and the
                // default is used only when the key is absent.
                collector.emit(value[JournalPreferencesImpl.REMINDER_TIME] ?: "21:14")
                return
            }
            6 -> {
                collector.emit(value[JournalPreferencesImpl.STADIA_KEY] ?: "")
                return
            }
            7 -> {
                collector.emit(
                    try {
                        // This uses the same missing-or-invalid fallback as the other enums, here
                        // SUNDAY.
                        DayOfWeek.valueOf(
                            value[JournalPreferencesImpl.START_OF_WEEK]
                                ?: DayOfWeek.SUNDAY.name
                        )
                    } catch (e: Exception) {
                        DayOfWeek.SUNDAY
                    }
                )
                return
            }
            8 -> {
                collector.emit(
                    try {
                        // Both a missing and an unrecognised format resolve to TWELVE_HOUR.
                        TimeFormat.valueOf(
                            value[JournalPreferencesImpl.TIME_FORMAT]
                                ?: TimeFormat.TWELVE_HOUR.name
                        )
                    } catch (e: Exception) {
                        TimeFormat.TWELVE_HOUR
                    }
                )
                return
            }
            9 -> {
                // Comparing with true maps a missing key to false.
                collector.emit(value[PrivacyPreferencesImpl.appLock] == true)
                return
            }
            10 -> {
                // Unlike the other flags, a missing key here defaults to true.
                collector.emit(value[PrivacyPreferencesImpl.isInternetAllowed] ?: true)
                return
            }
            11 -> {
                // The raw value is emitted with no default, so null means it was never set.
                collector.emit(value[PrivacyPreferencesImpl.lastAnnouncementDismissedId])
                return
            }
            12 -> {
                collector.emit(value[PrivacyPreferencesImpl.lastChangelogShown])
                return
            }
            13 -> {
                // A missing key and an unknown name both give BIOMETRIC.
                collector.emit(
                    try {
                        LockType.valueOf(
                            value[PrivacyPreferencesImpl.lockType]
                                ?: LockType.BIOMETRIC.name
                        )
                    } catch (e: Exception) {
                        LockType.BIOMETRIC
                    }
                )
                return
            }
            14 -> {
                // The stored hash is forwarded unchanged and may be null. No comparison or
                // checking happens here.
                collector.emit(value[PrivacyPreferencesImpl.passwordHash])
                return
            }
            15 -> {
                collector.emit(value[PrivacyPreferencesImpl.patternHash])
                return
            }
            16 -> {
                collector.emit(value[PrivacyPreferencesImpl.pinHash])
                return
            }
            17 -> {
                collector.emit(value[PrivacyPreferencesImpl.screenPrivacy] == true)
                return
            }
            18 -> {
                collector.emit(value[PrivacyPreferencesImpl.securityAnswerHash])
                return
            }
            19 -> {
                collector.emit(value[PrivacyPreferencesImpl.securityQuestion])
                return
            }
            20 -> {
                // Unlike classId 13, both a missing key and an unknown name give null instead of a
                // default LockType.
                collector.emit(value[PrivacyPreferencesImpl.vaultLockType]?.let {
                    try {
                        LockType.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                })
                return
            }
            21 -> {
                collector.emit(value[PrivacyPreferencesImpl.vaultPasswordHash])
                return
            }
            22 -> {
                collector.emit(value[PrivacyPreferencesImpl.vaultPatternHash])
                return
            }
            23 -> {
                collector.emit(value[PrivacyPreferencesImpl.vaultPinHash])
                return
            }
            24 -> {
                collector.emit(value[PrivacyPreferencesImpl.vaultSecurityAnswerHash])
                return
            }
            25 -> {
                collector.emit(value[PrivacyPreferencesImpl.vaultSecurityQuestion])
                return
            }
            26 -> {
                // Comparing with true means an unset key reads as false.
                collector.emit(value[PrivacyPreferencesImpl.vaultUseCustomLock] == true)
                return
            }
            27 -> {
                // The logging flags default to false when unset.
                collector.emit(value[SyncPreferencesImpl.backupLoggingEnabled] ?: false)
                return
            }
            28 -> {
                collector.emit(value[SyncPreferencesImpl.billingLoggingEnabled] ?: false)
                return
            }
            else -> {
                // This else branch serves classId 29 and also every number outside 0 to 29.
                collector.emit(value[SyncPreferencesImpl.databaseLoggingEnabled] ?: false)
                return
            }
        }
    }
}
