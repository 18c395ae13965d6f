/*
 * Bundles many small composable bodies and one key builder behind a single two-argument function,
 * and classId, fixed at construction, picks which body invoke runs. Branches that take a plain
 * Composer call a whole screen composable with updateChangedFlags(1) as its changed flags.
 * Branches that take a GapComposer plus an Int of flags first ask shouldExecute whether to emit;
 * if it says yes they draw one icon or one text, otherwise they call skipToGroupEnd so the
 * composer moves past that group. Branch 7 alone ignores the composer and returns a String; every
 * other branch returns Unit.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.room.Room
import androidx.sqlite.SQLite
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderScreenKt

// Several merged composable lambdas; classId selects which one runs.
class SyncScreenLambda2(id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Set once per instance and read on every invoke, so a given instance always runs the same
     * branch.
     */
    val classId: Int = id

    /**
     * Drops its first argument and keeps only id, so SyncScreenLambda2(x, 5) behaves exactly like
     * SyncScreenLambda2(5).
     */
    constructor(ignored: Int, id: Int) : this(id)

    /**
     * Both arguments arrive untyped and each branch casts them itself, so passing the wrong types
     * for the chosen classId fails with a ClassCastException at that branch's cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 28 have their own branch; any other value, negative ones included, falls
        // through to else, which draws the reset wrench icon.
        return when (classId) {
            0 -> {
                val composer = p1 as Composer
                // Only p1 is used; p2 is ignored and the screen gets updateChangedFlags(1) as its
                // flags rather than anything from the caller.
                SyncScreenKt.SyncScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            1 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                // shouldExecute gets the lowest bit of flags and whether the low two bits differ
                // from 2. For flags 2 the second argument is false; for flags 0, 1 or 3 it is
                // true. The same test guards every icon and text branch below.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Draws the fingerprint drawable with no content description, tinted with the
                    // secondary color of the current MaterialTheme, which is read through
                    // composer.consume.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.fingerprint_24px, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    // Reached when shouldExecute says no; skipToGroupEnd moves the composer past
                    // this group, so nothing is emitted for it on this pass.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 1, with the pin drawable.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.pin_24px, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 1, with the no-encryption drawable.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.no_encryption_24px, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Shows the map_settings string, resolved with the composer through
                    // Room.stringResource; the remaining Text arguments are passed as zeros, nulls
                    // and false.
                    TextKt.Text_Nvy7gAk(
                        Room.stringResource(R.string.map_settings, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 4, showing the privacy_and_security string.
                    TextKt.Text_Nvy7gAk(
                        Room.stringResource(R.string.privacy_and_security, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 4, showing the security_question string.
                    TextKt.Text_Nvy7gAk(
                        Room.stringResource(R.string.security_question, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                // Builds a String key instead of drawing: contentType, a dash, then the hash code
                // of the String in p2. For p1 3 and p2 "abc" the result is "3-96354", because
                // "abc".hashCode() is 96354. Two different strings can share a hash code, so two
                // keys can match.
                val contentType = p1 as Int
                val result = p2 as String
                "" + contentType + "-" + result.hashCode()
            }

            8 -> {
                val composer = p1 as Composer
                // Branches 8 to 16 repeat branch 0's shape: cast p1 to Composer and call one
                // settings screen from PinSetupScreenKt with updateChangedFlags(1).
                PinSetupScreenKt.ConsoleLogsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            9 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.DataSyncSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            10 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.DeveloperSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            11 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.EditorSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            12 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.GeneralSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            13 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.MapSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            14 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.PrivacySecuritySettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            15 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.VaultLockSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            16 -> {
                val composer = p1 as Composer
                PinSetupScreenKt.VaultLockSettingsScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            17 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 4, showing the reset_lock string.
                    TextKt.Text_Nvy7gAk(
                        Room.stringResource(R.string.reset_lock, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            18 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        Room.stringResource(R.string.reminders, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            19 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 1, with the schedule drawable.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.schedule_24px, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            20 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 1, with the event_repeat drawable.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.event_repeat_24px, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            21 -> {
                val composer = p1 as Composer
                // Same shape as branch 0, but the screen comes from ReminderScreenKt.
                ReminderScreenKt.ReminderScreen(Updater.updateChangedFlags(1), composer)
                Unit
            }

            22 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 4, showing the cloud_sync string.
                    TextKt.Text_Nvy7gAk(
                        Room.stringResource(R.string.cloud_sync, composer), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            23 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Unlike the other tinted icons, the tint is a copy of the theme's
                    // onSurfaceVariant made with 0.6f as its alpha, not the theme color itself.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.cloud_off_24px, 0, composer), null, null,
                        Color.`copy_wmQWz5c$default`(
                            0.6f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                        ),
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            24 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                // Written as 1 and flags instead of flags and 1; Int.and gives the same result
                // either way, so this test matches the other branches.
                if (composer.shouldExecute(1 and flags, (flags and 3) != 2)) {
                    // This is the only icon in this file with a content description, "Refresh". It
                    // is sized 18.0f through SizeKt.size_3ABfNKs on a bare Modifier, and its tint
                    // is passed as 0L.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.sync_24px, 0, composer), "Refresh",
                        SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 440, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            25 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Reads the sync_overview string and the theme's titleMedium style first, then
                    // passes both to Text together with FontWeight.Bold, so the heading renders as
                    // bold titleMedium.
                    val text = Room.stringResource(R.string.sync_overview, composer)
                    val titleMedium = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleMedium
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        titleMedium, composer, 1572864, 0, 131006
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            26 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The tint is passed as 0L and no theme lookup is made, so the icon's color is
                    // left to Icon.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.settings_24px, 0, composer), null, null,
                        0L, composer, 56, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            27 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.article_24px, 0, composer), null, null,
                        0L, composer, 56, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            28 -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(1 and flags, (flags and 3) != 2)) {
                    // Sized 18.0f like branch 24 and tinted with the theme's error color. It has
                    // no content description.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.warning_24px, 0, composer), null,
                        SizeKt.size_3ABfNKs(Modifier, 18.0f),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                        composer, 440, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val composer = p1 as GapComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Same shape as branch 26, with the reset_wrench drawable.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.reset_wrench_24px, 0, composer), null,
                        null, 0L, composer, 56, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
