package com.zaltafen.june.presentation.screens.settings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.settings.tiles.AlwaysOpenNewNoteTile
import com.zaltafen.june.presentation.screens.settings.tiles.AmoledTile
import com.zaltafen.june.presentation.screens.settings.tiles.AppFontTile
import com.zaltafen.june.presentation.screens.settings.tiles.AppThemeTile
import com.zaltafen.june.presentation.screens.settings.tiles.AudioCompressionTile
import com.zaltafen.june.presentation.screens.settings.tiles.AutoTimeTile
import com.zaltafen.june.presentation.screens.settings.tiles.EditorDirectionTile
import com.zaltafen.june.presentation.screens.settings.components.SettingsTilesKt.LocalSettingsTriggers
import com.zaltafen.june.presentation.screens.settings.tiles.KeyboardAutocorrectTile
import com.zaltafen.june.presentation.screens.settings.tiles.LicenseTileTriggerLambda
import com.zaltafen.june.presentation.screens.settings.tiles.KeyboardCapitalizationTile
import com.zaltafen.june.presentation.screens.settings.tiles.MarkdownTile
import com.zaltafen.june.presentation.screens.settings.tiles.MaterialThemeTile
import com.zaltafen.june.presentation.screens.settings.tiles.PaletteStyleTile
import com.zaltafen.june.presentation.screens.settings.tiles.PhotoCompressionTile
import com.zaltafen.june.presentation.screens.settings.tiles.SeedColorTile
import com.zaltafen.june.presentation.screens.settings.tiles.SettingRow
import com.zaltafen.june.presentation.screens.settings.tiles.StartOfWeekTile
import com.zaltafen.june.presentation.screens.settings.tiles.TimeFormatTile
import com.zaltafen.june.presentation.screens.settings.tiles.VideoCompressionTile
import org.koin.compose.koinInject
import java.time.format.TextStyle
import java.util.Locale

/**
 * Every tile the settings search looks through, in display order. Titles and categories are read
 * in the current language; subtitles follow the settings state.
 */
val tiles: List<SettingTile>
    @Composable get() {
        val general = stringResource(R.string.general)
        val editor = stringResource(R.string.editor)
        val appearance = stringResource(R.string.appearance)
        val privacy = stringResource(R.string.privacy_and_security)
        val data = stringResource(R.string.data_and_sync)
        val about = stringResource(R.string.about)
        val navigator: AppNavigator = koinInject()
        // A tile that only opens another settings screen.
        fun link(key: String, title: String, category: String, keywords: List<String>, route: Route, subtitle: (android.content.Context, com.zaltafen.june.presentation.screens.settings.SettingsState) -> String?) =
            SettingTile(key, title, subtitle, category, keywords, content = {
                SettingRow(title, onClick = { navigator.navigateTo(route) })
            })
        // A tile that opens one of the settings hub's sheets through its triggers.
        fun sheet(key: String, title: String, keywords: List<String>, classId: Int) =
            SettingTile(key, title, { _, _ -> null }, about, keywords, content = {
                val trigger = LicenseTileTriggerLambda(LocalSettingsTriggers.current, classId)
                SettingRow(title, onClick = { trigger.invoke() })
            })
        return listOf(
            SettingTile("TIME_FORMAT", stringResource(R.string.time_format), { c, s ->
                c.getString(if (s.timeFormat == TimeFormat.TWELVE_HOUR) R.string.time_format_12h else R.string.time_format_24h)
            }, general, listOf("clock", "12", "24", "hour"), { TimeFormatTile() }),
            SettingTile("START_OF_WEEK", stringResource(R.string.start_of_week), { _, s ->
                s.startOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
            }, general, listOf("week", "calendar", "monday", "sunday"), { StartOfWeekTile() }),
            SettingTile("AUTO_TIME", stringResource(R.string.auto_time), { _, _ -> null }, general, listOf("date", "time", "automatic"), { AutoTimeTile() }),
            SettingTile("ALWAYS_OPEN_NEW_NOTE", stringResource(R.string.always_open_new_note), { _, _ -> null }, general, listOf("launch", "start", "editor"), { AlwaysOpenNewNoteTile() }),
            link("REMINDERS", stringResource(R.string.reminders), general, listOf("notification", "daily", "alarm"), Route.ReminderSettings) { c, _ ->
                c.getString(R.string.reminders_desc)
            },
            link("MAP_SETTINGS", stringResource(R.string.map_settings), general, listOf("map", "location", "style"), Route.MapSettings) { c, _ ->
                c.getString(R.string.map_settings_desc)
            },
            SettingTile("MARKDOWN", stringResource(R.string.markdown), { c, s ->
                c.getString(if (s.isMarkdownEnabled) R.string.markdown_editor_desc else R.string.plain_text_mode)
            }, editor, listOf("formatting", "plain text"), { MarkdownTile() }),
            SettingTile("KEYBOARD_AUTOCORRECT", stringResource(R.string.keyboard_autocorrect), { _, _ -> null }, editor, listOf("keyboard", "spelling"), { KeyboardAutocorrectTile() }),
            SettingTile("KEYBOARD_CAPITALIZATION", stringResource(R.string.keyboard_capitalization), { _, _ -> null }, editor, listOf("keyboard", "capital"), { KeyboardCapitalizationTile() }),
            SettingTile("EDITOR_DIRECTION", stringResource(R.string.editor_direction), { c, s ->
                if (s.editorLayoutDirection == EditorLayoutDirection.AUTO) c.getString(R.string.editor_direction_auto) else s.editorLayoutDirection.name
            }, editor, listOf("rtl", "ltr", "direction"), { EditorDirectionTile() }),
            SettingTile("COMPRESS_PHOTOS", stringResource(R.string.compress_photos), { _, s ->
                if (s.isCompressPhotosEnabled) "${s.photoCompressionQuality}%" else null
            }, editor, listOf("media", "image", "quality"), { PhotoCompressionTile() }),
            SettingTile("COMPRESS_VIDEOS", stringResource(R.string.compress_videos), { _, s ->
                if (s.isCompressVideosEnabled) "${s.videoCompressionQuality}p" else null
            }, editor, listOf("media", "video", "quality"), { VideoCompressionTile() }),
            SettingTile("COMPRESS_AUDIO", stringResource(R.string.compress_audio), { _, s ->
                if (s.isCompressAudioEnabled) "${s.audioCompressionQuality} kbps" else null
            }, editor, listOf("media", "audio", "bitrate"), { AudioCompressionTile() }),
            SettingTile("APP_THEME", stringResource(R.string.app_theme), { c, s ->
                c.getString(s.appTheme.themeMode.stringRes)
            }, appearance, listOf("dark", "light", "night", "mode"), { AppThemeTile() }),
            SettingTile("AMOLED", stringResource(R.string.amoled), { _, _ -> null }, appearance, listOf("black", "dark", "oled"), { AmoledTile() }),
            SettingTile("MATERIAL_THEME", stringResource(R.string.material_theme), { _, _ -> null }, appearance, listOf("material you", "dynamic", "wallpaper"), { MaterialThemeTile() }),
            SettingTile("SEED_COLOR", stringResource(R.string.seed_color), { _, _ -> null }, appearance, listOf("color", "colour", "accent"), { SeedColorTile() }),
            SettingTile("PALETTE_STYLE", stringResource(R.string.palette_style), { c, _ ->
                c.getString(R.string.palette_selection_desc)
            }, appearance, listOf("palette", "style"), { PaletteStyleTile() }),
            SettingTile("APP_FONT", "App Font", { _, s -> s.appTheme.appFont }, appearance, listOf("font", "typeface", "text"), { AppFontTile() }),
            link("APP_LOCK", stringResource(R.string.app_lock), privacy, listOf("pin", "password", "pattern", "biometric"), Route.AppLockSettings) { c, s ->
                // With app lock off the subtitle is always no_lock, whatever lockType holds.
                c.getString(
                    if (!s.isAppLockEnabled) R.string.no_lock else when (s.lockType) {
                        LockType.BIOMETRIC -> R.string.same_as_screen_lock
                        LockType.PIN -> R.string.custom_pin
                        LockType.PASSWORD -> R.string.custom_password
                        LockType.PATTERN -> R.string.custom_pattern
                    }
                )
            },
            link("VAULT", stringResource(R.string.vault), privacy, listOf("hidden", "locked", "private"), Route.Vault) { c, _ ->
                c.getString(R.string.vault_desc)
            },
            link("CLOUD_SYNC", stringResource(R.string.cloud_sync), data, listOf("sync", "backup", "drive"), Route.SyncSettings) { _, _ -> null },
            link("BIN", stringResource(R.string.bin), data, listOf("trash", "deleted", "restore"), Route.Bin) { _, _ -> null },
            sheet("ABOUT_LIBRARIES", stringResource(R.string.about_libraries), listOf("open source", "licence", "license"), 1),
            sheet("CHANGELOG", stringResource(R.string.changelog), listOf("version", "history", "what's new"), 2),
            sheet("CHECK_FOR_UPDATES", stringResource(R.string.check_for_updates_desc), listOf("update", "release", "version"), 3),
        )
    }
